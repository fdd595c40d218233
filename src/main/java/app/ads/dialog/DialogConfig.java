/*
 * Final class with no members, grouped with the dialog ad types.
 */
package app.ads.dialog;

public final class DialogConfig {
}
