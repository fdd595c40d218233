/*
 * Speaks the current time through one shared static TextToSpeech engine and also holds static
 * helpers for ad setup and argument or thread checks. initTts must run first: speakTime does
 * nothing while ttsEngine is null and only sets pendingAnnounce while ttsReady is false.
 * maybeAnnounce and announceEveryMinutes are the two triggers, and both end in speakTime.
 */
package app.parcel.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import com.velnelin.photoclocklw_7.R;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.clock.face.ClockSettings;
import app.clock.face.InitListener;
import app.clock.face.SpeechInitListener;
import app.parcel.ads.AdHolder;

public final class ClockAnnouncer {
    /**
     * Set by initTts; while it is null, speakTime returns without speaking or marking anything.
     */
    public static TextToSpeech ttsEngine;
    public static boolean ttsReady = false;
    /**
     * Set by speakTime when a request arrives before the engine is ready; nothing in this class
     * reads or clears it.
     */
    public static boolean pendingAnnounce = false;
    /**
     * Time in ms of the previous maybeAnnounce call; starting at 0 means the first call never
     * counts as a double tap.
     */
    public static long lastAnnounceTime = 0;

    // Two calls within 300 ms count as a double tap.
    public static void maybeAnnounce(final Context context, final ClockSettings clockSettings) {
        long timeSinceLastAnnounce = System.currentTimeMillis() - lastAnnounceTime;
        if (timeSinceLastAnnounce < 300 && clockSettings.ttsDoubleTap) {
            speakTime(context);
        }
        // Updated on every call, even when ttsDoubleTap is off, so taps at 0, 200 and 400 ms
        // announce on the second and the third tap.
        lastAnnounceTime = System.currentTimeMillis();
    }

    public static void checkNotOnMainThread(final String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void initAds(final Context context) {
        MobileAds.setUserConsent(true);
        MobileAds.initialize(context, new InitListener(context));
    }

    /**
     * Sizes are in dp: a 1080 by 2400 px screen at density 2.75 gives width round(392.7) = 393 and
     * inline height round(872.7) / 3 = 291 after integer division; the sticky size uses only the
     * width.
     */
    public static void loadBanner(final BannerAdView banner, final boolean isSticky) {
        final Context context = banner.getContext();
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int viewWidth = Math.round(metrics.widthPixels / metrics.density);
        final int viewHeight = Math.round(metrics.heightPixels / metrics.density) / 3;
        final BannerAdSize adSize = isSticky ? BannerAdSize.stickySize(context, viewWidth)
                : BannerAdSize.inlineSize(context, viewWidth, viewHeight);
        banner.setAdSize(adSize);
        banner.setAdUnitId(banner.getContext().getString(R.string.yandex_banner_id));
        final AdRequest request = new AdRequest.Builder().build();
        banner.loadAd(request);
    }

    public static void showInterstitial(final Activity activity) {
        if (AdHolder.interstitialAd != null) {
            AdHolder.interstitialAd.show(activity);
        }
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(final T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(final T obj, final Object o) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(o));
        }
        return obj;
    }

    @EnsuresNonNull("#1")
    public static String checkNotEmpty(final String s) {
        // TextUtils.isEmpty rejects both null and "", but a whitespace-only string such as " "
        // passes.
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    public static void checkHandlerThread(final Handler handler) {
        final Looper looper = Looper.myLooper();
        // Compares the calling thread's looper with the handler's; a caller with a looper gets
        // text like "Must be called on main thread, but got worker.", and a thread with no looper
        // gets the second form.
        if (looper != handler.getLooper()) {
            String msg;
            if (looper != null) {
                final String currentName = looper.getThread().getName();
                final String handlerName = handler.getLooper().getThread().getName();
                final StringBuilder sb = new StringBuilder(36 + String.valueOf(currentName).length() + String.valueOf(handlerName).length());
                sb.append("Must be called on ");
                sb.append(handlerName);
                sb.append(" thread, but got ");
                sb.append(currentName);
                sb.append(".");
                msg = sb.toString();
            } else {
                final String handlerName = handler.getLooper().getThread().getName();
                final StringBuilder sb2 = new StringBuilder(52 + String.valueOf(handlerName).length());
                sb2.append("Must be called on ");
                sb2.append(handlerName);
                sb2.append(" thread, but got null current looper.");
                msg = sb2.toString();
            }
            throw new IllegalStateException(msg);
        }
    }

    public static void checkArgument(final boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(final boolean b, final Object o) {
        if (!b) {
            throw new IllegalStateException(String.valueOf(o));
        }
    }

    public static void initTts(final Context context) {
        // SpeechInitListener receives the engine's init callback; calling this again replaces the
        // stored engine.
        ttsEngine = new TextToSpeech(context, new SpeechInitListener(context));
    }

    public static void announceEveryMinutes(final Context context, final ClockSettings clockSettings) {
        final Calendar instance = Calendar.getInstance();
        // Fires only during second 0 of a minute divisible by ttsInterval: 15 gives :00, :15, :30
        // and :45, while 7 leaves a 4-minute gap from :56 to :00. A value of 0 or less disables it
        // and keeps the modulo from dividing by zero, and each call made within that second speaks
        // again.
        if (clockSettings.ttsInterval > 0 && instance.get(Calendar.SECOND) == 0
                && instance.get(Calendar.MINUTE) % clockSettings.ttsInterval == 0) {
            speakTime(context);
        }
    }

    // Speaks the time now, or marks it pending until the engine is ready.
    public static void speakTime(final Context context) {
        final Calendar instance = Calendar.getInstance();
        final boolean is24HourFormat = DateFormat.is24HourFormat(context);
        // H and h print the hour with no leading zero, for example 15:05 in 24-hour mode and 3:05
        // in 12-hour mode.
        final String format = new SimpleDateFormat(is24HourFormat ? "H:mm" : "h:mm").format(instance.getTime());
        String text = format;
        if (!is24HourFormat) {
            final StringBuilder sb = new StringBuilder(format);
            // The AM/PM marker is appended with no space and in the default locale, giving text
            // like 3:05PM.
            sb.append(new SimpleDateFormat("a").format(instance.getTime()));
            text = sb.toString();
        }
        if (ClockAnnouncer.ttsEngine != null) {
            if (ClockAnnouncer.ttsReady) {
                try {
                    // QUEUE_FLUSH makes this utterance replace any speech already queued.
                    ClockAnnouncer.ttsEngine.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                } catch (IllegalArgumentException ex) {}
            } else {
                ClockAnnouncer.pendingAnnounce = true;
            }
        }
    }
}
