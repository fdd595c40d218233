/*
 * Abstract banner loader whose subclasses load a banner from a context, callback and two parameter
 * maps.
 */
package app.ads.banner;

import android.content.Context;

import app.ads.common.AdBase;

import java.util.Map;

public abstract class BannerBaseLoader extends AdBase {

    public abstract void loadBanner(Context ctx, BannerCallback callback, Map<String, Object> objParams, Map<String, String> strParams);
}
