package task;

import android.os.Handler;

import com.velnelin.photoclocklw_7.DreamServiceMy;
import com.velnelin.photoclocklw_7.ServiceTopmost;
import com.velnelin.photoclocklw_7.ViewClock;

import java.util.Calendar;

/**
 * Redraws the owner's clock just after each whole second and posts itself again on the owner's
 * handler. The kind names the owner: 15 for DreamServiceMy, 16 for ServiceTopmost.
 */
public final class UpdateTask implements Runnable {

    public final int kind;
    public final Object owner;

    public UpdateTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewClock clockView;
        Handler handler;
        if (kind == 15) {
            clockView = ((DreamServiceMy) owner).clockView;
            handler = ((DreamServiceMy) owner).handler;
        } else {
            clockView = ((ServiceTopmost) owner).clockView;
            handler = ((ServiceTopmost) owner).handler;
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
        clockView.redrawOnTick();
    }
}
