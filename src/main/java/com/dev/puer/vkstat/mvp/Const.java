package com.dev.puer.vkstat.mvp;

public final class Const {

    /**
     * hour is 3600 seconds; day and KEY are both 86400.
     */
    public static long hour = 60 * 60;//  один час в секундах
    public static long day = 24 * hour;//  один день в секундах
    public static long KEY = 24 * hour;// один день в секундах
    public static String TAG = "GuestVK";

}
