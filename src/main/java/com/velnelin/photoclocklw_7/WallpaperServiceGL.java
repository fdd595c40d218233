/*
 * Supplies the live wallpaper: each onCreateEngine call returns a new GlEngine bound to this
 * service.
 */
package com.velnelin.photoclocklw_7;

import android.service.wallpaper.WallpaperService;

import clock.GlEngine;

/** Live wallpaper service. */
public class WallpaperServiceGL extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new GlEngine(this);
	}
}
