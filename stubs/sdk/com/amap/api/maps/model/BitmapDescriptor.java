// 替身：高德地图 SDK 的 BitmapDescriptor，非高德原库
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * 标记的图标：现成的位图、资源 id（画时按地图的 Context 取出）或默认的红色大头针
 */
public class BitmapDescriptor {

	private Bitmap mBitmap;
	private int iResId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		mBitmap = bitmap;
		iResId = resId;
	}

	/**
	 * 取位图，资源图标和默认图标第一次取时生成
	 */
	public Bitmap getBitmap(Context context) {
		// Takes a Context, unlike AMap's no-argument getBitmap, because a resource id is only
		// resolved against the map's resources here.
		if (mBitmap == null || mBitmap.isRecycled()) {
			float density = context.getResources().getDisplayMetrics().density;
			if (iResId != 0) {
				Drawable drawable = context.getResources().getDrawable(iResId, null);
				int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (32 * density);
				int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (32 * density);
				mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				drawable.setBounds(0, 0, w, h);
				drawable.draw(new Canvas(mBitmap));
			} else {
				mBitmap = defaultPin(density);
			}
		}
		return mBitmap;
	}

	public void recycle() {
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		mBitmap = null;
	}

	private static Bitmap defaultPin(float density) {
		int w = (int) (22 * density), h = (int) (32 * density);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(0xE8, 0x3A, 0x30));
		Path path = new Path();
		path.moveTo(w * 0.15f, w * 0.7f);
		path.lineTo(w / 2f, h);
		path.lineTo(w * 0.85f, w * 0.7f);
		path.close();
		canvas.drawPath(path, paint);
		canvas.drawCircle(w / 2f, w / 2f, w / 2f, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(w / 2f, w / 2f, w / 5f, paint);
		return bitmap;
	}
}
