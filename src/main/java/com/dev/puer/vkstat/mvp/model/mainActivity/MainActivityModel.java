/*
 * Defines a Retrofit endpoint that fetches user profiles and delivers the parsed UserModel as an
 * RxJava 1 Observable.
 */
package com.dev.puer.vkstat.mvp.model.mainActivity;

import com.dev.puer.vkstat.mvp.vkRequestsModel.UserModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MainActivityModel {

    /**
     * Retrofit appends user_ids, fields and v as query parameters to this path, which is resolved
     * against the client's base URL.
     */
    @GET("users.get?")
    Observable<UserModel> getProfileUser(@Query("user_ids") String userIds,
                                         @Query("fields")String fields,
                                         @Query("v")String v);
}
