package com.velnelin.photoclocklw_7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Broadcast receiver for the boot event. It does nothing. */
public class BroadcastReceiverBoot extends BroadcastReceiver {

	/**
	 * The body is empty, so the boot broadcast triggers no action here.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
