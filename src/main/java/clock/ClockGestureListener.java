package clock;

import android.view.GestureDetector;

import com.velnelin.photoclocklw_7.ServiceTopmost;

/**
 * Gesture listener of the floating clock; its double taps go to DoubleTapListener.
 */
public final class ClockGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final ServiceTopmost service;

    public ClockGestureListener(int kind, ServiceTopmost service) {
        this.kind = kind;
        this.service = service;
    }
}
