package com.velnelin.photoclocklw_7;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host support: Robolectric's package manager cannot take package-monitor callbacks, which
 * ShareActionProvider (Main's share item) registers. This keeps the registration local.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

    @RealObject
    Object realMonitor;

    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
        ReflectionHelpers.setField(realMonitor, "mRegisteredContext", context);
        ReflectionHelpers.setField(realMonitor, "mRegisteredHandler", handler);
    }
}
