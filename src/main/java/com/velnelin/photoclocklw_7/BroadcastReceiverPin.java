/*
 * Opens the second-hand setup screen when the pin broadcast arrives, copying the incoming intent's
 * extras so the screen can look for a widget id there.
 */
package com.velnelin.photoclocklw_7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverPin extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // NEW_TASK is needed to start an activity from a receiver's context.
        context.startActivity(new Intent(context, ActivityWidgetConfig12.class)
                .putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
