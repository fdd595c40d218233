package com.yandex.mobile.ads.impl;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * The app's own foreground start for Android 14 and later, which need a service type.
 */
public final class bt2 {

    public static void p(Service service, Notification notification) {
        service.startForeground(5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
