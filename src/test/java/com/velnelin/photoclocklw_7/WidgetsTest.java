/*
 * Tests both home-screen widget providers through Robolectric's widget-manager shadow, then opens
 * each config activity with the widget's id, changes a setting, presses OK and reads the widget's
 * view again. Each saved choice is checked in shared preferences under a key ending in the widget
 * id, along with the result sent back to the launcher. Further tests cover the pin receiver, which
 * opens the config screen, and a config screen started without an id, which finishes itself.
 */
package com.velnelin.photoclocklw_7;

import static com.velnelin.photoclocklw_7.SettingsScreensTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The two home-screen widgets, their settings screens and the pinned widget.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * The shadow creates widgets and returns their inflated views, so no launcher is needed.
     */
    final AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
    final ShadowAppWidgetManager widgets = shadowOf(manager);

    /**
     * Puts the id under EXTRA_APPWIDGET_ID as a launcher would; setup() runs create, start and
     * resume, so views and dialogs exist when this returns.
     */
    static <T extends Activity> T configure(Class<T> type, int widget) {
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void widget11ShowsTheDialAtItsSizeWithThePickedHands() {
        int widget = widgets.createWidget(AppWidgetProvider11.class, R.layout.widget11);
        View view = widgets.getViewFor(widget);
        // Only the 100 size block shows, which matches the 100-pixel dial bitmap checked below.
        assertEquals(View.VISIBLE, view.findViewById(R.id.s_100).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.s_110).getVisibility());
        ImageView dial = view.findViewById(R.id.dial);
        assertEquals(100, ((BitmapDrawable) dial.getDrawable()).getBitmap().getWidth());
        // Before any colour is picked, the widget shows the ac_w hands view.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ac_w).getVisibility());

        ActivityWidgetConfig11 config = configure(ActivityWidgetConfig11.class, widget);
        // The first time the config screen opens, it shows the restrictions hint in a dialog.
        assertEquals(config.getString(R.string.hint_widget_restrictions),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // BannerAdView.loadAd sets the text to "Ad", so this shows the screen loaded its banner.
        assertEquals("Ad", ((TextView) config.findViewById(R.id.yandex_view)).getText().toString());
        // Clicking tb1 picks colour index 1, which is black, and clears tb0, so the toggles act as
        // one choice.
        config.findViewById(R.id.tb1).performClick();
        assertEquals(Color.BLACK, config.clockView.settings.handColor);
        assertTrue(((ToggleButton) config.findViewById(R.id.tb1)).isChecked());
        assertFalse(((ToggleButton) config.findViewById(R.id.tb0)).isChecked());
        // OK saves the index, returns RESULT_OK with the widget id and rebuilds the widget.
        config.findViewById(R.id.ok).performClick();

        assertEquals(1, prefs().getInt("color_index_widget" + widget, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(widget, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        view = widgets.getViewFor(widget);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ac_b).getVisibility());
        // After the rebuild, ac_w is gone from the view tree rather than hidden.
        assertNull(view.findViewById(R.id.ac_w));

        // Clearing the recorded dialogs makes the next check see only what the second opening
        // shows. No dialog appears then, so the hint shows once per widget.
        ShadowAlertDialog.reset();
        configure(ActivityWidgetConfig11.class, widget);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void widget12SetsTheDialAndHandsAndItsConfigDropsTheSecondHand() {
        int widget = widgets.createWidget(AppWidgetProvider12.class, R.layout.widget12);
        View clock = widgets.getViewFor(widget);
        // The clock's dial and hand drawables are private fields, so they are read by reflection.
        assertNotNull(ReflectionHelpers.getField(clock, "mDial"));
        assertNotNull(ReflectionHelpers.getField(clock, "mHourHand"));
        assertNotNull(ReflectionHelpers.getField(clock, "mSecondHand"));

        ActivityWidgetConfig12 config = configure(ActivityWidgetConfig12.class, widget);
        assertEquals("Ad", ((TextView) config.findViewById(R.id.yandex_view)).getText().toString());
        ((CheckBox) config.findViewById(R.id.show_second_hand)).setChecked(false);
        config.findViewById(R.id.ok).performClick();
        // The default here is true, so false can only come from the saved setting.
        assertFalse(prefs().getBoolean("second_hand_widget" + widget, true));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        // After OK, the rebuilt clock has no second-hand drawable.
        assertNull(ReflectionHelpers.getField(widgets.getViewFor(widget), "mSecondHand"));
    }

    @Test
    public void pinnedWidgetOpensItsConfig() {
        // onReceive is called directly with id 7; no widget has to exist.
        new BroadcastReceiverPin().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityWidgetConfig12.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The receiver starts the activity from a non-activity context, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void configWithoutAWidgetIdFinishes() {
        // With no widget-id extra, both config screens finish during setup.
        assertTrue(Robolectric.buildActivity(ActivityWidgetConfig11.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ActivityWidgetConfig12.class).setup().get().isFinishing());
    }
}
