package clock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.velnelin.photoclocklw_7.R;
import com.velnelin.photoclocklw_7.ServiceTopmost;
import com.velnelin.photoclocklw_7.SetTopmost;

/**
 * Turns the floating clock on or off: stores topmost_on, enables the size controls, asks for the
 * overlay permission where it is missing, then starts or stops the service.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SetTopmost activity;
    public final int kind;

    public SwitchListener(SetTopmost activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("topmost_on", isChecked).apply();
        activity.sizeSeekBar.setEnabled(isChecked);
        activity.findViewById(R.id.tv_size).setEnabled(isChecked);
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        ServiceTopmost.startIfEnabled(activity);
    }
}
