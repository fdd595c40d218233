/*
 * Wraps platform calls that need a newer API level. The channel and the builder both take the id
 * set by ChannelSetup.prepare(), so prepare() has to run before either of them is called.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import clock.ChannelSetup;

import com.velnelin.photoclocklw_7.R;

/**
 * Calls that exist only on newer Android versions; callers check the version first.
 */
public final class CompatHelper {

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static NotificationChannel createChannel(String name) {
        // Low importance shows the notification without a sound.
        return new NotificationChannel(ChannelSetup.channelId, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, ChannelSetup.channelId).setSmallIcon(R.drawable.ic_launcher);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, while system broadcasts still
        // arrive.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
