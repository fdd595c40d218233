/*
 * Empty interface used as the callback type for dialog ad loads.
 */
package app.ads.dialog;

public interface DialogCallback {
}
