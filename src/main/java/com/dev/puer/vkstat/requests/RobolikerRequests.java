/*
 * Declares private fields for a Gson instance, a token string, two Retrofit clients with two
 * RetrofitInterface references, an OkHttpClient and an Android Context, plus connectRoboliker2,
 * whose body is empty.
 */
package com.dev.puer.vkstat.requests;

import android.content.Context;

import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RobolikerRequests {
    private Gson gson;
    private String tokenVk;
    private Retrofit retrofit, retrofit1;
    private OkHttpClient okHttpClient;
    private RetrofitInterface retrofitInterface, retrofitInterface1;
    private Context context;

    public void connectRoboliker2(){
    }


}
