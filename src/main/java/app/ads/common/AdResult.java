/*
 * Empty interface used as the callback type for AdRequester requests.
 */
package app.ads.common;

public interface AdResult {
}
