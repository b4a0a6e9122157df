/*
 * Declares two reactive operations: one fetches a RobolikerModel for a referral and token, the
 * other submits a UserRobolikerModel.
 */
package com.dev.puer.vkstat.mvp.model.mainActivity;

import com.dev.puer.vkstat.Models.RobolikerModel;
import com.dev.puer.vkstat.Models.UserRobolikerModel;

import rx.Observable;

public interface MainActivityRobolikerModel {

    Observable<RobolikerModel> getRoboliker(String referal,
                                            String botToken);

    /**
     * The result arrives through the returned Observable and is typed as UserRobolikerModel, like
     * the argument.
     */
    Observable<UserRobolikerModel> createUser(UserRobolikerModel userRobolikerModel);
}
