/*
 * Renders an analog clock face into square bitmaps. resizeBitmaps allocates the face, hands and
 * background bitmaps at the smaller screen side. drawBackground crops a loaded picture into the
 * background bitmap, and drawDialFace paints the rim, dial, picture, markers, numbers and the hour
 * and minute hands. renderFrame then either returns the face as is or copies it into the hands
 * bitmap and adds the second hand. All drawing shares one Canvas and one Paint, so each draw
 * method retargets the canvas and resets the paint before use, and loadMinSize must run first
 * because MIN_SIZE stays 0 until it does.
 */
package app.clock.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import app.parcel.image.ImageLoader;

import com.velnelin.photoclocklw_7.R;

import java.util.Calendar;

public class ClockDrawer {

    /**
     * Smallest bitmap side in pixels, read from resources by loadMinSize; resizeBitmaps uses it as
     * a floor and as the fallback size when allocation fails.
     */
    public static int MIN_SIZE;

    /**
     * Set back to -1 whenever resizeBitmaps recreates the bitmaps, marking the cached minute as
     * unknown.
     */
    public int lastMinute = -1;
    public int lastSecond = -1;
    /**
     * Shared by drawHands and drawDialFace; each resets it first, so no colour, shader or stroke
     * carries over between calls.
     */
    public Paint customPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled by drawDialFace with the bounds of one digit at the number text size, used to centre
     * the hour numbers.
     */
    public Rect textBounds = new Rect();
    public Bitmap customFace;
    /**
     * Scratch bitmap that renderFrame fills with a copy of customFace plus the second hand.
     */
    public Bitmap customHands;
    /**
     * Single canvas whose target changes with setBitmap on every draw call.
     */
    public Canvas paintCanvas = new Canvas();
    public Bitmap backgroundImage;

    /**
     * Centres the bitmap, then shifts it by offset/200 of the space the hand length leaves free.
     * For a 600-wide canvas, a 500-high bitmap and size 98, the hand length is 487, so offsetX 100
     * gives ox = 50 + 113 * 100 / 200 = 106 in int arithmetic.
     */
    public void drawOffsetBitmap(Canvas canvas, ClockSettings settings, Bitmap bmp) {
        int dw = canvas.getWidth() - bmp.getHeight();
        int dh = canvas.getHeight() - bmp.getHeight();
        int ox = dw / 2 + (canvas.getWidth() - settings.computeHandLength(bmp)) * settings.offsetX / 200;
        int oy = dh / 2 + (canvas.getHeight() - settings.computeHandLength(bmp)) * settings.offsetY / 200;
        canvas.drawBitmap(bmp, ox, oy, null);
    }

