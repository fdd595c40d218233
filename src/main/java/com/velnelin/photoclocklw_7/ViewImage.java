/*
 * Shows a bitmap scaled to fit and centred on grey, then outlines the clock area from
 * ClockDrawer.computeBounds with a solid black oval under a dashed white one. Touching or dragging
 * inside the drawn image sets settings.imageAlignX and imageAlignY to percentages from -100 to 100
 * and redraws. onDraw stores the drawn size and offset in fields that onTouchEvent reads, so
 * touches before any bitmap is drawn meet an empty rectangle and are ignored.
 */
package com.velnelin.photoclocklw_7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;

public class ViewImage extends View {
	public Bitmap bitmap;
	public ClockSettings settings;
	public int drawWidth, drawHeight, offsetX, offsetY;
	
	public ViewImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		settings=new ClockSettings();
		settings.loadPreferences(context, false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawColor(0xFFa0a0a0);
		if (bitmap!=null) {
			// k fits the whole bitmap: a 1000x800 canvas and a 2000x1000 bitmap give k = min(0.5,
			// 0.8) = 0.5, so 1000x500 drawn at offset (0, 150).
			float k=Math.min(canvas.getWidth()*1f/bitmap.getWidth(), canvas.getHeight()*1f/bitmap.getHeight());
			
			drawWidth=Math.round(bitmap.getWidth()*k);
			drawHeight=Math.round(bitmap.getHeight()*k);
			offsetX=(canvas.getWidth()-drawWidth)/2;
			offsetY=(canvas.getHeight()-drawHeight)/2;
			
			Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
			canvas.drawBitmap(bitmap, null, new Rect(offsetX, offsetY, offsetX+drawWidth, offsetY+drawHeight), paint);
			
			float radius=Math.min(bitmap.getWidth(), bitmap.getHeight())/128f;
			paint.setStrokeWidth(radius);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			
			Rect currOffset=ClockDrawer.computeBounds(drawWidth, drawHeight, settings);
			currOffset.offset(offsetX, offsetY);
			canvas.drawOval(new RectF(currOffset), paint);
			// Dash and gap each span two stroke widths, so the black oval beneath shows through
			// the white gaps.
			paint.setPathEffect(new DashPathEffect(new float[] {2*radius, 2*radius}, 0));
			paint.setColor(Color.WHITE);
			canvas.drawOval(new RectF(currOffset), paint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x=(int)event.getX();
		int y=(int)event.getY();

		if (event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_MOVE) {
			Rect imageRect=new Rect(offsetX, offsetY, offsetX+drawWidth, offsetY+drawHeight);
			if (imageRect.contains(x, y)) {
				x-=imageRect.left;
				y-=imageRect.top;
				
				float diffX=x-imageRect.width()/2f;
				float diffY=y-imageRect.height()/2f;
				
				// bound is the clock size in pixels, and alignment divides the offset from centre
				// by half the remaining space: width 1000, height 500 and imageSize 40 give bound
				// 200, so a touch 400 right of centre yields 100.
				float bound=Math.round(Math.min(imageRect.width(), imageRect.height())*settings.imageSize/100f);
				settings.imageAlignX=Math.round(diffX*100f/((imageRect.width()-bound)/2f));
				settings.imageAlignX=Math.max(-100, Math.min(100, settings.imageAlignX));
				settings.imageAlignY=Math.round(diffY*100f/((imageRect.height()-bound)/2f));
				settings.imageAlignY=Math.max(-100, Math.min(100, settings.imageAlignY));
				invalidate();
			}
		}
		return true;
	}
}
