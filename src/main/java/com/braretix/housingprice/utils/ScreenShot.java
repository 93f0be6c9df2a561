/*
 * Renders a view into an in-memory bitmap and writes bitmaps to PNG files, creating parent folders
 * as needed.
 */
package com.braretix.housingprice.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 控件截图并保存为 PNG
 */
public class ScreenShot {

	/**
	 * 按控件当前尺寸截图，白色底
	 */
	public static Bitmap getBitmapByView(View view) {
		// The view must already be laid out, since a zero width or height makes createBitmap
		// throw. RGB_565 has no alpha, hence the white fill before drawing so that transparent
		// areas do not come out black.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return bitmap;
	}

	public static void savePicByPNG(Bitmap bitmap, String path) {
		FileOutputStream fos = null;
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value has no effect; write errors are only printed.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