    /* type: 0 = hour hand, 1 = minute hand, 2 = second hand; a widget's hand points to 12 */
    public void drawHands(int type, Bitmap bitmap, ClockSettings settings, boolean forWidget) {
        // The target is not erased, so the hand is drawn over whatever the bitmap already holds,
        // such as the face.
        Canvas canvas = paintCanvas;
        canvas.setBitmap(bitmap);

        int length = settings.computeHandLength(bitmap);
        // Both centre coordinates come from the height, which relies on the square bitmaps that
        // resizeBitmaps creates.
        float x = bitmap.getHeight() / 2.0f;
        float h = length / 2.0f;

        Calendar currentCal = Calendar.getInstance();
        customPaint.reset();
        customPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        customPaint.setStrokeCap(Cap.ROUND);
        customPaint.setColor(type == 2 ? settings.secondHandColor : settings.handColor);

        // Shadow blur and offset grow with hand length; widget hands get no shadow.
        if (!forWidget) {
            float sl = h / 200;
            customPaint.setShadowLayer(h / 150, sl, sl, 0x40000000);
        }

        if (type == 0 && !forWidget) {
            customPaint.setAlpha(0);
            canvas.drawCircle(x, x, h * 0.045f, customPaint);
            customPaint.setAlpha(255);
        }

        float rad;

        // Widget hands stay at angle 0, pointing straight up to 12.
        if (forWidget) {
            rad = 0.0f;
        } else {
            switch (type) {
            case 0: {
                // The hour angle moves smoothly with the minutes: 3:30 gives (3 + 0.5) * 30 = 105
                // degrees. Calendar.HOUR runs 0 to 11, so noon reads 0.
                rad = (currentCal.get(Calendar.HOUR) + currentCal.get(Calendar.MINUTE) / 60.0f) *
                        360.0f / 12;
                break;
            }
            case 1:
                // Six degrees per minute or second, in whole units, so these hands step rather
                // than sweep.
                rad = currentCal.get(Calendar.MINUTE) * 6;
                break;
            case 2:
                rad = currentCal.get(Calendar.SECOND) * 6;
                break;
            default:
                rad = 0.0f;
                break;
            }
        }

        rad = (float) Math.toRadians(rad);

        // Hour and minute hands are single round-capped lines from tip to centre; the hour hand is
        // wider (0.035 against 0.03 of length) and shorter (0.57 against 0.8 of half the length).
        if (type != 2) {
            float w = length * (type == 0 ? 0.035f : 0.03f);
            float len = h * (type == 0 ? 0.57f : 0.8f);
            float x0 = handX(rad, len, x);
            float y0 = handY(rad, len, x);
            customPaint.setStrokeWidth(w);
            canvas.drawLine(x0, y0, x, x, customPaint);
            // The shadow is cleared before the hub so the hub casts none.
            customPaint.clearShadowLayer();
            if (type == 1)
                canvas.drawCircle(x, x, h * 0.045f, customPaint);
        } else {
            // The second hand is a thin line to the tip plus a thicker tail on the far side of the
            // centre.
            float len = h * 0.85f;
            float x0 = handX(rad, len, x);
            float y0 = handY(rad, len, x);
            customPaint.setStrokeWidth(h / 50);
            canvas.drawLine(x0, y0, x, x, customPaint);

            len = h * 0.28f;
            // Adding pi points the tail opposite the tip, at 0.28 of half the length.
            x0 = handX((float) (rad + Math.PI), len, x);
            y0 = handY((float) (rad + Math.PI), len, x);
            customPaint.setStrokeWidth(h / 25);
            canvas.drawLine(x0, y0, x, x, customPaint);

            customPaint.clearShadowLayer();
            canvas.drawCircle(x, x, h * 0.035f, customPaint);
        }
    }

    /**
     * Angles run clockwise from 12: rad 0 gives (x, x - len) and rad pi/2 gives (x + len, x).
     */
    public final float handX(float rad, float len, float x) {
        return len * (float) Math.sin(rad) + x;
    }

    /**
     * Subtracting the cosine puts angle 0 above the centre, because canvas y grows downward.
     */
    public final float handY(float rad, float len, float x) {
        return x - len * (float) Math.cos(rad);
    }

    /**
     * Needs resizeBitmaps to have created both bitmaps and the face to be drawn already. With the
     * second hand on, the face is copied into customHands and the hand drawn there, so customFace
     * itself never holds a second hand.
     */
    public Bitmap renderFrame(ClockSettings settings) {
        Bitmap result;
        if (settings.showSecondHand) {
            // Erased on every call so the previous second hand does not remain.
            customHands.eraseColor(Color.TRANSPARENT);
            paintCanvas.setBitmap(customHands);
            paintCanvas.drawBitmap(customFace, 0, 0, null);
            drawHands(2, customHands, settings, false);
            result = customHands;
        } else {
            result = customFace;
        }
        return result;
    }

