/*
 * Builds an RGB color picker dialog whose three seek bars drive a preview swatch. Below them sit a
 * row of 13 preset swatches and a row of 13 gradient cells shading from black through the chosen
 * preset to white. Each swatch hides its color value as decimal text, and onClick parses that text
 * and animates the seek bars toward it over 500 ms. Clicking a preset (ids below 1000) also
 * refills the gradient row. Each gradient cell sits under an overlay (id 2000 + i) that takes the
 * previous shade and fades out, so the row cross-fades to the new shades. The configured builder
 * is kept in dialogBuilder.
 */
package app.clock.face;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velnelin.photoclocklw_7.R;

public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public TextView previewText;
    public SeekBar redSeekBar, greenSeekBar, blueSeekBar;
    public View dialogView;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Plain 24-bit RGB values with no alpha. The array length of 13 sets the number of preset
     * cells, the number of gradient cells and the width of the gradient bitmap.
     */
    public static final int[] PRESET_COLORS = new int[] { 0xFF0000, 0xFF8000,
            0xFFFF00, 0x80FF00, 0x00FF00, 0x00FF80, 0x00FFFF, 0x0080FF, 0x0000FF,
            0x8000FF, 0xFF00FF, 0xFF0080, 0x808080, };

    public void fillGradient(View view, int color) {
        // Forces full alpha so the gradient's middle stop is opaque, for example 0xFF8000 becomes
        // 0xFFFF8000.
        color = 0xFF000000 | color;
        // get gradient
        Bitmap gradientBitmap = Bitmap.createBitmap(PRESET_COLORS.length, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gradientBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Three stops with null positions are spaced evenly, so the 13-pixel row runs black at the
        // left, the color in the centre and white at the right. CLAMP holds the end colors.
        Shader shader = new LinearGradient(
                0, 0, gradientBitmap.getWidth(), 0,
                new int[] { 0xFF000000, color, 0xFFFFFFFF },
                null,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawPaint(paint);

        for (int i = 0; i < PRESET_COLORS.length; i++) {
            // Pixel i of the one-row bitmap becomes the shade of gradient cell i.
            int gradientColor = gradientBitmap.getPixel(i, 0);
            // For a grey input such as 0x808080 (all three channels equal), the first and last
            // cells are pinned to exact black and white; other colors keep their sampled pixels.
            if (Color.blue(color) == Color.red(color) && Color.blue(color) == Color.green(color))
                if (i == 0)
                    gradientColor = 0xFF000000;
                else if (i == PRESET_COLORS.length - 1)
                    gradientColor = 0xFFFFFFFF;

            // Gradient cells carry ids 1000 + i, assigned in the constructor.
            TextView v = (TextView) view.findViewById(1000 + i);
            String colorText = v.getText().toString();
            // On the first fill the cells have no text yet, so empty counts as 0 and the overlay
            // starts fully transparent.
            if (colorText.length() == 0) colorText = "0";
            int fromColor = Integer.parseInt(colorText);
            v.setBackgroundColor(gradientColor);
            v.setTextColor(gradientColor);
            // The shade is stored as signed decimal text, so opaque black reads -16777216. The
            // text is painted in the same color as the background, which keeps it invisible, and
            // onClick parses it back.
            v.setText("" + gradientColor);

            // The overlay takes the old shade and fades out over 500 ms, uncovering the new shade
            // underneath.
            final TextView v2 = (TextView) view.findViewById(2000 + i);
            v2.setBackgroundColor(fromColor);
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(500);
            // The instance initializer of this anonymous subclass sets its view field to the
            // overlay.
            anim.setAnimationListener(new ColorFadeListener() {{ view = v2; }});
            v2.startAnimation(anim);
        }
    }

    /**
     * Shows its view while a fade runs and hides it at the end, because an AlphaAnimation without
     * fill-after returns the view to full opacity once it finishes.
     */
    public class ColorFadeListener implements Animation.AnimationListener {
        public View view;

        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }

        public void onAnimationRepeat(Animation animation) { }

        public void onAnimationEnd(Animation animation) { view.setVisibility(View.INVISIBLE); }
    }

    /**
     * Reads the three seek bars as one opaque color; onProgressChanged paints the preview with it.
     */
    public int currentColor() { return Color.argb(255, redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress()); }

    public ColorPickerDialog(Activity context, int currentColor, String title) {
        dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.pref_color, null);
        redSeekBar = (SeekBar) dialogView.findViewById(R.id.seekBarR);
        greenSeekBar = (SeekBar) dialogView.findViewById(R.id.seekBarG);
        blueSeekBar = (SeekBar) dialogView.findViewById(R.id.seekBarB);
        previewText = (TextView) dialogView.findViewById(R.id.textView);

        // The bars animate from their current progress toward the channels of currentColor; its
        // alpha byte is ignored.
        animateToColor(currentColor);

        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);

        // SRC_IN with opaque white repaints each bar's track and thumb in solid white while
        // keeping their shapes.
        redSeekBar.getProgressDrawable().setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_IN);
        redSeekBar.getThumb().setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_IN);
        greenSeekBar.getProgressDrawable().setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_IN);
        greenSeekBar.getThumb().setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_IN);
        blueSeekBar.getProgressDrawable().setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_IN);
        blueSeekBar.getThumb().setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_IN);

        DisplayMetrics outMetrics = dialogView.getResources().getDisplayMetrics();
        // Cell height is one fifteenth of the shorter screen side, so a 1080 x 1920 display gives
        // 72 px.
        int w = Math.min(outMetrics.widthPixels, outMetrics.heightPixels) / 15;
        LinearLayout l1 = (LinearLayout) dialogView.findViewById(R.id.preset);
        LinearLayout l2 = (LinearLayout) dialogView.findViewById(R.id.gradient);
        // A width of 0 with weight 1 splits each row evenly among the 13 cells, and the 1 px left
        // margin separates them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        FrameLayout.LayoutParams overlayparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        params.setMargins(1, 0, 0, 0);
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            TextView v = new TextView(dialogView.getContext());
            v.setHeight(w);
            v.setWidth(0);
            v.setBackgroundColor(0xff000000 | PRESET_COLORS[i]);
            // Passing the 24-bit preset as a color gives zero alpha, so the number stored as text
            // is fully transparent.
            v.setTextColor(PRESET_COLORS[i]);
            v.setText("" + PRESET_COLORS[i]);
            // Preset ids run from 999 down to 987. All of them are below 1000, which is how
            // onClick tells presets apart from gradient cells.
            v.setId(1000 - i - 1);
            v.setOnClickListener(this);

            l1.addView(v, params);

            // Each gradient cell and its overlay share a FrameLayout; the overlay is added second
            // so it draws on top.
            FrameLayout gradientStack = new FrameLayout(dialogView.getContext());

            v = new TextView(dialogView.getContext());
            v.setHeight(w);
            v.setWidth(0);
            v.setId(1000 + i);
            v.setOnClickListener(this);

            TextView v2 = new TextView(dialogView.getContext());
            v2.setHeight(w);
            v2.setWidth(0);
            v2.setId(2000 + i);
            v2.setVisibility(View.INVISIBLE);

            gradientStack.addView(v, overlayparams);
            gradientStack.addView(v2, overlayparams);

            l2.addView(gradientStack, params);
        }

        // The gradient row starts out built from the first preset.
        fillGradient(dialogView, PRESET_COLORS[0]);

        // The cancel button has an empty handler, so it only dismisses the dialog.
        dialogBuilder.setView(dialogView).setTitle(title).setCancelable(true)
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) { }
            }).create();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // This also fires for setProgress calls made by the animators, so the preview follows each
        // animation step.
        previewText.setBackgroundColor(currentColor());
    }

    public void onStartTrackingTouch(SeekBar seekBar) { }

    public void onStopTrackingTouch(SeekBar seekBar) { }

    /**
     * Runs three independent 500 ms animators, one per channel, each moving a bar from its current
     * progress to the matching channel of toColor.
     */
    public void animateToColor(int toColor){
        ValueAnimator redAnim;
        redAnim = ValueAnimator.ofInt(redSeekBar.getProgress(), Color.red(toColor));
        redAnim.setDuration(500);

        redAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt yields a boxed Integer, which is unboxed here.
                int animProgress = (Integer)(animation.getAnimatedValue());
                redSeekBar.setProgress(animProgress);
            }
        });
        redAnim.start();

        ValueAnimator greenAnim;
        greenAnim = ValueAnimator.ofInt(greenSeekBar.getProgress(), Color.green(toColor));
        greenAnim.setDuration(500);

        greenAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer)(animation.getAnimatedValue());
                greenSeekBar.setProgress(animProgress);
            }
        });
        greenAnim.start();

        ValueAnimator blueAnim;
        blueAnim = ValueAnimator.ofInt(blueSeekBar.getProgress(), Color.blue(toColor));
        blueAnim.setDuration(500);

        blueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer)(animation.getAnimatedValue());
                blueSeekBar.setProgress(animProgress);
            }
        });
        blueAnim.start();
    }

    public void onClick(View v) {
        TextView tv = (TextView) v;
        // Both forms parse here: a preset's raw 24-bit value and a gradient cell's signed ARGB
        // value. Color.red, green and blue read only the low 24 bits, so the alpha byte does not
        // matter.
        int toColor = Integer.parseInt(tv.getText().toString());
        animateToColor(toColor);
        // Only preset clicks rebuild the gradient; clicking a gradient cell just moves the seek
        // bars.
        if (v.getId() < 1000) fillGradient(dialogView, toColor);
    }

}
