/*
 * Contract for requesting an ad with a context and string extras, answering through an AdResult.
 */
package app.ads.common;

import android.content.Context;

import java.util.Map;

public interface AdRequester {

    void request(Context ctx, Map<String, String> extras, AdResult callback);
}
