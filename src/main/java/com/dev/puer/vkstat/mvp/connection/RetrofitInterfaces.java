/*
 * Declares three setup calls; only vkInit returns data, a MainActivityModel.
 */
package com.dev.puer.vkstat.mvp.connection;

import com.dev.puer.vkstat.mvp.model.mainActivity.MainActivityModel;

public interface RetrofitInterfaces {
    MainActivityModel vkInit();

    void robolikerInit();

    void generalInit();
}
