/*
 * Final class with no members, placed in the shared ads package.
 */
package app.ads.common;

public final class Constants {
}
