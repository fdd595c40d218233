package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnelin.photoclocklw_7.ServiceTopmost;

/**
 * Screen and time events for the floating clock: screen off pauses its updates, screen on resumes
 * them, a time or time-zone change redraws at once, a configuration change keeps it on the screen.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {

    public final ServiceTopmost service;
    public final int kind;

    public TimeChangeReceiver(ServiceTopmost service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            service.handler.removeCallbacks(service.updateTask);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            service.handler.post(service.updateTask);
        } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
            service.screenHeight = service.windowManager.getDefaultDisplay().getHeight();
            service.screenWidth = service.windowManager.getDefaultDisplay().getWidth();
            service.clampToScreen();
            service.windowManager.updateViewLayout(service.clockView, service.layoutParams);
        } else {
            service.clockView.renderer.lastMinute = -1;
            service.clockView.invalidate();
        }
    }
}