    /**
     * Bitmaps are square with the shorter screen side, and are recreated only when that side
     * differs from the current face width or no face exists yet.
     */
    public void resizeBitmaps(int w, int h) {
        int length = Math.min(w, h);
        if (customFace == null || length != customFace.getWidth()) {
            if (customFace != null) {
                customFace.recycle();
                customFace = null;
            }
            if (customHands != null) {
                customHands.recycle();
                customHands = null;
            }
            if (backgroundImage != null) {
                backgroundImage.recycle();
                backgroundImage = null;
            }

            // The side is floored at MIN_SIZE before allocation.
            length = Math.max(length, MIN_SIZE);

            try {
                customFace = Bitmap.createBitmap(length, length, Config.ARGB_8888);
                customHands = Bitmap.createBitmap(length, length, Config.ARGB_8888);
                backgroundImage = Bitmap.createBitmap(length, length, Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                customFace = Bitmap.createBitmap(MIN_SIZE, MIN_SIZE, Config.ARGB_8888);
                customHands = Bitmap.createBitmap(MIN_SIZE, MIN_SIZE, Config.ARGB_8888);
            }

            lastMinute = -1;
        }
    }

    /**
     * Picks a square crop inside a w by h image, centred and then shifted by the align
     * percentages. With w 400, h 300, imageSize 100 and imageAlignX 50: dim 300, dx 100, left = 50
     * + 25 = 75, right 375, while top stays 0 because dy is 0.
     */
    public static Rect computeBounds(int w, int h, ClockSettings settings) {
        Rect bounds = new Rect();
        // dim is imageSize percent of the shorter side, at least 1 pixel.
        int dim = Math.max(1, Math.round(Math.min(w, h) * settings.imageSize / 100.0f));
        int dx = w - dim;
        int dy = h - dim;
        bounds.left = Math.max(0, Math.round(dx / 2 + dx / 2.0f * settings.imageAlignX / 100));
        bounds.right = Math.min(bounds.left + dim, w);
        bounds.top = Math.max(0, Math.round(dy / 2 + dy / 2.0f * settings.imageAlignY / 100));
        bounds.bottom = Math.min(bounds.top + dim, h);
        return bounds;
    }

    /**
     * Must run before resizeBitmaps.
     */
    public static void loadMinSize(Context context) {
        MIN_SIZE = context.getResources().getDimensionPixelSize(R.dimen.clock_min_size);
    }

    /**
     * Clears the background bitmap first, so it stays transparent when no picture loads.
     */
    public void drawBackground(Context context, ClockSettings settings) {
        if (backgroundImage != null) {
            backgroundImage.eraseColor(Color.TRANSPARENT);
            Bitmap source = ImageLoader.load(context, null, true);
            if (source != null) {
                Rect src = computeBounds(source.getWidth(), source.getHeight(), settings);
                // The crop fills a centred square whose side is the hand length: width 502 at size
                // 98 gives dim 489 and padding 6.5.
                final float dim = settings.computeHandLength(backgroundImage);
                final float padding = (backgroundImage.getWidth() - dim) / 2;
                Canvas canvas = new Canvas(backgroundImage);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                canvas.drawBitmap(source, src, new RectF(padding, padding, padding + dim, padding + dim), paint);
                // The loaded bitmap is recycled as soon as it has been copied.
                source.recycle();
            }
        }
    }

    /**
     * Draws the full static face into the given bitmap, replacing its contents.
     */
    public void drawDialFace(Bitmap bitmap, ClockSettings settings, boolean forWidget) {
        final int length = settings.computeHandLength(bitmap);
        final float centerX = bitmap.getHeight() / 2.0f;

        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = paintCanvas;
        canvas.setBitmap(bitmap);

        /* Prepare the paint */
        Paint paint = customPaint;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Align.CENTER);

        /* Calculate sizes */
        float radMinute = length * 0.885f / 2;
        float radMarkerSm = length * 0.005f;
        float radMarkerLg = length * 0.015f;
        float strokeWidth = length * 0.0025f;
        float radFaceInner = length * 0.93f / 2;
        float radText = length * 0.39f;

        /* Face outer rim */
        Shader shader = new LinearGradient(0, 0, length, length, 0xff808080,
                0xff101010, Shader.TileMode.CLAMP);
        // Rim as three rings: a light-to-dark gradient, a black band, then a reversed gradient,
        // which gives a bevelled edge.
        paint.setShader(shader);
        canvas.drawCircle(centerX, centerX, length * 1.0f / 2, paint);
        paint.setShader(null);

        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerX, length * 0.98f / 2, paint);

