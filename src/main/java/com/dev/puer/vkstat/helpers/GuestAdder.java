package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.Models.newGuests.AddGuestModel;
import com.dev.puer.vkstat.Models.newGuests.AddGuestRequestModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.sdk.VKAccessToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GuestAdder {

    private Gson gson = new GsonBuilder()
            .create();
    private RetrofitInterface retrofitInterface = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(Url.base("https://api.example/"))
            .build()
            .create(RetrofitInterface.class);

    public void addGuest(String userId) {
        final AddGuestRequestModel requestModel = new AddGuestRequestModel();
        final AddGuestModel addGuestModel = new AddGuestModel();
        if (VKAccessToken.currentToken() != null) {
            addGuestModel.setDate(String.valueOf(System.currentTimeMillis() / 1000));
            addGuestModel.setUser_id(VKAccessToken.currentToken().userId);
            requestModel.setGuest(addGuestModel);
            requestModel.setUser_id(userId);

            Call<Object> call = retrofitInterface.setUniqueGuest(requestModel);
            if (call != null) {
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                });
            }
        }
    }
}
