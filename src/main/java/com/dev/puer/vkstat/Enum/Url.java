/*
 * Holds backend endpoint paths as enum constants, each exposing its relative path through getUrl,
 * together with fixed base addresses, the VK method base, the VK API version string and a helper
 * that lets a JVM property override a base URL.
 */
package com.dev.puer.vkstat.Enum;

public enum Url {

    ROBOLIKER_REGISTER("ios_api/i_users.json"),
    ROBOLIKER_AUTORISATION("ios_api/i_users/"),
    ROBOLIKER_MONEY("ios_api/i_users/activate_order.json");



    public static final String GENERAL_URL = "https://api.example/";
    public static final String MONETS_URL = "https://api.example/";
    public static final String CURRENCY_EXCHANGE_URL = "http://resources.finance.ua";
    public static final String PLAY_MARKET_URL = "market://details?id=com.dev.puer.vkstat";

    public static final String vkBaseUrlRequest = "https://api.vk.com/method/";

    public static final String versionAPI = "5.67";

    private String url;

    Url(String url) {
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

    /**
     * Retrofit base URL: the system property vkstat.backend when set (a local backend), else url.
     */
    public static String base(String url) {
        return System.getProperty("vkstat.backend", url);
    }


}
