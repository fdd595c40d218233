package helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up shared by the screens.
 */
public final class ActivityHelper {

    /**
     * Shows the screen full screen, or with the status bar.
     */
    public static void setup(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
