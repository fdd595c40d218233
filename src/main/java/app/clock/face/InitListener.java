/*
 * Starts the first interstitial load through AdHolder once the Yandex Mobile Ads SDK reports that
 * initialization is complete, using the stored context.
 */
package app.clock.face;

import android.content.Context;

import app.parcel.ads.AdHolder;

import com.yandex.mobile.ads.common.InitializationListener;

public final class InitListener implements InitializationListener {

    public final Context context;

    public InitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInitializationCompleted() {
        AdHolder.loadInterstitial(context);
    }
}