        shader = new LinearGradient(0, 0, length, length, 0xff101010,
                0xff808080, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawCircle(centerX, centerX, length * 0.95f / 2, paint);
        paint.setShader(null);

        /* Dial background */
        paint.setColor(settings.dialColor);
        // The dial colour fills the inner circle under the picture and shows through its
        // transparent parts.
        canvas.drawCircle(centerX, centerX, radFaceInner, paint);

        /* Background image */
        if (backgroundImage != null) {
            // The unscaled clamped shader maps the background bitmap from the canvas origin, and
            // drawing a circle with it crops the picture to the dial.
            BitmapShader imageShader = new BitmapShader(backgroundImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(imageShader);
            canvas.drawCircle(centerX, centerX, radFaceInner, paint);
            paint.setShader(null);
        }

        /* Markers */
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(length * 0.06f);
        // One digit is measured once; its height centres every number vertically.
        paint.getTextBounds("0", 0, 1, textBounds);
        paint.setTextAlign(Align.CENTER);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        // Sixty markers, one every 6 degrees; every fifth, on the hours, is three times larger.
        for (int a = 0; a < 60; ++a) {
            final float ang = (float) Math.toRadians(a * 6);
            final float x = handX(ang, radMinute, centerX);
            final float y = handY(ang, radMinute, centerX);

            final float radX = (a % 5 == 0) ? radMarkerLg : radMarkerSm;

            // Each marker is stroked in black, then filled in the marker colour, leaving a thin
            // dark outline.
            paint.setColor(Color.BLACK);
            paint.setStyle(Style.STROKE);
            canvas.drawCircle(x, y, radX, paint);

            paint.setColor(settings.markerColor);
            paint.setStyle(Style.FILL);
            canvas.drawCircle(x, y, radX, paint);

            if (settings.showNumbers && a % 5 == 0) {
                // Position 0 is the top, labelled 12.
                int hr = a / 5;
                if (hr == 0)
                    hr = 12;

                float tx = handX(ang, radText, centerX);
                float ty = handY(ang, radText, centerX);

                float dx = 0.0f;

                // Numbers 3, 9 and 10 are nudged sideways by a quarter of a digit width: 9 to the
                // left, 3 and 10 to the right.
                switch (hr) {
                case 3:
                    dx = textBounds.width() / 4.0f;
                    break;
                case 9:
                    dx = -textBounds.width() / 4.0f;
                    break;
                case 10:
                    dx = textBounds.width() / 4.0f;
                    break;
                default:
                    dx = 0.0f;
                    break;
                }

                tx += dx;

                paint.setColor(Color.BLACK);
                paint.setStyle(Style.STROKE);
                // The baseline drops half a digit height so the text centres on the ring point;
                // the number is outlined and filled like the markers.
                canvas.drawText("" + hr, tx, ty + textBounds.height() / 2f, paint);
                paint.setColor(settings.markerColor);
                paint.setStyle(Style.FILL);
                canvas.drawText("" + hr, tx, ty + textBounds.height() / 2f, paint);
            }
        }

        /* Hour / minute hands */
        if (!forWidget) {
            // On the full clock the hour and minute hands are baked into the face, so renderFrame
            // only has to add the second hand.
            drawHands(0, bitmap, settings, false);
            drawHands(1, bitmap, settings, false);
        } else {
            // A widget gets just a small centre hub; its own clock view draws the hands.
            paint.setColor(settings.handColor);
            canvas.drawCircle(centerX, centerX, length * 0.045f / 2, paint);
        }
    }
}
