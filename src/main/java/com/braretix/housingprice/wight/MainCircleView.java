/*
 * An ImageView that draws its bitmap as a filled circle inside a ring. onDraw scales the bitmap
 * through a BitmapShader so that it covers the circle's bounding square, then paints the ring on
 * top. Subclasses change the ring through setBorder. A drawable that is not a bitmap, or a
 * zero-size view, falls back to normal ImageView drawing.
 */
package com.braretix.housingprice.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.braretix.housingprice.utils.Tools;

/**
 * 圆形头像：图片铺满圆形（宽度撑满、顶部对齐，保留人像头部），外加一圈描边
 */
public class MainCircleView extends ImageView {

	private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix mMatrix = new Matrix();
	/**
	 * The ring width in px; the image circle shrinks by this amount.
	 */
	private int mBorderWidth;

	public MainCircleView(Context context) {
		this(context, null);
	}

	public MainCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		setBorder(Color.WHITE, Tools.dip2px(context, 2));
	}

	/**
	 * 描边颜色与宽度（px）
	 */
	protected void setBorder(int color, int width) {
		mBorderWidth = width;
		mBorderPaint.setColor(color);
		mBorderPaint.setStrokeWidth(width);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null
				|| getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		float size = radius * 2;
		// 缩放到圆的外接正方形大小，水平居中、顶端对齐
		float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
		// The larger of the two ratios makes the image cover the square. Example: a 100x80 view
		// gives radius 40 and square 80; a 200x400 bitmap scales by 0.4 to 80x160 and shifts by x
		// 10 and y 0, so its top edge meets the circle's top.
		mMatrix.setScale(scale, scale);
		mMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - radius);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(mMatrix);
		mBitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);
		if (mBorderWidth > 0) {
			// The stroke is centred on its path, so radius minus half the width puts its outer
			// edge on the view's edge.
			canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
