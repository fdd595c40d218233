/*
 * A custom view that draws the clock through a ClockDrawer, using ClockSettings loaded from
 * preferences when the view is built. onDraw redraws the dial face into renderer.customFace only
 * when the minute changes. It then draws the rendered frame at the offset given by the settings.
 * redrawOnTick decides whether a tick needs a redraw, and onSizeChanged resizes the bitmaps and
 * redraws the background. When the view's tag is "align_mode", touches set offsetX and offsetY as
 * percentages of the free space, clamped to -100..100.
 */
package com.velnelin.photoclocklw_7;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;

import java.util.Calendar;

public class ViewClock extends View {

    public ClockSettings settings;
    public ClockDrawer renderer;
    /**
     * Set only from the layout tag in the constructor. It switches touch handling to offset
     * dragging.
     */
    public boolean alignMode = false;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // redraw the clock bitmap once per minute
        Calendar now = Calendar.getInstance();
        // customFace is redrawn only when the minute changes. Other frames reuse it.
        if (now.get(Calendar.MINUTE) != renderer.lastMinute) {
            renderer.lastMinute = now.get(Calendar.MINUTE);
            renderer.drawDialFace(renderer.customFace, settings, false);
        }
        // Runs every frame: the current frame is rendered and drawn at the offset given by
        // settings.
        renderer.drawOffsetBitmap(canvas, settings, renderer.renderFrame(settings));
    }

    /**
     * The redraw of each second's tick. With the second hand hidden only a new minute redraws;
     * lastMinute -1 always forces a redraw.
     */
    public void redrawOnTick() {
        if (!settings.showSecondHand && renderer.lastMinute != -1 && Calendar.getInstance().get(Calendar.MINUTE) == renderer.lastMinute) {
            return;
        }
        invalidate();
    }

    public ViewClock(Context context, AttributeSet attrs) {
        super(context, attrs);

        settings = new ClockSettings();
        renderer = new ClockDrawer();

        // The View constructor has already read any android:tag attribute, so the tag is available
        // here.
        String align_mode = (String) this.getTag();
        if (align_mode != null && align_mode.equals("align_mode")) {
            alignMode = true;
        }

        // The preferences are loaded after alignMode is known, because the flag is passed to the
        // loader.
        settings.loadPreferences(context, alignMode);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmaps are resized before the background is drawn, so the background is painted at
        // the new size.
        renderer.resizeBitmaps(w, h);
        renderer.drawBackground(getContext(), settings);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alignMode) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // distance from view  border to any hand end
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Free space on each side, based on computeHandLength. For example, width 1000
                // with length 600 gives 200. A touch at x 650 is 150 from the center, which gives
                // 150*100/200 = 75. A touch at 900 gives 200, which is clamped to 100. Zero
                // padding gives 0 and avoids dividing by zero.
                int paddingHor = (getWidth() - settings.computeHandLength(renderer.customFace)) / 2; // align wide
                int shiftX = x - getWidth()/2;
                settings.offsetX = paddingHor == 0 ? 0 : shiftX * 100 / paddingHor;
                settings.offsetX = Math.max(-100, Math.min(100, settings.offsetX));

                int paddingVert = (getHeight() - settings.computeHandLength(renderer.customFace)) / 2; // align long
                int shiftY = y - getHeight()/2;
                // The same mapping vertically, using the height and the vertical shift from the
                // center.
                settings.offsetY = paddingVert == 0 ? 0 : shiftY * 100 / paddingVert;
                settings.offsetY = Math.max(-100, Math.min(100, settings.offsetY));

                invalidate();
            }

            // In align mode every touch event is consumed, including those other than down and
            // move.
            return true;
        }
        else {
            return super.onTouchEvent(event);
        }
    }
}
