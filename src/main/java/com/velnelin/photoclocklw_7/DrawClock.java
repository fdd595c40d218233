/*
 * Renders an analog clock in two layers. DrawDial paints the parts that change once a minute into
 * an offscreen square bitmap: rings, logo face, minute markers, optional numbers, date and digital
 * time, and the hour and minute hands. DrawBack copies that bitmap, centred, onto a target canvas.
 * DrawSecondHand draws straight onto the canvas around its midpoint, so it has to come after
 * DrawBack to stay visible. Every size comes from one base size, and every point on a circle comes
 * from RotateX/RotateY, which measure angles clockwise from twelve o'clock.
 */
package com.velnelin.photoclocklw_7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DrawClock {
	/**
	 * Degrees-to-radians factor (pi/180), so one minute mark of 6 degrees becomes about 0.1047
	 * rad.
	 */
	static final float radianPerGradus=0.017453292f;

	/**
	 * Uses sin for x so that angle 0 points straight up and angles grow clockwise; radian pi/2, r
	 * 100, x0 200 gives 300, the three o'clock position.
	 */
	public static float RotateX(float radian, float r, float x0, float y0)
	{
		return ((float)Math.sin(radian)*r) + x0;
	}
	/**
	 * Subtracts cos because screen y grows downward; radian 0, r 100, y0 200 gives 100, directly
	 * above the centre.
	 */
	public static float RotateY(float radian, float r, float x0, float y0)
	{
		return y0 - ((float)Math.cos(radian)*r);
	}
	
	@SuppressWarnings("deprecation")
	public static void DrawDial(Context context, Bitmap dial, Ini ini)
	{
		// The centre comes from the bitmap height with integer division, which assumes a square
		// bitmap; a height of 501 gives 250.
		float center=dial.getHeight()/2;

		// Clears to transparent so that last minute's hands and text do not show through the new
		// drawing.
		dial.eraseColor(0);
		Canvas canvas=new Canvas(dial);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		int size_base=ini.GetClockSize();
		// The radii shrink from the outer ring inward to the marker circle; with size_base 500,
		// r_0 is 237.5, r_1 232.5, r_2 225, r_3 220 and r_4 208.75.
		float r_0=size_base*0.95f/2;
		float r_1=size_base*0.93f/2;
		float r_2=size_base*0.9f/2;
		float r_3=size_base*0.88f/2;
		float r_4=size_base*0.835f/2;
		float r_dot_small=size_base*0.005f;
		float r_dot_big=size_base*0.015f;
		float stroke_width=size_base*0.0025f;

		// Both gradients use this pair of colours in opposite order, so the outer and inner rings
		// shade in opposite diagonal directions.
		int color1=-0x7F7F80;
		int color2=-0xEFEFF0;
		LinearGradient gradient=new LinearGradient(0,0, size_base, size_base, color1, color2, Shader.TileMode.CLAMP);
		paint.setShader(gradient);
		canvas.drawCircle(center, center, r_0, paint);

		paint.setShader(null);
		paint.setColor(Color.BLACK); 
		// This black disc is slightly smaller than r_0, which leaves only a thin gradient ring
		// visible at the rim.
		canvas.drawCircle(center, center, r_1, paint);

		gradient=new LinearGradient(0, 0, size_base, size_base, color2, color1, Shader.TileMode.CLAMP);
		paint.setShader(gradient);
		canvas.drawCircle(center, center, r_2, paint);
		
		
		// Clamp mode maps logo pixels 1:1 from the bitmap origin without scaling and repeats its
		// edge pixels beyond it; the circle of r_3 clips the logo into a round face.
		BitmapShader bm_shader=new BitmapShader(ini.logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(bm_shader);
		canvas.drawCircle(center, center, r_3, paint);
		paint.setShader(null);

		paint.setStrokeWidth(stroke_width);
		float r,x1,y1;
		float r7=size_base*0.355f;
		float size_num=size_base*0.08f;
		float size_date=size_base*0.07f;
		paint.setTextSize(size_num);
		paint.setTextAlign(Paint.Align.CENTER);
		// Draws 60 marks at 6 degrees each; every fifth (an hour position) gets the big dot. Each
		// mark is drawn twice, first filled in the marker colour and then outlined in black.
		for(int i=0;i<60;i++)
		{
			float radian=(i*6)*radianPerGradus;
			x1=RotateX(radian, r_4, center, center);
			y1=RotateY(radian, r_4, center, center);

			if(i%5==0)
				{ r=r_dot_big; }
			else
				{ r=r_dot_small; }
			
			paint.setColor(ini.color_marker);
			// Alpha has to be set after setColor, because setColor replaces the alpha as well.
			paint.setAlpha(160);	
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(x1, y1, r, paint);
			paint.setColor(Color.BLACK);
			paint.setAlpha(0xa0);			
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(x1, y1,r,paint);

			//draw numbers
			if(ini.show_numbers && i%5==0)
			{
				// i/5 runs from 0 to 11, and 0 is shown as 12 at the top.
				Integer num=i/5;if(num==0) num=12;
				x1=RotateX(radian, r7, center, center);
				y1=RotateY(radian, r7, center, center);
				//adjust number position
				float dx=0;switch(num) { case 3: dx=size_base/50;break; case 2: case 4: dx=size_base/75; break; case 8: dx=-size_base/75;break;case 9: dx=-size_base/50;break;}
				x1+=dx;
				
				paint.setColor(ini.color_marker);
				paint.setAlpha(0xa0);
				paint.setStyle(Paint.Style.FILL);
				// Ascent is negative, so this shifts the baseline down to roughly centre the text
				// on y1; with ascent -30 and descent 8 the shift is (-30+4)/2 = -13, putting the
				// baseline 13 px below y1.
				canvas.drawText(num.toString(), x1, y1-((paint.ascent()+paint.descent()/2)/2), paint);
				paint.setColor(Color.BLACK);
				paint.setAlpha(0xa0);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawText(num.toString(), x1,y1-((paint.ascent()+paint.descent()/2)/2),paint);				
			}
		}
		
		//draw date
		Calendar calendar= Calendar.getInstance();
		paint.setTextSize(size_date);
		if(ini.show_date)
		{
			// Date layout: the day number sits right of centre by 0.28 of size_base, the weekday
			// sits left of centre, and the month goes below the centre line at half that offset.
			float dx_number=size_base*0.28f;
			float dt=(paint.ascent()+paint.descent()/2)/2;
			SimpleDateFormat sdf;
			sdf= new SimpleDateFormat("dd");
			paint.setColor(ini.color_marker);
			paint.setAlpha(0xa0);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(sdf.format(calendar.getTime()), 
								center+dx_number, 
								center-dt, 
								paint);
			paint.setColor(Color.BLACK);
			paint.setAlpha(0xa0);			
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawText(sdf.format(calendar.getTime()), 
								center+dx_number, 
								center-dt, 
								paint);
			//day name
			sdf= new SimpleDateFormat("EEE");
			// Uppercases the weekday and cuts it to at most three characters, whatever the locale
			// returns.
			String text=sdf.format(calendar.getTime());
			text=text.toUpperCase();
			if(text.length()>3)
				text=text.substring(0, 3);
			// Names of one or two letters keep the full left offset, while three-letter names move
			// in to 0.9 of it; with size_base 500 that is 140 px versus 126 px from centre.
			if(text.length()<=2)
			{
				paint.setColor(ini.color_marker);
				paint.setAlpha(0xa0);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(text, 
									center-dx_number, 
									center-dt, 
									paint);
				paint.setColor(Color.BLACK);
				paint.setAlpha(0xa0);			
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawText(text, 
									center-dx_number,
									center-dt, 
									paint);
			}
			else
			{
				paint.setColor(ini.color_marker);
				paint.setAlpha(0xa0);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(text, 
									center-dx_number*0.9f, 
									center-dt, 
									paint);
				paint.setColor(Color.BLACK);
				paint.setAlpha(0xa0);			
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawText(text, 
									center-dx_number*0.9f, 
									center-dt, 
									paint);
				
			}
			//end daynames

			sdf= new SimpleDateFormat("MMM");
			text=sdf.format(calendar.getTime());
			text=text.toUpperCase();
			// Strips the dots some locales put in month abbreviations before cutting to three
			// characters.
			text=text.replace(".", "");
			if(text.length()>3)
				text=text.substring(0, 3);
			paint.setColor(ini.color_marker);
			paint.setAlpha(0xa0);
			paint.setStyle(Paint.Style.FILL);
			// The y value is below the centre line because ascent is negative.
			canvas.drawText(text, 
								center+dx_number/2, 
								center-paint.ascent()*0.34f, 
								paint);
			paint.setColor(Color.BLACK);
			paint.setAlpha(0xa0);			
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawText(text, 
								center+dx_number/2,
								center-paint.ascent()*0.34f, 
								paint);			
						
		}
		//end date

		//digital clock
		if(ini.show_digital_clock)
		{
			// Follows the device's 12/24-hour setting.
			boolean is_24_format = DateFormat.is24HourFormat(context);
			float time_dy=size_base*0.25f;
			SimpleDateFormat sdf;
			if(is_24_format)
				sdf=new SimpleDateFormat("HH:mm");
			else
				sdf=new SimpleDateFormat("hh:mm");
			String text=sdf.format(calendar.getTime());
			
			if(!is_24_format)
			{
				sdf= new SimpleDateFormat("a");
				String s=sdf.format(calendar.getTime());
				// A marker longer than two characters is replaced by AM or PM, chosen from
				// HOUR_OF_DAY.
				if(s.length()>2)
				{
					//long name, eg. "a.m.", "p.m."
					int hour=calendar.get(Calendar.HOUR_OF_DAY);
					if(hour<12)
						s="AM";
					else
						s="PM";
				}
				text+=" "+s;
			}
			paint.setColor(ini.color_marker);
			paint.setAlpha(0xa0);
			paint.setStyle(Paint.Style.FILL);
			// Alignment is still CENTER from the number setup, so the time is centred
			// horizontally, for example "07:05 PM".
			canvas.drawText(text,
							center,
							center+time_dy, 
							paint);
			paint.setColor(Color.BLACK);
			paint.setAlpha(0xa0);			
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawText(text,
							center,
							center+time_dy, 
							paint);			
			
		}
		//end digital clock
		
		
		float r_base=size_base/2;
		// Hand lengths and the hub radius are fractions of half the base size.
		float r_h=r_base*0.53f;//hour
		float r_m=r_base*0.75f;//min
		float r_r=r_base*0.042f;//circle
		float width_h=size_base*0.025f;
		float width_m=size_base*0.02f;

		float center_x=center;
		float center_y=center;
		// Integer division; the shadow set below also applies to both hands and the hub.
		float shadow_dx=size_base/150;
		float shadow_r=size_base/200;

		paint.setShadowLayer(shadow_r, shadow_dx, shadow_dx, Color.argb(128, 0,0,0));

		//draw min & hour hand
		//hour
		paint.setColor(ini.color_hand);
		paint.setAlpha(0xa0);
		// The hour angle includes the minute fraction at 30 degrees per hour; 14:30 gives 14.5*30
		// = 435 degrees, which sin/cos treat as 75 degrees.
		float tmp=(calendar.get(Calendar.HOUR_OF_DAY)+(float)calendar.get(Calendar.MINUTE)/60);
		float radian=tmp*360/12*radianPerGradus;
		float x=RotateX(radian, r_h, center_x,center_y);
		float y=RotateY(radian, r_h, center_x,center_y);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(width_h);
		canvas.drawLine( x, y,center_x,center_y,paint);
		//min
		radian=(float)calendar.get(Calendar.MINUTE)*6*radianPerGradus;
		x=RotateX(radian, r_m, center_x,center_y);
		y=RotateY(radian, r_m, center_x,center_y);
		paint.setStrokeWidth(width_m);
		canvas.drawLine( x, y,center_x,center_y,paint);

		//draw circle
		paint.setStyle(Paint.Style.FILL);
		// Makes the hub fully opaque so it covers the ends of the translucent hands.
		paint.setAlpha(0xff);
		canvas.drawCircle(center_x, center_y, r_r, paint);

		paint.clearShadowLayer();
	}

	/**
	 * Copies the dial 1:1 and centred; a 1080x1920 canvas and an 800 px dial give dx 140 and dy
	 * 560. An odd difference drops half a pixel.
	 */
	public static void DrawBack(Canvas canvas, Bitmap dial)
	{
		int size_base=dial.getHeight();
		int dx,dy;
		dx=(canvas.getWidth()-size_base)/2;
		dy=(canvas.getHeight()-size_base)/2;
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(dial, new Rect(0,0,size_base,size_base), new Rect(dx+0, dy+0, size_base+dx, size_base+dy), paint);
	}

	/**
	 * The centre is the canvas midpoint, which matches where DrawBack places a square dial. The
	 * radius comes from size_base, not from the bitmap.
	 */
	public static void DrawSecondHand(Canvas canvas, int size_base, int color_second_hand)
	{
		float radian, x,y;
		float center_x,center_y;
		float r_base=size_base/2;
		float r_s=r_base*0.75f;
		float r_s_back=r_base*0.3f;
		float width_s=size_base/100;
		float width_s_back=size_base/50;
		float shadow_dx=size_base/150;
		float shadow_r=size_base/200;
		float r_r=r_base*0.035f;
		
		center_x=canvas.getWidth()/2;
		center_y=canvas.getHeight()/2;

		Calendar calendar=Calendar.getInstance();

		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setShadowLayer(shadow_r, shadow_dx, shadow_dx, Color.argb(64, 0,0,0));
		
		//seconds
		paint.setColor(color_second_hand);
		paint.setAlpha(0xa0);
		// Whole seconds at 6 degrees each, so 15 s points at 90 degrees (three o'clock).
		radian=calendar.get(Calendar.SECOND)*6/*grad*/*radianPerGradus;
		x=RotateX(radian, r_s, center_x, center_y);
		y=RotateY(radian, r_s, center_x, center_y);
		paint.setStrokeWidth(width_s);
		canvas.drawLine(x, y, center_x, center_y, paint);

		// Adding pi points the opposite way, which draws a shorter, thicker tail behind the
		// centre.
		radian+=(float)Math.PI;
		x=RotateX(radian, r_s_back, center_x, center_y);
		y=RotateY(radian, r_s_back, center_x, center_y);
		paint.setStrokeWidth(width_s_back);
		canvas.drawLine(x, y, center_x, center_y, paint);
	
		// An opaque hub is drawn last, over the joint of both segments.
		paint.setAlpha(0xff);
		canvas.drawCircle(center_x, center_y, r_r, paint);
		
		paint.clearShadowLayer();		
	}
}
