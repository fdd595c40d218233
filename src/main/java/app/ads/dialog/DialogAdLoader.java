/*
 * Abstract loader for dialog ads that loads through a DialogCallback with two parameter maps, can
 * be bound to an Activity, and can be reset.
 */
package app.ads.dialog;

import android.app.Activity;
import android.content.Context;

import app.ads.common.AdBase;

import java.util.Map;

public abstract class DialogAdLoader extends AdBase {

    public abstract void loadAd(Context ctx, DialogCallback callback, Map<String, Object> objParams, Map<String, String> strParams);

    public abstract void bindActivity(Activity activity);

    public abstract void reset();
}
