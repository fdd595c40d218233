/*
 * Writes each seek bar move straight into the default shared preferences as topmost_size, while
 * the start and end of a drag do nothing.
 */
package clock;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.velnelin.photoclocklw_7.SetTopmost;

/**
 * Stores the floating clock's size: progress 0 stands for 48 dp.
 */
public final class SizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final SetTopmost activity;
    public final int kind;

    public SizeChangeListener(SetTopmost activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The 48 offset turns progress 52 into a stored 100. Changes made from code are written
        // too, because fromUser is not checked.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("topmost_size", progress + 48).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
