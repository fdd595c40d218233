/*
 * Handles Yandex Mobile Ads interstitial load results. Each success is published through
 * AdHolder's static interstitialAd field, replacing any ad stored there before, and an event
 * listener is attached so that closing the ad starts the next load. Load failures and the other ad
 * events are ignored, so nothing here retries after a failed load. The context passed in at
 * construction is kept and reused for every later reload.
 */
package app.clock.face;

import android.content.Context;

import app.parcel.ads.AdHolder;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

/**
 * Stores each loaded interstitial in AdHolder and loads the next one after dismissal.
 */
public final class AdShowListener implements InterstitialAdLoadListener {

    /**
     * Kept for the listener's whole lifetime because the dismissal callback needs it long after
     * construction.
     */
    public final Context context;

    public AdShowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is stored before the event listener is attached; both refer to the same object.
        AdHolder.interstitialAd = interstitialAd;
        interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
            }

            @Override
            public void onAdDismissed() {
                // Requests a replacement only after the user closes the ad, so a shown ad is never
                // reused.
                AdHolder.loadInterstitial(context);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression(ImpressionData impressionData) {
            }
        });
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
    }
}
