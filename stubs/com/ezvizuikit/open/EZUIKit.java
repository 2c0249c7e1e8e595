/*
 * Stand-in for the EZUIKit SDK's entry class (com.ezvizuikit.open.EZUIKit), which no registry here
 * serves. This is not the real SDK: it only keeps the app key and access token it is given; there
 * is no EZVIZ service behind it and nothing checks them.
 */
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {
    private static Application application;
    private static String appKey;
    private static String accessToken;

    /** Init with the application and the EZVIZ app key. */
    public static void initWithAppKey(Application app, String key) {
        application = app;
        appKey = key;
    }

    /** Sets the access token used for playing. */
    public static void setAccessToken(String token) {
        accessToken = token;
    }
}
