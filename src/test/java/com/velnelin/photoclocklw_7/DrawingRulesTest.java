/*
 * Tests the geometry, bitmap sizing and preference loading that drawing and placing the clock rely
 * on. Most tests call the drawing and settings classes directly. The rest drive real screens
 * through helpers from the other test classes: `setup` builds a screen, `draw` renders a view,
 * `touch` sends one event and `prefs`/`idle` give shared preferences and run the main looper.
 * Expected values are worked out from the sizes each test picks.
 */
package com.velnelin.photoclocklw_7;

import static com.velnelin.photoclocklw_7.ClockScreensTest.draw;
import static com.velnelin.photoclocklw_7.ClockScreensTest.setup;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.idle;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.prefs;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clock.face.ClockDrawer;
import app.clock.face.ColorPickerDialog;
import app.clock.face.ClockSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules that drawing and placing the clock rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingRulesTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets only the three image-crop fields and leaves every other setting at its default, so
     * `computeBounds` sees just what each case varies.
     */
    static ClockSettings settings(int imageSize, int alignX, int alignY) {
        ClockSettings settings = new ClockSettings();
        settings.imageSize = imageSize;
        settings.imageAlignX = alignX;
        settings.imageAlignY = alignY;
        return settings;
    }

    @Test
    public void computeBoundsCropsASquareSlidByTheAlignAndStaysInside() {
        // The square's side is imageSize percent of the shorter side (600 × 50% = 300). Align
        // moves it across the spare space from the centre: x = 250 + 100 × 250 / 100 = 500, and y
        // stays centred at (600 − 300) / 2 = 150.
        assertEquals(new Rect(500, 150, 800, 450), ClockDrawer.computeBounds(800, 600, settings(50, 100, 0)));
        // An align far past −100 must not push the square off the image: it stops at the top-left
        // corner.
        assertEquals(new Rect(0, 0, 300, 300), ClockDrawer.computeBounds(800, 600, settings(50, -300, -300)));
        // At full size the side is 600 and only 200 columns are spare, so align −50 gives x = 100
        // − 50 × 100 / 100 = 50, while the vertical align of 100 has no room to act.
        assertEquals(new Rect(50, 0, 650, 600), ClockDrawer.computeBounds(800, 600, settings(100, -50, 100)));
        // A size of 0 still yields a one-pixel square, never an empty rectangle.
        assertEquals(1, ClockDrawer.computeBounds(800, 600, settings(0, 0, 0)).width());
    }

    @Test
    public void computeHandLengthIsAnOddShareOfTheWidthLessTheMargin() {
        ClockSettings settings = new ClockSettings();
        settings.size = 98;
        // All three cases in this file fit width × size / 100 less 2, taken down to an odd number:
        // 502 × 98 / 100 = 491 gives 489, 501 gives 499, and 900 − 2 = 898 gives 897.
        assertEquals(489, settings.computeHandLength(Bitmap.createBitmap(502, 502, Bitmap.Config.ARGB_8888)));
        settings.size = 100;
        assertEquals(499, settings.computeHandLength(Bitmap.createBitmap(501, 501, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void drawOffsetBitmapMovesTheClockByHalfTheSpareSpace() {
        Bitmap canvasBitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        Bitmap clock = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        clock.eraseColor(Color.RED);
        ClockSettings settings = new ClockSettings();
        settings.size = 100;
        settings.offsetX = 100;
        settings.offsetY = -100;
        new ClockDrawer().drawOffsetBitmap(new Canvas(canvasBitmap), settings, clock);
        // Hand length 897: x = 50 + 103 * 100 / 200 = 101, y = 50 - 51 = -1.
        assertEquals(0, canvasBitmap.getPixel(100, 500));
        assertEquals(Color.RED, canvasBitmap.getPixel(101, 500));
        // Starting at y = −1, the 900-pixel clock covers rows −1 to 898, so row 898 is the last
        // red one and row 899 is untouched.
        assertEquals(Color.RED, canvasBitmap.getPixel(500, 898));
        assertEquals(0, canvasBitmap.getPixel(500, 899));
    }

    @Test
    public void resizeBitmapsRebuildsOnlyForANewShorterSideAndNeverBelowTheMinimum() {
        ClockDrawer drawer = new ClockDrawer();
        // Only the shorter side (here 200) decides the bitmap size.
        drawer.resizeBitmaps(300, 200);
        Bitmap face = drawer.customFace;
        drawer.lastMinute = 5;
        // The width changes but the shorter side is still 200, so the same face bitmap is kept and
        // the drawn minute is not forgotten.
        drawer.resizeBitmaps(400, 200);
        assertSame(face, drawer.customFace);
        assertEquals(5, drawer.lastMinute);
        // A new shorter side rebuilds the face, hands and background at 250 and resets
        // `lastMinute` to −1, so the next frame redraws.
        drawer.resizeBitmaps(400, 250);
        assertNotSame(face, drawer.customFace);
        assertEquals(250, drawer.customHands.getWidth());
        assertEquals(250, drawer.backgroundImage.getHeight());
        assertEquals(-1, drawer.lastMinute);
        // A request below the minimum is raised to `MIN_SIZE` rather than building tiny bitmaps.
        drawer.resizeBitmaps(10, 10);
        assertEquals(ClockDrawer.MIN_SIZE, drawer.customFace.getWidth());
    }

    @Test
    public void loadPreferencesTakesSizeAndOffsetOnlyInDaytimeMode() {
        // The hand colour is stored without alpha, and loading must make it opaque (0xff00ff00).
        // No `topmost_size` is stored, so its default of 64 shows up.
        prefs().edit().putInt("size", 70).putInt("dx", 20).putInt("dy", -30).putInt("color_hand", 0x00ff00)
                .putInt("topmost_x", 40).commit();
        ClockSettings settings = new ClockSettings();
        settings.loadPreferences(context, true);
        assertEquals(70, settings.size);
        assertEquals(20, settings.offsetX);
        assertEquals(-30, settings.offsetY);
        assertEquals(0xff00ff00, settings.handColor);
        assertEquals(40, settings.topmostX);
        assertEquals(64, settings.topmostSize);
        // With the flag false, the stored size and offsets are ignored and the defaults of 98, 0
        // and 0 return, while the test expects colours and floating-clock values to load as
        // before.
        settings.loadPreferences(context, false);
        assertEquals(98, settings.size);
        assertEquals(0, settings.offsetX);
        assertEquals(0, settings.offsetY);
    }

    @Test
    public void touchesOutsideAlignModeOrTheImageChangeNoOffset() {
        ViewClock clock = setup(Main.class).findViewById(R.id.clock);
        // The main screen's clock is not in align mode, so even a corner touch leaves the offset
        // at 0.
        touch(clock, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(0, clock.settings.offsetX);

        ViewClock align = setup(SetAlignSize.class).findViewById(R.id.clock);
        // A move at the left edge and mid-height sets only the horizontal offset to its −100
        // limit.
        touch(align, MotionEvent.ACTION_MOVE, 0, align.getHeight() / 2);
        assertEquals(-100, align.settings.offsetX);
        assertEquals(0, align.settings.offsetY);

        ViewImage image = setup(SetImageDial.class).viewImage;
        image.bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        image.settings.imageSize = 50;
        // Drawing first lays out the picture, so that `offsetX` and the image area exist before
        // the touches.
        draw(image);
        // A touch at y = 1, outside the drawn picture, leaves the vertical align alone.
        touch(image, MotionEvent.ACTION_DOWN, image.getWidth() / 2, 1);
        assertEquals(0, image.settings.imageAlignY);
        // A touch just inside the picture's left edge sets the horizontal align to −100.
        touch(image, MotionEvent.ACTION_DOWN, image.offsetX + 1, image.getHeight() / 2);
        assertEquals(-100, image.settings.imageAlignX);
    }

    @Test
    public void widget11TakesTheSmallerSideInStepsOfTenBetween100And1000() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widget = shadowOf(manager).createWidget(AppWidgetProvider11.class, R.layout.widget11);
        // Each row holds min width, max height and the expected size. That size is the smaller of
        // the two, cut down to a multiple of 10 and clamped to 100–1000: 357 → 350, 1234 → 1000,
        // 40 → 100.
        int[][] cases = { { 357, 900, 350 }, { 2000, 1234, 1000 }, { 40, 40, 100 } };
        for (int[] sizes : cases) {
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, sizes[0]);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, sizes[1]);
            manager.updateAppWidgetOptions(widget, options);
            shadowOf(manager).getAppWidgetProviderFor(widget).onUpdate(context, manager, new int[] { widget });
            View view = shadowOf(manager).getViewFor(widget);
            // The layout holds one view per size, with ids `s_` plus the size; the chosen one must
            // be visible.
            int id = context.getResources().getIdentifier("s_" + sizes[2], "id", context.getPackageName());
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
            Bitmap dial = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.dial)).getDrawable()).getBitmap();
            // The dial bitmap is drawn at exactly the chosen size.
            assertEquals(sizes[2], dial.getWidth());
        }
    }

    @Test
    public void presetClickRebuildsTheGradientAndGradientClickKeepsIt() {
        SetColor activity = setup(SetColor.class);
        ColorPickerDialog picker = new ColorPickerDialog(activity, 0xff000000, "t");
        idle();
        LinearLayout gradient = picker.dialogView.findViewById(R.id.gradient);
        // The gradient swatches have ids from 1000 upward, one per preset colour, so this picks
        // the middle one.
        TextView middle = picker.dialogView.findViewById(1000 + ColorPickerDialog.PRESET_COLORS.length / 2);
        int before = ((ColorDrawable) middle.getBackground()).getColor();

        // The test clicks the view with id 999 − 8 and expects it to set pure blue and to rebuild
        // the gradient, which changes the middle swatch's colour.
        picker.dialogView.findViewById(999 - 8).performClick();
        idle();
        assertEquals(0xff0000ff, picker.currentColor());
        int after = ((ColorDrawable) middle.getBackground()).getColor();
        assertNotEquals(before, after);
        assertTrue(gradient.getChildCount() == ColorPickerDialog.PRESET_COLORS.length);

        TextView first = picker.dialogView.findViewById(1000);
        // Clicking a gradient swatch takes its colour but does not rebuild the gradient, so the
        // middle swatch keeps the rebuilt colour.
        first.performClick();
        idle();
        assertEquals(((ColorDrawable) first.getBackground()).getColor(), picker.currentColor());
        assertEquals(after, ((ColorDrawable) middle.getBackground()).getColor());
    }
}
