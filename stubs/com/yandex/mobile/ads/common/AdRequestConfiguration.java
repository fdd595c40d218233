/* Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here (README). */
package com.yandex.mobile.ads.common;

/**
 * What an interstitial load asks for: its ad unit.
 */
public final class AdRequestConfiguration {

    public final String adUnitId;

    AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
