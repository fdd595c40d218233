/*
 * Shows the clock full screen with no title bar and no ok button, and hides the navigation bar
 * whenever the window has focus.
 */
package com.velnelin.photoclocklw_7;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.clock.face.ClockActivity;

public class AppFullScreen extends ClockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        super.onCreate(savedInstanceState);
        findViewById(R.id.ok).setVisibility(View.GONE);
        updateWindowFlags();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode can be cleared while the window is out of focus, so it is set again each
        // time focus returns.
        if(hasFocus)
        {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
