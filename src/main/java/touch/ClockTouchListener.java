/*
 * Each touch goes to the service's gesture detector first, so taps still reach the double-tap
 * listener. The raw screen position is then compared with the one the service stored at the
 * previous event.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.velnelin.photoclocklw_7.ServiceTopmost;

/**
 * Hands each touch of the floating clock to its gesture detector and moves the window by a drag.
 */
public final class ClockTouchListener implements View.OnTouchListener {

    public final int kind;
    public final ServiceTopmost service;

    public ClockTouchListener(int kind, ServiceTopmost service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        service.gestureDetector.onTouchEvent(event);
        int x = Math.round(event.getRawX());
        int y = Math.round(event.getRawY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move shifts the window by the distance since the last event: x going from 100 to
            // 130 adds 30. clampToScreen keeps the window on screen before the layout is updated.
            service.layoutParams.x += x - service.lastTouchX;
            service.layoutParams.y += y - service.lastTouchY;
            service.clampToScreen();
            service.windowManager.updateViewLayout(service.clockView, service.layoutParams);
        }
        // Stored on every action, so a new touch-down resets the base and the first move does not
        // jump.
        service.lastTouchX = x;
        service.lastTouchY = y;
        return true;
    }
}
