/* Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here (README). */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/**
 * Loads interstitials: the stand-in reports a loaded ad to its listener at once.
 */
public final class InterstitialAdLoader {

    InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        if (listener != null) {
            listener.onAdLoaded(new InterstitialAd());
        }
    }
}
