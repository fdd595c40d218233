/*
 * Lets the user resize and move the clock face, showing each change on the preview and saving it
 * only when OK is pressed. The seek bar position plus sizeOffset gives the size, and sizeOffset is
 * chosen so that the bar's far right means size 100. Each size change writes into the shared
 * clockView settings and redraws the background between captureBackground and fadeOutBackground.
 * The two center buttons reset one offset to zero. OK stores size, dx and dy in the default
 * preferences, shows an interstitial and finishes.
 */
package com.velnelin.photoclocklw_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.clock.face.ClockActivity;
import app.parcel.account.ClockAnnouncer;
import helper.AppHelper;

public class SetAlignSize extends ClockActivity implements SeekBar.OnSeekBarChangeListener {

    public SeekBar sizeSeekBar;
    /**
     * Added to the bar position to get the real size. For example, a bar maximum of 80 gives an
     * offset of 20, so positions 0..80 map to sizes 20..100.
     */
    public int sizeOffset;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                SharedPreferences.Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(this.getApplicationContext())
                        .edit();

                // The offset is added back so the preference holds the real size, not the bar
                // position.
                editor.putInt("size", sizeSeekBar.getProgress() + sizeOffset);
                editor.putInt("dx", clockView.settings.offsetX);
                editor.putInt("dy", clockView.settings.offsetY);
                editor.apply();

                ClockAnnouncer.showInterstitial(this);
                finish();
                break;

            case R.id.center_horizontal:
                // Each preview change is bracketed by captureBackground before and
                // fadeOutBackground after, in that order.
                captureBackground();
                clockView.settings.offsetX = 0;
                fadeOutBackground();
                break;

            case R.id.center_vertical:
                captureBackground();
                clockView.settings.offsetY = 0;
                fadeOutBackground();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        captureBackground();
        // This reads the bar itself rather than the progress argument; both give the same value
        // here.
        clockView.settings.size = sizeSeekBar.getProgress() + sizeOffset;
        clockView.renderer.drawBackground(getApplicationContext(), clockView.settings);
        fadeOutBackground();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.set_align_size);
        // The layout is set before super.onCreate, and clockView is read only after that call.
        super.onCreate(savedInstanceState);

        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        sizeOffset = 100 - sizeSeekBar.getMax();
        // The listener is registered before setProgress. If the stored size moves the bar, the
        // initial position also runs onProgressChanged and redraws.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setProgress(clockView.settings.size - sizeOffset);

        AppHelper.showHintOnce(this, "align_hint");
    }
}
