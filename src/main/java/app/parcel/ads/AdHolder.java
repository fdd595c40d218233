package app.parcel.ads;

import android.content.Context;

import app.clock.face.AdShowListener;

import com.velnelin.photoclocklw_7.R;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * Holds the interstitial that is ready to show, process-wide.
 */
public final class AdHolder {

    public static InterstitialAd interstitialAd;

    /**
     * Loads one interstitial; AdShowListener stores it here once it has loaded.
     */
    public static void loadInterstitial(Context context) {
        InterstitialAdLoader loader = new InterstitialAdLoader(context);
        loader.setAdLoadListener(new AdShowListener(context));
        loader.loadAd(new AdRequestConfiguration.Builder(context.getString(R.string.yandex_interstitial_id)).build());
    }
}
