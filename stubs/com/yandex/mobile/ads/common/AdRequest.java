/* Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here (README). */
package com.yandex.mobile.ads.common;

/**
 * An ad request; the stand-in needs no targeting.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
