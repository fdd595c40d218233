/*
 * A preference dialog that lets the user pick one of five bundled drawables named image_0 to
 * image_4. When the dialog view is bound, each image is scaled to half the shorter screen side,
 * drawn with a blank strip on its left, and used as the background of a generated radio button
 * whose id is 100 plus the image index. The button matching the stored preset starts checked. On
 * confirmation the checked id is turned back into an index, saved under this preference's key, and
 * the external_image flag is set to false.
 */
package com.velnelin.photoclocklw_7;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class PreferencePickImage extends DialogPreference {

	/**
	 * Number of drawables looked up by name, image_0 through image_4, giving radio ids 100 to 104.
	 */
	static final int images_number = 5;
	/**
	 * Static, so it holds the package of the most recently constructed instance, which
	 * getIdentifier uses to resolve the drawable names.
	 */
	static String package_name;

	public PreferencePickImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		package_name = context.getPackageName();
	}

	protected View mainView;
	RadioGroup rg;

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);

		// The default of 1 checks the second image when nothing is stored yet.
		int image_preset = this.getSharedPreferences().getInt("image_preset", 1);
		DisplayMetrics dm = view.getResources().getDisplayMetrics();

		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);

		rg = (RadioGroup) view.findViewById(R.id.radio_group);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		for (int i = 0; i < images_number; i++) {
			RadioButton rb = new RadioButton(view.getContext());

			rb.setId(100 + i);
			rb.setChecked(i == image_preset);

			int id = (view.getResources().getIdentifier("image_" + i, "drawable", package_name));
			Bitmap bm_source = BitmapFactory.decodeResource(view.getResources(), id);
			// The halving is integer division done before the float cast: on a 1080x1920 screen
			// with a 270-pixel-wide image, 1080/2 = 540 and scale = 2.0, so dx = 540, mx = 135 and
			// the button is 675 pixels wide.
			float scale = (float) (Math.min(dm.widthPixels, dm.heightPixels) / 2) / bm_source.getWidth();
			int dx = (int) (bm_source.getWidth() * scale);
			int mx = dx / 4;
			int dy = (int) (bm_source.getHeight() * scale);

			Bitmap bm = Bitmap.createBitmap(dx + mx, dy, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);

			canvas.drawBitmap(bm_source, new Rect(0, 0, bm_source.getWidth(), bm_source.getHeight()), new Rect(mx, 0, dx + mx, dy),
					paint);

			rb.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bm));
			rb.setWidth(dx + mx);
			rb.setHeight(dy);
			rg.addView(rb, lp);
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

		if (positiveResult) {
			SharedPreferences.Editor editor = getEditor();
			// Subtracting 100 reverses the id offset, so button 103 stores index 3; with no button
			// checked, getCheckedRadioButtonId gives -1 and -101 is stored.
			editor.putInt(getKey(), rg.getCheckedRadioButtonId() - 100); // 0-index
			// Picking a bundled image also records that no external image is in use.
			editor.putBoolean("external_image", false);
			editor.commit();
		}
	}
}
