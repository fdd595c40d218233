/*
 * Lets the user pick five clock colors: hands, second hand, background, markers and dial. Each
 * color button opens a ColorPickerDialog seeded with the current value. Its OK handler writes the
 * chosen color into clockView.settings and retints the buttons through applyColors. The background
 * color is handled differently: on API 21 and later it animates the iv_back view, and on older
 * versions it reloads the background. Only the screen's OK button writes the colors to the default
 * preferences, then it refreshes the widgets, shows an interstitial and finishes.
 */
package com.velnelin.photoclocklw_7;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.clock.face.ClockActivity;
import app.clock.face.ColorPickerDialog;
import app.parcel.account.ClockAnnouncer;
import helper.AppHelper;

public class SetColor extends ClockActivity {

    /**
     * Colors every non-null compound drawable of the button (left, top, right, bottom), so the
     * icon shows the setting's color.
     */
    public void tintButton(int id, int color) {
        Button button = (Button) findViewById(id);

        for (Drawable drawable : button.getCompoundDrawables()) {
            if (drawable != null) {
                // OR-ing with 0xff000000 forces full alpha, so a translucent setting still shows
                // on the icon. For example, 0x4000ff00 becomes 0xff00ff00. SRC_IN keeps the
                // drawable's shape and fills it with that color.
                drawable.setColorFilter(new PorterDuffColorFilter(color | 0xff000000, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Called at creation and after every pick, so the button icons always match the current, not
     * yet saved, settings.
     */
    public void applyColors() {
        tintButton(R.id.color_hand, clockView.settings.handColor);
        tintButton(R.id.color_second_hand, clockView.settings.secondHandColor);
        tintButton(R.id.color_back, clockView.settings.backColor);
        tintButton(R.id.color_marker, clockView.settings.markerColor);
        tintButton(R.id.color_dial, clockView.settings.dialColor);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                SharedPreferences.Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(this.getApplicationContext())
                        .edit();

                editor.putInt("color_hand", clockView.settings.handColor);
                editor.putInt("color_second_hand", clockView.settings.secondHandColor);
                editor.putInt("color_back", clockView.settings.backColor);
                editor.putInt("color_marker", clockView.settings.markerColor);
                editor.putInt("color_dial", clockView.settings.dialColor);
                editor.apply();

                // apply() updates the in-memory preferences at once, so the widget update that
                // follows already sees the new colors.
                AppHelper.updateWidgets(this, 0);

                ClockAnnouncer.showInterstitial(this);
                finish();
                break;
            case R.id.color_hand:
                // Each case builds a fresh dialog with the current color and the setting's title.
                // The setting changes only when the dialog's positive button is pressed;
                // cancelling leaves it as it was.
                ColorPickerDialog colorDialog = new ColorPickerDialog(this,
                        clockView.settings.handColor, getString(R.string.color_hand));
                colorDialog.dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same capture, change, fade order as the other preview updates.
                        captureBackground();
                        clockView.settings.handColor = colorDialog.currentColor();
                        applyColors();
                        fadeOutBackground();
                    }
                });
                colorDialog.dialogBuilder.show();
                break;
            case R.id.color_second_hand:
                ColorPickerDialog colorDialog2 = new ColorPickerDialog(this,
                        clockView.settings.secondHandColor, getString(R.string.second_hand));
                colorDialog2.dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        captureBackground();
                        clockView.settings.secondHandColor = colorDialog2.currentColor();
                        applyColors();
                        fadeOutBackground();
                    }
                });
                colorDialog2.dialogBuilder.show();
                break;
            case R.id.color_back:
                ColorPickerDialog colorDialog3 = new ColorPickerDialog(this,
                        clockView.settings.backColor, getString(R.string.color_back));
                colorDialog3.dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old color is kept before it is overwritten, because the animation
                        // starts from it.
                        int prevColor = clockView.settings.backColor;
                        clockView.settings.backColor = colorDialog3.currentColor();

                        // smooth change background color
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ImageView backImage = (ImageView) findViewById(R.id.iv_back);
                            // ofArgb interpolates each ARGB channel and drives the view's
                            // setBackgroundColor through the "backgroundColor" property, fading
                            // from the old color to the new one over 750 ms.
                            ObjectAnimator anim = ObjectAnimator.ofArgb(backImage,
                                    "backgroundColor", prevColor, clockView.settings.backColor);

                            anim.setDuration(750);
                            anim.start();
                        } else {
                            // Below API 21 ofArgb does not exist, so the background is reloaded
                            // without animation.
                            loadBackgroundImage();
                        }
                        // This case skips captureBackground and fadeOutBackground; the transition
                        // comes from the animator or the reload instead.
                        applyColors();
                    }
                });
                colorDialog3.dialogBuilder.show();
                break;
            case R.id.color_marker:
                ColorPickerDialog colorDialog4 = new ColorPickerDialog(this,
                        clockView.settings.markerColor, getString(R.string.color_marker));
                colorDialog4.dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        captureBackground();
                        clockView.settings.markerColor = colorDialog4.currentColor();
                        applyColors();
                        fadeOutBackground();
                    }
                });
                colorDialog4.dialogBuilder.show();
                break;
            case R.id.color_dial:
                ColorPickerDialog colorDialog5 = new ColorPickerDialog(this,
                        clockView.settings.dialColor, getString(R.string.dial));
                colorDialog5.dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        captureBackground();
                        clockView.settings.dialColor = colorDialog5.currentColor();
                        applyColors();
                        fadeOutBackground();
                    }
                });
                colorDialog5.dialogBuilder.show();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_color);
        super.onCreate(savedInstanceState);
        // Tints the buttons once the layout and the settings are available, so the icons show the
        // stored colors from the start.
        applyColors();
    }
}
