/*
 * Configuration screen shown when a clock widget is placed. It reads the widget id from the
 * launching intent, shows a banner ad and prepares one interstitial ad shared by all instances.
 * Pressing OK returns the id as the result, asks Widget to update that id, shows the interstitial
 * if it has loaded, and closes.
 */
package com.velnelin.photoclocklw_7;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WidgetConfigure extends Activity {
	public int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
	static InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.widget_configure);

		// Set first so that leaving without pressing OK reports cancellation and the host discards
		// the new widget.
		setResult(RESULT_CANCELED);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Static, so the interstitial is created and loaded once per process and reused each time
		// the screen opens.
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.adUnitId_interstitial));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Loads the next ad as soon as one is dismissed, so a later OK press has one
					// ready to show.
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});
		}
	}

	public void onClickOk(View v) {
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
		// The host needs the widget id in the OK result to keep the widget.
		setResult(RESULT_OK, resultValue);

		// An explicit broadcast to the Widget provider that carries only this widget's id.
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, Widget.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widgetID });
		sendBroadcast(intent);

		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		finish();
	}
}
