/*
 * Callback for TextToSpeech start-up: it sets ClockAnnouncer's ready flag and, if an announcement
 * is waiting, speaks the time with the stored context.
 */
package app.clock.face;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.parcel.account.ClockAnnouncer;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final Context context;

    public SpeechInitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInit(int status) {
        ClockAnnouncer.ttsReady = true;
        if (ClockAnnouncer.pendingAnnounce)
            ClockAnnouncer.speakTime(context);
    }
}
