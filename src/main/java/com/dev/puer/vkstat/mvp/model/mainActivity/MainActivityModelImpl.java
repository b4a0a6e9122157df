/*
 * Implements the profile-request method with the same query-annotated parameters that the
 * MainActivityModel interface declares.
 */
package com.dev.puer.vkstat.mvp.model.mainActivity;

import com.dev.puer.vkstat.mvp.vkRequestsModel.UserModel;

import retrofit2.http.Query;

import rx.Observable;

public class MainActivityModelImpl implements MainActivityModel {

    @Override
    public Observable<UserModel> getProfileUser(@Query("user_ids") String userIds,
                                                @Query("fields")String fields,
                                                @Query("v")String v) {
        return null;
    }
}
