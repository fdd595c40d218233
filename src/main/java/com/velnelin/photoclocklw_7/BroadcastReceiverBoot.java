package com.velnelin.photoclocklw_7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Broadcast receiver for the boot event. It brings the floating clock back when it is on. */
public class BroadcastReceiverBoot extends BroadcastReceiver {

	/**
	 * Starts ServiceTopmost after boot if topmost_on is set.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		ServiceTopmost.startIfEnabled(context);
	}
}
