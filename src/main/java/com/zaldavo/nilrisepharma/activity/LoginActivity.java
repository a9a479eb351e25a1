/*
 * Signs the user in with a mobile number and password. A tap on the sign-in button checks, in
 * order, for a network connection, a valid mobile number and a non-empty password. Only then does
 * login send them with an authorization header. A code-200 reply stores the first login entry's
 * id, name, email and mobile in preferences and sets IsLogin to true. It then opens MainActivity
 * and closes this screen. GroupListActivity later reads the stored USER_ID for its requests.
 */
package com.zaldavo.nilrisepharma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.model.Login.LoginResponceModel;
import com.zaldavo.nilrisepharma.util.Logger;
import com.zaldavo.nilrisepharma.util.ToastUtil;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_sign_in)
    Button btn_sign_in;
    @BindView(R.id.edt_mobile)
    TextInputEditText edt_mobile;
    @BindView(R.id.edt_password)
    TextInputEditText edt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(LoginActivity.this);
        setupListeners();
    }

    private void setupListeners() {
        btn_sign_in.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
     if(view==btn_sign_in){
         // If any check fails, the request is not sent. The checks short-circuit, so later ones
         // are skipped.
         if(networkChecker.isConnected()){
             if(isValidMobile(edt_mobile.getText().toString().trim())){
                 if(validateNotEmpty(edt_password.getText().toString().trim(),"Enter Password")){
                     login();
                 }
             }

         }
     }
    }

    private void login() {
        progressDialog.show();
        Map<String,String> headerMap = new HashMap<>();
        // Both the header name and its value come from string resources.
        headerMap.put(getResources().getString(R.string.autorization),getResources().getString(R.string.api_header));
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("mobile_no",edt_mobile.getText().toString().trim());
        paramMap.put("password",edt_password.getText().toString().trim());
        for (String key : paramMap.keySet()) {
            // The password value is masked in the log, and the other fields are logged as entered.
            Logger.log("Map=key" + key + ":" + ("password".equals(key) ? "****" : paramMap.get(key)));
        }
      apiService.login(headerMap,paramMap).enqueue(new Callback<LoginResponceModel>() {
          @Override
          public void onFailure(Call<LoginResponceModel> call, Throwable throwable) {
              progressDialog.dismiss();
              showSnackbar(throwable.getMessage());
          }

          @Override
          public void onResponse(Call<LoginResponceModel> call, Response<LoginResponceModel> response) {
              // The body is read before the dialog is dismissed. Any failure while reading it,
              // including a null body, lands in the catch.
              LoginResponceModel loginResponceModel = response.body();
              progressDialog.dismiss();
              try {
                  // Only code 200 counts as success. get(0) needs at least one login entry, and an
                  // empty list ends in the catch and shows its message.
                  if(loginResponceModel.getCode()==200){
                      // Each value is saved only when it is non-empty, so a blank field keeps
                      // whatever value was stored before.
                      if(!TextUtils.isEmpty(loginResponceModel.getLOGINDETAILS().get(0).getId()))
                          ToastUtil.savePreference(getApplicationContext(),"USER_ID",loginResponceModel.getLOGINDETAILS().get(0).getId());
                      if(!TextUtils.isEmpty(loginResponceModel.getLOGINDETAILS().get(0).getName()))
                          ToastUtil.savePreference(getApplicationContext(),"USERNAME",loginResponceModel.getLOGINDETAILS().get(0).getName());
                      if(!TextUtils.isEmpty(loginResponceModel.getLOGINDETAILS().get(0).getEmail()))
                          ToastUtil.savePreference(getApplicationContext(),"USEREMAIL",loginResponceModel.getLOGINDETAILS().get(0).getEmail());
                      if(!TextUtils.isEmpty(loginResponceModel.getLOGINDETAILS().get(0).getMobile()))
                          ToastUtil.savePreference(getApplicationContext(),"USERMOBILE",loginResponceModel.getLOGINDETAILS().get(0).getMobile());
                      // IsLogin is stored as a boolean, unlike the string values above.
                      ToastUtil.savePreference(getApplicationContext(),"IsLogin",true);
                      startActivity(new Intent(LoginActivity.this,MainActivity.class));
                      // Finishing removes this screen from the back stack, so Back from
                      // MainActivity does not return here.
                      finish();
                  }
                  else{
                      // Any other code shows the server's message and keeps the user on this
                      // screen.
                      showSnackbar(loginResponceModel.getMESSAGE());
                  }
              }
              catch (Exception e){
                  showSnackbar(e.getMessage());
              }
          }
      });
    }
}
