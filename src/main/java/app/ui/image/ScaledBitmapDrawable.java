/*
 * Draws a bitmap scaled and aligned inside the drawable's bounds. onBoundsChange marks the layout
 * stale, and the next draw recomputes scaleX, scaleY, offsetX and offsetY from the bounds, the
 * bitmap size, scaleType and both alignments, then keeps them until bounds change again. Drawing
 * scales the canvas, translates by the offsets and draws through the shared paint, whose alpha
 * setAlpha sets. Changes to the public scaling or alignment fields only take effect once
 * needsLayout is true again.
 */
package app.ui.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import i.a0.c.l;

/**
 * 持有 [Bitmap], 允许缩放与对齐的 [Drawable]
 */
public final class ScaledBitmapDrawable extends Drawable {
    public Bitmap bitmap;
    public ScaleType scaleType = ScaleType.NO_SCALE;
    public HorizontalAlign horizontalAlign;
    public VerticalAlign verticalAlign;
    public final Paint paint;
    public Matrix matrix;
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    /**
     * Set by onBoundsChange and cleared once draw recomputes the layout; it starts false, so
     * drawing before any bounds change uses scale 1 and zero offsets.
     */
    public boolean needsLayout;

    public ScaledBitmapDrawable() {
        super();
        this.horizontalAlign = HorizontalAlign.LEFT;
        this.verticalAlign = VerticalAlign.TOP;
        // Flags 3 combine anti-aliasing and bitmap filtering, which smooths the scaled bitmap.
        this.paint = new Paint(3);
        this.matrix = new Matrix();
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
    }

    @Override
    public void draw( Canvas canvas) {
        l.c(canvas, "canvas");
        canvas.save();
        int w;
        int h;
        Bitmap current = this.bitmap;
        w = current == null ? 0 : current.getWidth();
        current = this.bitmap;
        h = current == null ? 0 : current.getHeight();
        // A missing or empty bitmap skips the layout and scaling entirely.
        if (h > 0 && w > 0) {
            float scale;
            float renderWidth;
            float renderHeight;
            if (this.needsLayout) {
                renderWidth = (float) this.getBounds().width();
                renderHeight = (float) this.getBounds().height();
                // scale holds the bitmap width here and is reused for the horizontal offset below;
                // STRETCH keeps these per-axis ratios, so the bitmap fills the bounds exactly and
                // may distort.
                scale = (float) w;
                this.scaleX = renderWidth / scale;
                float scaleY = (float) h;
                this.scaleY = renderHeight / scaleY;
                float itemWidth;
                switch (this.scaleType) {
                    case NO_SCALE:
                        this.scaleY = this.scaleX = 1.0F;
                        break;
                    case FILL:
                        // FILL takes the larger ratio so the bitmap covers the bounds and the
                        // overflow is cropped; a 100x100 bitmap in 200x100 bounds gives scale 2.
                        this.scaleY = this.scaleX = Math.max(this.scaleX, this.scaleY);
                        break;
                    case FIT:
                        // FIT takes the smaller ratio so the whole bitmap shows; the same example
                        // gives scale 1, leaving 100 pixels free horizontally.
                        this.scaleY = this.scaleX = Math.min(this.scaleX, this.scaleY);
                }

                itemWidth = scale * this.scaleX;
                float itemHeight = scaleY * this.scaleY;
                // 偏移量在缩放之后应用, 因此需要除以缩放比例
                switch (this.horizontalAlign) {
                    case LEFT:
                        scale = 0.0F;
                        break;
                    case CENTER:
                        // With FIT in the example: (200 - 100) / 2 / 1 = 50, centering the bitmap.
                        scale = (renderWidth - itemWidth) / (float) 2 / this.scaleX;
                        break;
                    case RIGHT:
                        scale = (renderWidth - itemWidth) / this.scaleX;
                        break;
                    default:
                        scale = 0.0F;
                }

                this.offsetX = scale;
                float offset;
                switch (this.verticalAlign) {
                    case TOP:
                        offset = 0.0F;
                        break;
                    case CENTER:
                        // With FILL in the example: (100 - 200) / 2 / 2 = -25, cropping the
                        // overflow equally at top and bottom.
                        offset = (renderHeight - itemHeight) / (float) 2 / this.scaleY;
                        break;
                    case BOTTOM:
                        offset = (renderHeight - itemHeight) / this.scaleY;
                        break;
                    default:
                        offset = 0.0F;
                }

                this.offsetY = offset;
                this.needsLayout = false;
            }

            renderWidth = this.scaleX;
            renderHeight = this.scaleY;
            // Scale must come before translate; swapping them would make the offsets count in
            // screen pixels.
            canvas.scale(renderWidth, renderHeight);
            canvas.translate(this.offsetX, this.offsetY);
            current = this.bitmap;
            if (current != null) {
                canvas.drawBitmap(current, this.matrix, this.paint);
            }

            // Restores the canvas so the scale and translation don't carry into later drawing.
            canvas.restore();
        } else {
            current = this.bitmap;
            if (current != null) {
                canvas.drawBitmap(current, this.matrix, this.paint);
            }

            canvas.restore();
        }

    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter( ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange( Rect bounds) {
        l.c(bounds, "bounds");
        super.onBoundsChange(bounds);
        // Only bounds changes trigger a new layout, and the work is deferred to the next draw.
        this.needsLayout = true;
        this.invalidateSelf();
    }

    public enum HorizontalAlign {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum VerticalAlign {
        TOP,
        CENTER,
        BOTTOM
    }

    public enum ScaleType {
        NO_SCALE,
        FIT,
        FILL,
        STRETCH
    }
}
