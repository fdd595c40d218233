/*
 * Checks each settings screen: the clock align and size screen, colours, show toggles, speech, and
 * the dial and background photos. Each screen is driven through its widgets and stored only
 * through its OK button. The static helpers here (`prefs`, `idle`, `touch`, `offerPhoto`, `pick`,
 * `okAndWait`) are shared with the other test classes. A photo goes through a full loop: it is put
 * behind a content URI, picked through the document intent, cropped, saved by OK on a worker
 * thread, read back by the drawer, then reset.
 */
package com.velnelin.photoclocklw_7;

import static com.velnelin.photoclocklw_7.ClockScreensTest.draw;
import static com.velnelin.photoclocklw_7.ClockScreensTest.setup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;
import app.parcel.account.ClockAnnouncer;
import app.parcel.image.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screens for align and size, colours, show, speech and the two photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

    static SharedPreferences prefs() {
        // All screens and services read and write the application's default preferences, so tests
        // check stored values here.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        // Runs every main-looper task due within one second, including delayed posts such as
        // dialog setup and clock redraws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are equal, so every event stands alone and nothing measures an
        // elapsed gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A 200x100 picture, red on the left half and blue on the right, offered at a content URI. */
    static Uri offerPhoto() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The uptime suffix gives each call its own URI, so a second photo never collides with an
        // earlier stream.
        Uri uri = Uri.parse("content://photos/" + SystemClock.uptimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    static void pick(Activity screen, Uri uri) {
        screen.findViewById(R.id.select).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Returns the URI as if the user had chosen it in the document picker; the screen then
        // loads it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** OK saves on a worker thread that finishes the screen. */
    static void okAndWait(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.ok).performClick();
        // Polls for at most 100 × 50 ms = 5 s for the worker thread to finish the screen, then
        // runs the posts it left on the main looper.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) Thread.sleep(50);
        assertTrue(screen.isFinishing());
        idle();
    }

    @Test
    public void alignAndSizeStoresSizeAndOffsetAndHintsOnce() {
        SetAlignSize align = setup(SetAlignSize.class);
        // The hint dialog appears on first opening; the end of the test checks that it does not
        // appear again.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(align.getString(R.string.align_hint), shadowOf(hint).getMessage().toString());
        ViewClock clock = align.findViewById(R.id.clock);
        assertTrue(clock.alignMode);

        align.sizeSeekBar.setProgress(60);
        // The seek bar shows size less `sizeOffset`, so progress 60 means size 60 + `sizeOffset`.
        assertEquals(60 + align.sizeOffset, clock.settings.size);
        // The top-right corner maps to the offset limits: +100 right, −100 up.
        touch(clock, MotionEvent.ACTION_DOWN, clock.getWidth() - 1, 0);
        assertEquals(100, clock.settings.offsetX);
        assertEquals(-100, clock.settings.offsetY);
        align.findViewById(R.id.center_vertical).performClick();
        assertEquals(0, clock.settings.offsetY);
        align.findViewById(R.id.ok).performClick();
        assertEquals(60 + align.sizeOffset, prefs().getInt("size", 0));
        assertEquals(100, prefs().getInt("dx", 0));
        assertEquals(0, prefs().getInt("dy", 5));
        assertTrue(align.isFinishing());
        // A view no wider than the hands leaves no spare space: a touch there offsets nothing.
        clock.settings.size = 100;
        clock.layout(0, 0, 1, 1);
        int hand = clock.settings.computeHandLength(clock.renderer.customFace);
        // The view is made exactly as wide and high as the hand length of the current face bitmap.
        clock.layout(0, 0, hand, hand);
        // With no spare space, even a corner touch must give 0 offsets instead of dividing by zero
        // or pushing the clock.
        touch(clock, MotionEvent.ACTION_DOWN, hand - 1, 0);
        assertEquals(0, clock.settings.offsetX);
        assertEquals(0, clock.settings.offsetY);

        ShadowAlertDialog.reset();
        // Reopening shows the stored size on the seek bar and, with the hint already seen, opens
        // no dialog.
        assertEquals(60 + align.sizeOffset, setup(SetAlignSize.class).sizeSeekBar.getProgress() + align.sizeOffset);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void colourPickedThroughTheDialogTintsItsSwatchAndIsStoredOnOk() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int widget = shadowOf(manager).createWidget(AppWidgetProvider11.class, R.layout.widget11);
        // The widget's dial drawable is kept so the test can later show that OK redrew the widget.
        Drawable before = ((ImageView) shadowOf(manager).getViewFor(widget).findViewById(R.id.dial)).getDrawable();
        SetColor colors = setup(SetColor.class);
        colors.findViewById(R.id.color_hand).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Lets the dialog finish building its seek bars before they are moved.
        idle();
        ((SeekBar) picker.findViewById(R.id.seekBarR)).setProgress(0x12);
        ((SeekBar) picker.findViewById(R.id.seekBarG)).setProgress(0x34);
        ((SeekBar) picker.findViewById(R.id.seekBarB)).setProgress(0x56);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        ViewClock clock = colors.findViewById(R.id.clock);
        assertEquals(0xff123456, clock.settings.handColor);
        Button hand = colors.findViewById(R.id.color_hand);
        // Each colour button's left drawable is tinted with its colour in `SRC_IN` mode; the dial
        // button is checked too, to show each keeps its own colour.
        assertEquals(new PorterDuffColorFilter(0xff123456, PorterDuff.Mode.SRC_IN), hand.getCompoundDrawables()[0].getColorFilter());
        Button dial = colors.findViewById(R.id.color_dial);
        assertEquals(new PorterDuffColorFilter(clock.settings.dialColor, PorterDuff.Mode.SRC_IN), dial.getCompoundDrawables()[0].getColorFilter());

        colors.findViewById(R.id.ok).performClick();
        // Only the RGB bits are compared, so the check holds whether or not alpha is stored.
        assertEquals(0x123456, prefs().getInt("color_hand", 0) & 0xffffff);
        Drawable after = ((ImageView) shadowOf(manager).getViewFor(widget).findViewById(R.id.dial)).getDrawable();
        assertNotSame(before, after);
    }

    @Test
    public void showTogglesAreStoredOnOk() {
        SetShow show = setup(SetShow.class);
        ViewClock clock = show.findViewById(R.id.clock);
        ((CheckBox) show.findViewById(R.id.show_second_hand)).setChecked(false);
        ((CheckBox) show.findViewById(R.id.show_numbers)).setChecked(false);
        // The toggles act on the preview clock at once, before anything is stored.
        assertFalse(clock.settings.showSecondHand);
        assertFalse(clock.settings.showNumbers);
        show.findViewById(R.id.ok).performClick();
        assertFalse(prefs().getBoolean("show_second_hand", true));
        assertFalse(prefs().getBoolean("show_numbers", true));
    }

    @Test
    public void speechIntervalAndDoubleTapAreStoredAndTestSpeaks() {
        prefs().edit().putInt("tts_by_interval", 15).commit();
        SetTimeToSpeech speech = setup(SetTimeToSpeech.class);
        // A stored 15 selects the matching entry, shown as "15 m.".
        assertEquals("15 m.", speech.intervalSpinner.getSelectedItem());
        speech.intervalSpinner.setSelection(2);
        ((CheckBox) speech.findViewById(R.id.by_double_tap)).setChecked(false);

        ClockAnnouncer.ttsReady = true;
        shadowOf(speech).clickMenuItem(R.id.test);
        // The test menu item speaks the current time as hours, a colon and two minute digits.
        assertTrue(shadowOf(ClockAnnouncer.ttsEngine).getLastSpokenText().matches("\\d{1,2}:\\d\\d.*"));

        speech.findViewById(R.id.ok).performClick();
        // The stored value comes from `intervalValues` at the selected position, not the position
        // itself.
        assertEquals(speech.intervalValues[2], prefs().getInt("tts_by_interval", 0));
        assertFalse(prefs().getBoolean("tts_double_tap", true));
    }

    @Test
    public void dialPhotoIsPickedCroppedStoredAndReset() throws Exception {
        Uri photo = offerPhoto();
        SetImageDial screen = setup(SetImageDial.class);
        screen.findViewById(R.id.select).performClick();
        // The first select asks for the image permission instead of opening the picker. Once it is
        // granted, `pick` can open the picker.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        pick(screen, photo);
        // The whole 200 × 100 photo is loaded; cropping is only a setting at this point.
        assertEquals(200, screen.viewImage.bitmap.getWidth());

        // Progress is shifted by `sizeOffset` so that the image size becomes exactly 50.
        screen.sizeSeekBar.setProgress(50 - screen.sizeOffset);
        assertEquals(50, screen.viewImage.settings.imageSize);
        draw(screen.viewImage);
        // A touch two pixels from the right edge at mid-height sets the horizontal align to +100.
        touch(screen.viewImage, MotionEvent.ACTION_DOWN, screen.viewImage.getWidth() - 2, screen.viewImage.getHeight() / 2);
        assertEquals(100, screen.viewImage.settings.imageAlignX);
        okAndWait(screen);
        assertEquals(50, prefs().getInt("image_size", 0));
        assertEquals(100, prefs().getInt("image_align_x", 0));
        // The `true` flag names the dial photo file, which OK has written.
        assertTrue(ImageLoader.getImageFile(screen, true).exists());

        // The dial shows the crop: the right (blue) end of the photo.
        Context context = RuntimeEnvironment.getApplication();
        ClockSettings settings = new ClockSettings();
        settings.loadPreferences(context, false);
        ClockDrawer drawer = new ClockDrawer();
        drawer.resizeBitmaps(200, 200);
        drawer.drawBackground(context, settings);
        // Size 50 of the 100-pixel height gives a 50 × 50 square; align 100 puts it at x 150–200,
        // all blue. Scaled to the 200 × 200 background, its centre pixel is blue.
        assertEquals(Color.BLUE, drawer.backgroundImage.getPixel(100, 100));

        SetImageDial again = setup(SetImageDial.class);
        assertNotNull(again.viewImage.bitmap);
        // Reset only marks the photo for removal; the file goes when OK's worker runs.
        shadowOf(again).clickMenuItem(R.id.reset);
        okAndWait(again);
        assertFalse(ImageLoader.getImageFile(again, true).exists());
    }

    @Test
    public void backgroundPhotoIsStoredShownBehindTheClockAndReset() throws Exception {
        // Permission is granted up front, so select opens the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SetImageBack screen = setup(SetImageBack.class);
        pick(screen, offerPhoto());
        ImageView back = screen.findViewById(R.id.iv_back);
        assertNotNull(back.getDrawable());
        okAndWait(screen);
        assertTrue(ImageLoader.getImageFile(screen, false).exists());
        // A fresh main screen shows the stored background behind the clock.
        assertNotNull(((ImageView) setup(Main.class).findViewById(R.id.iv_back)).getDrawable());

        SetImageBack again = setup(SetImageBack.class);
        shadowOf(again).clickMenuItem(R.id.reset);
        // Reset leaves a bitmap drawable with no bitmap, so the preview shows nothing before OK.
        assertNull(((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_back)).getDrawable()).getBitmap());
        okAndWait(again);
        assertFalse(ImageLoader.getImageFile(again, false).exists());
        // Resetting the photo leaves the permission granted.
        assertEquals(PackageManager.PERMISSION_GRANTED, again.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES));
    }
}
