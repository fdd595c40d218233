/*
 * Robolectric tests that open the app's screens, click their buttons and menu items, and check
 * what they start, show or store. The static helpers setup, nextStarted and draw are shared with
 * BehaviourRulesTest. The last test depends on the start-up that Robolectric runs before each test
 * having loaded an interstitial into AdHolder.
 */
package com.velnelin.photoclocklw_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import app.clock.face.ClockDrawer;
import app.parcel.account.ClockAnnouncer;
import app.parcel.ads.AdHolder;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Start-up, the clock screen and its menu, full screen, settings, widget help and the ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockScreensTest {

    /**
     * Runs the activity from create through resume and makes it visible.
     */
    static <T extends Activity> T setup(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Takes the next activity the screen started and returns its class name. If nothing was
     * started, the chained call throws.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Draws the view into a bitmap of the view's own size. Drawing also clears the view's dirty
     * flag, which the tests use to see whether a later step invalidated the view.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void startUpReadsFeaturesStartsAdsAndSpeechAndSetsMinSize() {
        Application app = RuntimeEnvironment.getApplication();
        // The features are marked present and the static fields are reset to null and 0, so the
        // checks show that onCreate fills them itself.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_APP_WIDGETS, true);
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        AdHolder.interstitialAd = null;
        ClockAnnouncer.ttsEngine = null;
        ClockDrawer.MIN_SIZE = 0;

        app.onCreate();

        assertTrue(ApplicationMy.hasLiveWallpaper);
        assertTrue(ApplicationMy.hasAppWidgets);
        assertTrue(ApplicationMy.pinWidgetSupported);
        assertNotNull(AdHolder.interstitialAd);
        assertNotNull(ClockAnnouncer.ttsEngine);
        // MIN_SIZE takes the pixel size of the clock_min_size dimension.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.clock_min_size), ClockDrawer.MIN_SIZE);
    }

    @Test
    public void clockScreenDrawsTheDialAndFollowsThePrefs() {
        Main main = setup(Main.class);
        ViewClock clock = main.findViewById(R.id.clock);
        // Drawing runs the renderer, which stores the drawn minute in lastMinute.
        Bitmap shot = draw(clock);
        assertTrue(clock.renderer.lastMinute >= 0);
        // The dial's colour fills the inner circle: points halfway to the rim are clear of markers,
        // and the hands cover at most three of these four.
        int cx = clock.getWidth() / 2, cy = clock.getHeight() / 2, r = Math.min(cx, cy) / 2;
        // r is half of the smaller half-size. For a 400 by 600 view that gives cx 200, cy 300 and
        // r 100.
        int dialPixels = 0;
        for (int[] p : new int[][] { { cx - r, cy }, { cx + r, cy }, { cx, cy - r }, { cx, cy + r } }) {
            if (shot.getPixel(p[0], p[1]) == clock.settings.dialColor) dialPixels++;
        }
        assertTrue(dialPixels > 0);
        ImageView back = main.findViewById(R.id.iv_back);
        // The background image view is painted in the settings' back colour.
        assertEquals(clock.settings.backColor, ((ColorDrawable) back.getBackground()).getColor());

        // The open screen follows pref changes: the window gains FLAG_KEEP_SCREEN_ON, and 0x123456
        // comes back with full alpha as 0xff123456.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putBoolean("keep_screen_on", true).putInt("color_dial", 0x123456).commit();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0xff123456, clock.settings.dialColor);

        // With the second hand shown each tick asks for a redraw.
        draw(clock);
        SettingsScreensTest.idle();
        assertTrue(clock.isDirty());

        // Two clicks in a row make a double tap, which speaks a time such as 9:05.
        ClockAnnouncer.ttsReady = true;
        ClockAnnouncer.ttsEngine.speak("", 0, null);
        clock.performClick();
        clock.performClick();
        assertTrue(shadowOf(ClockAnnouncer.ttsEngine).getLastSpokenText().matches("\\d{1,2}:\\d\\d.*"));

        // The OK button opens the settings screen.
        main.findViewById(R.id.ok).performClick();
        assertEquals(PreferenceActivityMy.class.getName(), nextStarted(main));
    }

    @Test
    public void mainMenuOpensWallpaperPickerScreensStoreAndShare() {
        Main main = setup(Main.class);
        ShadowActivity shadow = shadowOf(main);

        // Without live wallpaper support the item shows the not-supported toast. With support but
        // no picker it shows a fallback toast. Once a picker answers CHANGE_LIVE_WALLPAPER, the
        // intent it receives names the wallpaper service in its component extra.
        ApplicationMy.hasLiveWallpaper = false;
        shadow.clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        ApplicationMy.hasLiveWallpaper = true;
        shadow.clickMenuItem(R.id.set_as_wallpaper);
        assertEquals("Upps! Set as live wallpaper manually.", ShadowToast.getTextOfLatestToast());
        ComponentName picker = new ComponentName("com.example.wallpaper", "com.example.wallpaper.Picker");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(picker, filter);
        shadow.clickMenuItem(R.id.set_as_wallpaper);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(new ComponentName(main, WallpaperServiceMy.class),
                pick.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        shadow.clickMenuItem(R.id.widget_help);
        assertEquals(WidgetHelp.class.getName(), nextStarted(main));
        shadow.clickMenuItem(R.id.full_screen);
        assertEquals(AppFullScreen.class.getName(), nextStarted(main));

        // Rate us opens the store page through its market URI. With checkActivities on, no app
        // answers that intent, so a toast shows instead.
        Uri store = Uri.parse("market://details?id=" + main.getPackageName());
        shadow.clickMenuItem(R.id.rate_us);
        assertEquals(store, shadow.getNextStartedActivity().getData());
        shadowOf(main.getApplication()).checkActivities(true);
        shadow.clickMenuItem(R.id.rate_us);
        assertEquals(":(", ShadowToast.getTextOfLatestToast());

        // The share provider keeps its intent in the hidden ActivityChooserModel, which is reached
        // by reflection. The shared text is the app name, a space and the store URI.
        Object model = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.widget.ActivityChooserModel"), "get",
                ClassParameter.from(Context.class, main),
                ClassParameter.from(String.class, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Intent share = ReflectionHelpers.callInstanceMethod(model, "getIntent");
        assertEquals(main.getString(R.string.app_name) + " " + store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fullScreenHidesTheSettingsButtonTitleAndBars() {
        // Full screen hides the settings button and has no action bar. Gaining focus sets the
        // immersive sticky and hide-navigation flags.
        AppFullScreen screen = setup(AppFullScreen.class);
        assertEquals(View.GONE, screen.findViewById(R.id.ok).getVisibility());
        assertNull(screen.getActionBar());
        screen.onWindowFocusChanged(true);
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(flags, screen.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        // With live wallpaper support the live_wallpaper entry exists, and each listed key's click
        // starts the screen paired with it. The home item finishes the screen. Without support the
        // entry is left out.
        ApplicationMy.hasLiveWallpaper = true;
        PreferenceActivityMy settings = setup(PreferenceActivityMy.class);
        assertNotNull(settings.findPreference("live_wallpaper"));
        assertTrue(settings.findPreference("keep_screen_on") instanceof CheckBoxPreference);
        assertTrue(settings.findPreference("ss_high_brightness") instanceof CheckBoxPreference);
        Object[][] entries = { { "align_size", SetAlignSize.class }, { "colors", SetColor.class },
                { "show", SetShow.class }, { "time_to_speech", SetTimeToSpeech.class },
                { "image", SetImageDial.class }, { "background_image", SetImageBack.class } };
        for (Object[] entry : entries) {
            Preference preference = settings.findPreference((String) entry[0]);
            preference.getOnPreferenceClickListener().onPreferenceClick(preference);
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted(settings));
        }
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());

        ApplicationMy.hasLiveWallpaper = false;
        assertNull(setup(PreferenceActivityMy.class).findPreference("live_wallpaper"));
    }

    @Test
    public void widgetHelpShowsItsTextAndABanner() {
        WidgetHelp help = setup(WidgetHelp.class);
        // The first child of the content layout holds the help text, and the banner view reads Ad.
        ViewGroup layout = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.widget_help_text), ((TextView) layout.getChildAt(0)).getText().toString());
        TextView banner = help.findViewById(R.id.yandex_view);
        assertEquals("Ad", banner.getText().toString());
    }

    @Test
    public void interstitialShowsAfterOkAndTheNextOneLoads() {
        // OK on SetShow finishes the screen, and afterwards AdHolder holds a different ad object,
        // so showing one ad loads the next.
        InterstitialAd loaded = AdHolder.interstitialAd;
        assertNotNull(loaded);
        SetShow show = setup(SetShow.class);
        show.findViewById(R.id.ok).performClick();
        assertTrue(show.isFinishing());
        assertNotNull(AdHolder.interstitialAd);
        assertNotSame(loaded, AdHolder.interstitialAd);
    }
}
