/*
 * Each call builds a new Retrofit instance and ApiService proxy for one base URL, with Gson
 * turning JSON replies into the model classes; BaseActivity calls it twice per screen.
 */
package com.zaldavo.nilrisepharma.activity;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server client for a base address taken from the settings. Replies are handed to the
 * callbacks on the main thread, where they touch the views.
 */
public class ApiClient {
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
