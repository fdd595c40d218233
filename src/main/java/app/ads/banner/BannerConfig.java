/*
 * Final class with no members, grouped with the banner types.
 */
package app.ads.banner;

public final class BannerConfig {
}
