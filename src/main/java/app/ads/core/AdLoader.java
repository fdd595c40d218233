/*
 * Abstract ad loader contract: load with a context, a LoadCallback and object and string parameter
 * maps, and reset.
 */
package app.ads.core;

import android.content.Context;

import app.ads.common.AdBase;

import java.util.Map;

public abstract class AdLoader extends AdBase {

    public interface LoadCallback {
    }

    public abstract void loadAd(Context ctx, LoadCallback callback, Map<String, Object> objParams, Map<String, String> strParams);

    public abstract void reset();
}
