/* Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here (README). */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * A banner slot for layouts: once loaded it shows a grey placeholder marked "Ad" at its ad size.
 */
public class BannerAdView extends TextView {

    BannerAdSize adSize;
    String adUnitId;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }
}
