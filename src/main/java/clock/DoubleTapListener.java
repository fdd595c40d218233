/*
 * Handles the tap callbacks of the floating clock's gesture detector, and only the double tap
 * acts. Each double tap reads the service's current clock settings, so switching the option takes
 * effect at once, and passes the service to the time announcer.
 */
package clock;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.parcel.account.ClockAnnouncer;

import com.velnelin.photoclocklw_7.ServiceTopmost;

/**
 * A double tap on the floating clock speaks the time, when the double tap option is on.
 */
public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

    public final int kind;
    public final ServiceTopmost service;

    public DoubleTapListener(int kind, ServiceTopmost service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (service.clockView.settings.ttsDoubleTap) {
            ClockAnnouncer.speakTime(service);
        }
        // The double tap counts as handled even when speech is off.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
