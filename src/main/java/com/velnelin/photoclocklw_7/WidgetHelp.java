/*
 * Shows the widget help layout and hands its banner view to ClockAnnouncer.loadBanner with false.
 */
package com.velnelin.photoclocklw_7;

import android.app.Activity;
import android.os.Bundle;

import com.yandex.mobile.ads.banner.BannerAdView;

import app.parcel.account.ClockAnnouncer;

public class WidgetHelp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_help);

		BannerAdView adView = (BannerAdView) findViewById(R.id.yandex_view);
		ClockAnnouncer.loadBanner(adView, false);
	}
}
