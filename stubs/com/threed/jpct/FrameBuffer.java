// Stand-in for jPCT-AE's FrameBuffer (the renderer is not rebuilt): each blit is drawn with an
// Android Canvas on a bitmap of the buffer's size; display() ends the frame, which getBitmap()
// then returns.
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {

	private Bitmap drawn;
	private Bitmap shown;
	private Canvas canvas;
	private Canvas shownCanvas;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect source = new Rect();
	private final Rect destination = new Rect();

	public FrameBuffer(GL10 gl, int width, int height) {
		drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(drawn);
		shownCanvas = new Canvas(shown);
	}

	public void clear() {
		canvas.drawColor(Color.BLACK);
	}

	public void clear(RGBColor color) {
		canvas.drawColor(color.argb);
	}

	/** Scales the source rectangle of the texture onto the destination rectangle. */
	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth,
			int sourceHeight, int destWidth, int destHeight, int transValue, boolean additive,
			RGBColor addColor) {
		source.set(srcX, srcY, srcX + sourceWidth, srcY + sourceHeight);
		destination.set(destX, destY, destX + destWidth, destY + destHeight);
		canvas.drawBitmap(src.bitmap, source, destination, paint);
	}

	public void display() {
		Bitmap done = drawn;
		drawn = shown;
		shown = done;
		Canvas doneCanvas = canvas;
		canvas = shownCanvas;
		shownCanvas = doneCanvas;
	}

	/** Frees both bitmaps; the buffer is not drawn on again. */
	public void dispose() {
		drawn.recycle();
		shown.recycle();
	}

	/** The last frame that display() ended. */
	public Bitmap getBitmap() {
		return shown;
	}
}
