/*
 * Common superclass of the abstract ad loaders here; it declares no members.
 */
package app.ads.common;

public class AdBase {
}
