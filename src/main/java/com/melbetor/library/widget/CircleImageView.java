/*
 * Draws the image as a circle. onDraw turns the drawable into a Bitmap, builds a clamped
 * BitmapShader that center-crops the bitmap into the padded content area, and fills a circle with
 * it. The bitmap and shader are cached. They are rebuilt only after a new image is set or the
 * content size changes, and setting an image clears mBitmap to force a rebuild.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：用 BitmapShader 把图片居中裁剪后画成圆
 */
public class CircleImageView extends ImageView {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mMatrix = new Matrix();
	/**
	 * A null value means the next onDraw must rebuild both the bitmap and the shader.
	 */
	private Bitmap mBitmap;
	/**
	 * Content size that the current shader matrix was built for; a change in either dimension
	 * forces a rebuild.
	 */
	private int iShaderWidth;
	private int iShaderHeight;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 图片变化后重建 shader
		mBitmap = null;
		invalidate();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		mBitmap = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn, not even the ImageView's own drawing, when there is no drawable or
		// padding leaves no content area.
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		if (mBitmap == null || iShaderWidth != width || iShaderHeight != height) {
			mBitmap = toBitmap(drawable);
			if (mBitmap == null) {
				return;
			}
			updateShader(width, height);
		}
		float radius = Math.min(width, height) / 2f;
		// The diameter is the shorter side, centred in the content area. For example, 100×60
		// content gives radius 30.
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mPaint);
	}

	/**
	 * 按 centerCrop 缩放图片到内容区
	 */
	private void updateShader(int width, int height) {
		BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		int bw = mBitmap.getWidth();
		int bh = mBitmap.getHeight();
		// Taking the larger ratio covers the whole area and crops the overflow. A 200×100 bitmap
		// in 80×80 gives scale max(0.4, 0.8) = 0.8, so the bitmap becomes 160×80 and is shifted
		// left by 40 px so its middle shows.
		float scale = Math.max((float) width / bw, (float) height / bh);
		mMatrix.reset();
		mMatrix.setScale(scale, scale);
		// Padding is included because the shader maps in canvas coordinates, where the circle is
		// drawn offset by padding.
		mMatrix.postTranslate(getPaddingLeft() + (width - bw * scale) / 2f, getPaddingTop() + (height - bh * scale) / 2f);
		shader.setLocalMatrix(mMatrix);
		mPaint.setShader(shader);
		iShaderWidth = width;
		iShaderHeight = height;
	}

	private Bitmap toBitmap(Drawable drawable) {
		// A BitmapDrawable's bitmap is used as is, at its own pixel size.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size are drawn at the view size, with at least 1 px because
		// createBitmap needs positive dimensions.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
