/*
 * Shows and saves the signed-in user's profile. On create, the views are bound and listeners set,
 * and the profile is fetched if the device is online; the reply fills the form and a set of fields
 * with no input on this screen. Tapping or focusing the birth date opens a date picker that writes
 * a display date and the dob sent to the server. Save checks four required fields, then posts the
 * form plus those stored fields with the same user id, and closes the screen a second after
 * success.
 */
package com.zaldavo.nilrisepharma.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.model.CommanModel;
import com.zaldavo.nilrisepharma.model.Login.UserResponceModel;
import com.zaldavo.nilrisepharma.util.Logger;
import com.zaldavo.nilrisepharma.util.ToastUtil;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Server-side date format, used both to parse the loaded dob and to format the dob that is
     * sent back.
     */
    String dateFormatPattern = "yyyy-MM-dd";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.edt_name)
    TextInputEditText edt_name;
    @BindView(R.id.edt_email)
    TextInputEditText edt_email;
    @BindView(R.id.edt_firmname)
    TextInputEditText edt_firmname;
    @BindView(R.id.edt_birthdate)
    TextInputEditText edt_birthdate;
    @BindView(R.id.edt_city)
    AutoCompleteTextView edt_city;
    @BindView(R.id.edt_state)
    AutoCompleteTextView edt_state;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.edt_address)
    TextInputEditText edt_address;
    @BindView(R.id.edt_gst)
    TextInputEditText edt_gst;
    @BindView(R.id.edt_drg)
    TextInputEditText edt_drg;
    /**
     * Birth date as sent on save, always in yyyy-MM-dd form; stays empty if neither the profile
     * nor a picker sets it.
     */
    String dob = "";
    private String formattedDate = "";
    /**
     * These values come only from the loaded profile and are posted back unchanged on save, so
     * without a successful load they go out as empty strings.
     */
    String district = "";
    String state = "";
    String bookingStatus = "";
    String preferredCompany = "";
    String preferredTransport = "";

    /**
     * Turns the server's yyyy-MM-dd date into the dd-MM-yyyy text the field shows.
     */
    private String convertDate(String date) {
        try {
            // For example "1990-03-05" parses with yyyy-MM-dd and is reformatted as "05-03-1990".
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat(dateFormatPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            // Text that does not parse is shown as received rather than failing the fill.
            return date;
        }
    }

        /** Loads the user's profile and fills the form with it */

    private void loadProfile() {
        // The dialog is dismissed in both callbacks, so every path through the request closes it.
        progressDialog.show();

        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        // Build The Parameters In Map
        Map<String, String> parameter = new HashMap<>();
        // The stored user id is the only parameter; the same preference key supplies the id on
        // save.
        parameter.put("user_id", ToastUtil.getPreference(getApplicationContext(), "USER_ID"));
        for (String varUser : parameter.keySet()) {
            Logger.log("Map=" + "key" + varUser + ":" + parameter.get(varUser));
        }

        Call<UserResponceModel> call = apiService.getUserProfile(header, parameter);
        call.enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onResponse(Call<UserResponceModel> call, Response<UserResponceModel> response) {
                progressDialog.dismiss();
                // For an unsuccessful HTTP status Retrofit gives a null body, so the message call
                // in the outer else throws and the catch shows the exception text instead.
                UserResponceModel responceModel = response.body();
                try {
                    if (response.isSuccessful()) {
                        if (responceModel.getCode() == 200) {
                            // Each field is set only when the server value is non-empty, so blank
                            // values leave whatever the field already holds.
                            if (!TextUtils.isEmpty(response.body().getData().getName())) {
                                edt_name.setText(response.body().getData().getName());
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getDob())) {
                                // The field shows dd-MM-yyyy while dob below keeps the raw server
                                // value for saving.
                                edt_birthdate.setText(convertDate(response.body().getData().getDob()));
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getDob())) {
                                dob = response.body().getData().getDob();
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getAddress())) {
                                edt_address.setText(response.body().getData().getAddress());
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getDrugLicenseNo()))
                                edt_drg.setText(response.body().getData().getDrugLicenseNo());
                            if (!TextUtils.isEmpty(response.body().getData().getGstNo()))
                                edt_gst.setText(response.body().getData().getGstNo());
                            if (!TextUtils.isEmpty(response.body().getData().getEmail())) {
                                edt_email.setText(response.body().getData().getEmail());
                            }

                            if (!TextUtils.isEmpty(response.body().getData().getFname())) {
                                edt_firmname.setText(response.body().getData().getFname());
                            }
                            // These values have no view on this screen; they are kept so save can
                            // send them back.
                            if (!TextUtils.isEmpty(response.body().getData().getPrefferedCo())) {
                                preferredCompany = response.body().getData().getPrefferedCo();
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getPrefferedTr())) {
                                preferredTransport = response.body().getData().getPrefferedTr();
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getBookingSt())){
                                bookingStatus = response.body().getData().getBookingSt();
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getState())){
                                state = response.body().getData().getState();
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getDistrict())){
                                district = response.body().getData().getDistrict();
                            }
                        } else {
                            // A reply with a code other than 200 shows the server's message and
                            // leaves the form unfilled.
                            showSnackbar(responceModel.getMessage());
                        }
                    } else {
                        showSnackbar(responceModel.getMessage());
                    }
                } catch (Exception e) {
                    showSnackbar(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserResponceModel> call, Throwable t) {
                // A network failure leaves the form as it is and shows no message.
                progressDialog.dismiss();
            }
        });
    }


    private void setupViews() {
        txt_title.setText("Edit Profile");
        img_back.setOnClickListener(this);
        edt_birthdate.setOnClickListener(this);
        // The shared header's download icon has no role on this screen.
        img_download.setVisibility(View.GONE);
        btn_save.setOnClickListener(this);


        // Focusing the birth date field also opens the picker, so keyboard or focus moves reach it
        // as well as taps.
        edt_birthdate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
                    DatePickerDialog datePicker = new DatePickerDialog(
                            EditProfileActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                    // monthOfYear is zero-based like Calendar.MONTH, so picking 5
                                    // March 1990 gives 2 and the field reads "05-03-1990" while
                                    // dob becomes "1990-03-05".
                                    Calendar newCalendar = Calendar.getInstance();
                                    SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                                    newCalendar.set(Calendar.YEAR, year);
                                    newCalendar.set(Calendar.MONTH, monthOfYear);
                                    newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    SimpleDateFormat newFormat = new SimpleDateFormat(dateFormatPattern, Locale.US);
                                    formattedDate = newFormat.format(newCalendar.getTime());
                                    edt_birthdate.setText(inFormat.format(newCalendar.getTime()));
                                    Log.d("Date", formattedDate);
                                    dob = newFormat.format(newCalendar.getTime());
                                }
                            }, mCalendar.get(Calendar.YEAR),
                            mCalendar.get(Calendar.MONTH),
                            mCalendar.get(Calendar.DAY_OF_MONTH));
                    // Dates after now cannot be picked; the picker always opens on today's date,
                    // not on the current dob.
                    datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePicker.show();
                }
                // Focus is dropped on every focus change so that a later focus can fire the
                // listener again.
                edt_birthdate.clearFocus();
            }
        });
        // Offline, no fetch is made and the form stays empty with no message.
        if (networkChecker.isConnected()) {
            loadProfile();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Views must be bound before setupViews touches them.
        ButterKnife.bind(this);
        setupViews();
    }


    /** Handles back, birth date and save; save checks the details, then calls the Edit Profile API. */

    @Override
    public void onClick(View view) {
        if (view == img_back) {
            finish();
        } else if (view == btn_save) {
            // Offline, save does nothing and shows no message.
            if (networkChecker.isConnected()) {
                // The && chain stops at the first failing check, so only that field's message is
                // shown; the firm name is checked without trimming.
                if (validateNotEmpty(edt_name.getText().toString().trim(), "Enter Name")
                        && validateNotEmpty(edt_email.getText().toString().trim(), "Enter Email")
                        && validateNotEmpty(edt_firmname.getText().toString(), "Enter Firmnname")
                        && validateNotEmpty(edt_birthdate.getText().toString().trim(), "Enter BirthDate")
                        ) {

                    // Header and user id match the profile load request.
                    progressDialog.show();
                    Map<String, String> header = new HashMap<>();
                    header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
                    //add params
                    Map<String, String> parameter = new HashMap<>();
                    parameter.put("id", ToastUtil.getPreference(getApplicationContext(), "USER_ID"));
                    parameter.put("name", edt_name.getText().toString());
                    // dob is the value loaded from the server or set by either picker, not a
                    // reparse of the field text.
                    parameter.put("dob", dob);
                    parameter.put("email", edt_email.getText().toString());
                    parameter.put("fname", edt_firmname.getText().toString());
                    parameter.put("gst_no", edt_gst.getText().toString());
                    parameter.put("drug_license_no", edt_drg.getText().toString());
                    parameter.put("address", edt_address.getText().toString());
                    // The stored hidden fields are resent as loaded so the update carries them
                    // along with the edited fields.
                    parameter.put("preffered_tr", preferredTransport);
                    parameter.put("preffered_co", preferredCompany);
                    parameter.put("booking_st", bookingStatus);
                    parameter.put("state", state);
                    parameter.put("district", district);
                    for (String varUser : parameter.keySet()) {
                        Logger.log("Map=" + "key" + varUser + ":" + parameter.get(varUser));
                    }

                    Call<CommanModel> commanModelCall = apiService.updateProfile(header, parameter);
                    commanModelCall.enqueue(new Callback<CommanModel>() {
                        @Override
                        public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                            progressDialog.dismiss();
                            CommanModel commanModel = response.body();
                            try {
                                if (response.isSuccessful()) {
                                    // Only code 200 counts as saved; other codes show the message
                                    // and keep the screen open.
                                    if (commanModel.getCode() == 200) {
                                        showSnackbar(commanModel.getMESSAGE());
                                        // Closing after 1000 ms lets the success message show
                                        // before the screen goes.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    } else {
                                        showSnackbar(commanModel.getMESSAGE());
                                    }
                                } else {
                                    onMessage(commanModel.getMESSAGE());
                                }
                            } catch (Exception e) {
                                showSnackbar(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<CommanModel> call, Throwable t) {
                            progressDialog.dismiss();
                            // Transport failures show the throwable's message and keep the form
                            // for another try.
                            showSnackbar(t.getMessage());
                        }
                    });
                }
            }
        } else if (view == edt_birthdate) {
            // A tap opens the same picker as focusing; both start on today and cap at now.
            Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePicker = new DatePickerDialog(
                    EditProfileActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // Same date conversion as the focus path: dd-MM-yyyy for display and
                            // yyyy-MM-dd in formattedDate and dob.
                            Calendar newCalendar = Calendar.getInstance();
                            SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                            newCalendar.set(Calendar.YEAR, year);
                            newCalendar.set(Calendar.MONTH, monthOfYear);
                            newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            SimpleDateFormat newFormat = new SimpleDateFormat(dateFormatPattern, Locale.US);
                            formattedDate = newFormat.format(newCalendar.getTime());
                            edt_birthdate.setText(inFormat.format(newCalendar.getTime()));
                            Log.d("Date", formattedDate);
                            dob = formattedDate;
                        }
                    }, mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH));
            // Future dates are blocked here as in the focus path.
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePicker.show();
        }
    }


}
