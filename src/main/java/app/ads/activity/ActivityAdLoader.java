/*
 * Abstract contract for an ad loader that loads with a context, an ActivityLoadCallback and two
 * parameter maps, can be bound to an Activity, and can be reset.
 */
package app.ads.activity;

import android.app.Activity;
import android.content.Context;

import app.ads.common.AdBase;

import java.util.Map;

public abstract class ActivityAdLoader extends AdBase {

    public interface ActivityLoadCallback {
    }

    public abstract void loadAd(Context ctx, ActivityLoadCallback callback, Map<String, Object> objParams, Map<String, String> strParams);

    public abstract void bindActivity(Activity activity);

    public abstract void reset();
}
