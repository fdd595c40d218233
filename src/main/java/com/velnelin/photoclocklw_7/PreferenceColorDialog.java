/*
 * Preference dialog for choosing an opaque RGB colour with three seek bars and a preview view. It
 * also shows a row of preset swatches and a row of gradient swatches running from black through
 * the chosen preset to white. Each swatch stores its colour as decimal text, which onClick parses
 * back. Ids below gradient_id mark presets and ids from gradient_id up mark gradient cells. On
 * positive close the colour is stored as an int under the preference key.
 */
package com.velnelin.photoclocklw_7;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class PreferenceColorDialog extends DialogPreference implements SeekBar.OnSeekBarChangeListener,View.OnClickListener {

	public PreferenceColorDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	SeekBar seekBarR,seekBarG,seekBarB;
	TextView tw;
		
	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);

		// Default by key: color_back is black, color_second_hand is red, and every other key is
		// white.
		int def_value=0xffffff;
		if(getKey().equalsIgnoreCase("color_back"))
			def_value=0;
		if(getKey().equalsIgnoreCase("color_second_hand"))
			def_value=0xff0000;
		SharedPreferences sp=this.getSharedPreferences();
		int color=sp.getInt(this.getKey(), def_value);

		seekBarR=(SeekBar) view.findViewById(R.id.seekBarR);
		seekBarG=(SeekBar) view.findViewById(R.id.seekBarG);
		seekBarB=(SeekBar) view.findViewById(R.id.seekBarB);
		tw=(TextView) view.findViewById(R.id.textView);
		
		// Runs before the listeners are attached, so the preview is updated only by SetColor's own
		// UpdateColor call.
		SetColor(color);

		seekBarR.setOnSeekBarChangeListener(this);
		seekBarG.setOnSeekBarChangeListener(this);
		seekBarB.setOnSeekBarChangeListener(this);

		Resources res = view.getResources();
		final DisplayMetrics dm = res.getDisplayMetrics();	
		// Swatch side is 1/15 of the smaller screen dimension; a 1080 px width gives 72 px.
		final int size=Math.min(dm.widthPixels, dm.heightPixels)/15;
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.preset);
		LinearLayout llg=(LinearLayout) view.findViewById(R.id.gradient);
		LinearLayout.LayoutParams lp=new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for(int i=0;i<colors.length;i++)
		{
			TextView tv=new TextView(view.getContext());
			tv.setHeight(size);
			tv.setWidth(size);
			// Presets carry no alpha, so the background ORs in 0xff000000. The text colour keeps
			// alpha 0, so the decimal value, such as 16711680 for 0xff0000, stays invisible.
			tv.setBackgroundColor(0xff000000|colors[i]);
			tv.setTextColor(colors[i]);
			tv.setText(colors[i]+"");
			// Preset ids count down from 999 to 987 and gradient ids run from 1000 to 1012, so
			// onClick can tell the two rows apart.
			tv.setId(gradient_id-i-1);
			tv.setOnClickListener(this);
			ll.addView(tv, lp);
			//gradient
			tv=new TextView(view.getContext());
			tv.setHeight(size);
			tv.setWidth(size);
			tv.setId(i+gradient_id);
			tv.setOnClickListener(this);
			llg.addView(tv, lp);
		}
		UpdateGradient(tw, colors[0]);
	}

	public void SetColor(int color)
	{
		seekBarR.setProgress(Color.red(color));
		seekBarG.setProgress(Color.green(color));
		seekBarB.setProgress(Color.blue(color));
		
		UpdateColor();
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		UpdateColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	static final int gradient_id=1000;
	static final int[] colors={0xff0000,0xff8000,0xffff00,0x80ff00,0x00ff00,0x00ff80,0x00ffff,0x0080ff,0x0000ff,0x8000ff,0xff00ff,0xff0080,0x808080};	
	
	public int GetColor()
	{
		// Alpha is forced to 255, so the stored colour is always opaque.
		return Color.argb(255, seekBarR.getProgress(),seekBarG.getProgress(),seekBarB.getProgress());
	}
	
	public void UpdateColor()
	{
		tw.setBackgroundColor(GetColor());
	}
	
static public void UpdateGradient(TextView tv_color, int color)
{
	  // The bitmap has one pixel per swatch (13 wide). Black, the colour and white are spread
	  // across it, so pixel 0 is black and pixel 6 is near the chosen colour.
	  Bitmap bm_gradient=Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);              
      Canvas canvas=new Canvas(bm_gradient);
	  Paint paint= new Paint(Paint.ANTI_ALIAS_FLAG);
      float w=bm_gradient.getWidth();
      int[] colors={Color.BLACK, 0xff000000|color, Color.WHITE};
      Shader shader=new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP);
      paint.setShader(shader);
      canvas.drawPaint(paint);
      // findViewById searches the preview's parent, so the gradient row must sit inside that
      // parent's view tree.
      View view=(View)tv_color.getParent();
      for(int i=0;i<PreferenceColorDialog.colors.length;i++)
      {
      	// The pixel is a full ARGB int, usually negative. It is stored as text, which
      	// Integer.parseInt in onClick reads back; SetColor uses only its RGB parts.
      	int pixel=bm_gradient.getPixel(i, 0);
      	TextView tv=(TextView) view.findViewById(i+PreferenceColorDialog.gradient_id);
      	tv.setBackgroundColor(pixel);
      	tv.setTextColor(pixel);
      	tv.setText(pixel+"");
      }	
}
	
	@Override
	public void onClick(View v) {
		TextView tv=(TextView)v;
		int color=Integer.parseInt(tv.getText().toString());
		SetColor(color);
		// Clicking a preset rebuilds the gradient row; clicking a gradient cell leaves it
		// unchanged.
		if(tv.getId()<gradient_id)
			UpdateGradient(tw, color);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(positiveResult)
		{
			SharedPreferences.Editor ed=this.getEditor();
			// commit writes the value synchronously before the dialog finishes closing.
			ed.putInt(getKey(), GetColor());
			ed.commit();
		}
	}
	
}
