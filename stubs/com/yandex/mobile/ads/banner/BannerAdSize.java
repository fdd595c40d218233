/* Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here (README). */
package com.yandex.mobile.ads.banner;

import android.content.Context;

/**
 * A banner's size in dp.
 */
public final class BannerAdSize {

    final int width;
    final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A full-width banner of the usual sticky height. */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width, 50);
    }

    /** A banner that may take up to maxHeight. */
    public static BannerAdSize inlineSize(Context context, int width, int maxHeight) {
        return new BannerAdSize(width, Math.min(maxHeight, 250));
    }
}
