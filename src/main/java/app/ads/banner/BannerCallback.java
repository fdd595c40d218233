/*
 * Empty interface used as the callback type for banner loads.
 */
package app.ads.banner;

public interface BannerCallback {
}
