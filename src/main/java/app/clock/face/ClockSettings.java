/*
 * Holds the clock's display, picture, speech and overlay options. loadPreferences fills them from
 * the default SharedPreferences. saveState and restoreState copy every non-static boolean, int,
 * float and String field to and from a Bundle, found by reflection and keyed by field name.
 * computeHandLength turns size and bitmap width into the drawing length the renderer scales
 * everything by.
 */
package app.clock.face;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ClockSettings {
    public boolean showNumbers;
    public boolean showSecondHand;
    public int backColor;
    public int dialColor;
    public int markerColor;
    public int handColor;
    public int secondHandColor;
    /**
     * Percent of bitmap width used for hand length; forced to 98 unless loadPreferences reads size
     * and offset.
     */
    public int size;
    /**
     * ClockDrawer.drawOffsetBitmap scales these by 1/200 of the spare space, so 100 moves the
     * bitmap by half of it.
     */
    public int offsetX;
    public int offsetY;
    public int handStyle;
    public int faceStyle;
    public boolean keepScreenOn;
    /**
     * Percent of the picture's shorter side that ClockDrawer.computeBounds crops for the dial.
     */
    public int imageSize;
    public int imageAlignX;
    public int imageAlignY;
    public String imagePath;
    public int ttsInterval;
    public boolean ttsDoubleTap;
    public boolean topmostOn;
    public int topmostSize;
    public int topmostX;
    public int topmostY;
    public boolean hideMonth;

    /**
     * Hand length is size percent of the width minus a 2px margin, forced odd so the centre falls
     * on a pixel: width 502, size 98 gives 490, then 489.
     */
    public int computeHandLength(Bitmap bitmap) {
        final int security = 2;
        // Integer arithmetic multiplies before dividing, so the fraction is truncated only once.
        int val = (bitmap.getWidth() - security) * size / 100;
        if ((val & 1) == 0)
            val -= 1;
        return val;
    }

    /**
     * Keys missing from the bundle leave Bundle defaults: false, 0, 0.0 or null. A field of any
     * other type is neither saved nor restored.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            try {
                for (final Field f : ClockSettings.class.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()))
                        continue;
                    final String name = f.getName();
                    if (f.getType() == boolean.class) {
                        f.setBoolean(this, savedInstanceState.getBoolean(name));
                    } else if (f.getType() == int.class) {
                        f.setInt(this, savedInstanceState.getInt(name));
                    } else if (f.getType() == float.class) {
                        f.setFloat(this, savedInstanceState.getFloat(name));
                    } else if (f.getType() == String.class) {
                        f.set(this, savedInstanceState.getString(name));
                    }
                }
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void loadPreferences(Context context, boolean withSizeAndOffset) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        showSecondHand = preferences.getBoolean("show_second_hand", true);
        showNumbers = preferences.getBoolean("show_numbers", true);
        ttsInterval = preferences.getInt("tts_by_interval", 0);
        ttsDoubleTap = preferences.getBoolean("tts_double_tap", true);
        // OR-ing 0xff into the top byte makes every colour fully opaque, whatever alpha the stored
        // value holds.
        backColor = 0xff << 24 | preferences.getInt("color_back", 0x00e0f0ff);
        markerColor = 0xff << 24 | preferences.getInt("color_marker", 0x00ffffff);
        dialColor = 0xff << 24 | preferences.getInt("color_dial", 0x000080ff);
        handColor = 0xff << 24 | preferences.getInt("color_hand", 0x00ffffff);
        secondHandColor = 0xff << 24 | preferences.getInt("color_second_hand", 0x00ff0000);
        keepScreenOn = preferences.getBoolean("keep_screen_on", false);
        imageSize = preferences.getInt("image_size", 100);
        imageAlignX = preferences.getInt("image_align_x", 0);
        imageAlignY = preferences.getInt("image_align_y", 0);
        topmostOn = preferences.getBoolean("topmost_on", false);
        topmostSize = preferences.getInt("topmost_size", 64);
        // An x of -1 stands for the right edge of the screen.
        topmostX = preferences.getInt("topmost_x", -1);
        topmostY = preferences.getInt("topmost_y", 0);

        // Size and offset preferences apply only when asked for; otherwise the clock is fixed,
        // centred at 98 percent.
        if (withSizeAndOffset) {
            size = preferences.getInt("size", 98);
            offsetX = preferences.getInt("dx", 0);
            offsetY = preferences.getInt("dy", 0);
        } else {
            size = 98;
            offsetX = 0;
            offsetY = 0;
        }
    }

    /**
     * Mirrors restoreState with the same four types, so each field round-trips under its own name.
     */
    public void saveState(Bundle bundle) {
        try {
            for (final Field f : ClockSettings.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()))
                    continue;
                final String name = f.getName();
                if (f.getType() == boolean.class) {
                    bundle.putBoolean(name, f.getBoolean(this));
                } else if (f.getType() == int.class) {
                    bundle.putInt(name, f.getInt(this));
                } else if (f.getType() == float.class) {
                    bundle.putFloat(name, f.getFloat(this));
                } else if (f.getType() == String.class) {
                    bundle.putString(name, (String) f.get(this));
                }
            }
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
}
