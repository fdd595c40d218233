/* Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here (README). */
package com.yandex.mobile.ads.common;

import android.content.Context;

/**
 * SDK start-up: the stand-in is ready at once.
 */
public final class MobileAds {

    static boolean userConsent;

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
