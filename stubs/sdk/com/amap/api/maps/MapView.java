// 替身：高德地图 SDK 的 MapView，非高德原库；不取瓦片，只画底色、标记和信息窗
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 地图视图：持有一个 AMap，第一次布局后回调 onMapLoaded；点按、长按、拖动交给 AMap
 */
public class MapView extends FrameLayout {

	private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

	private AMap mMap;
	/**
	 * Only tap, long press and one-finger drag reach the map here. AMap's MapView also zooms on
	 * pinch and double tap, which this stub does not.
	 */
	private GestureDetector mGestureDetector;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View mInfoWindow;
	private boolean bLoaded;
	private boolean bDragging;

	public MapView(Context context) { this(context, null); }

	public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xF3, 0xF1, 0xEC));
		mMap = new AMap(this);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) { return true; }

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				mMap.onTap(e.getX(), e.getY());
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) { mMap.onLongPress(e.getX(), e.getY()); }

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				bDragging = true;
				mMap.panBy(distanceX, distanceY);
				return true;
			}
		});
	}

	public AMap getMap() { return mMap; }

	/** 恢复 onSaveInstanceState 存下的视角 */
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
			double[] camera = savedInstanceState.getDoubleArray(KEY_CAMERA);
			mMap.setCameraQuietly(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], (float) camera[3], (float) camera[4]));
		}
	}

	/**
	 * The body is empty in this stub, unlike AMap's MapView, where onResume restarts the map
	 * rendering that onPause paused.
	 */
	public void onResume() {
	}

	public void onPause() { mMap.stopAnimation(); }

	public void onSaveInstanceState(Bundle outState) {
		CameraPosition camera = mMap.getCameraPosition();
		outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom, camera.tilt, camera.bearing});
	}

	public void onDestroy() {
		mMap.stopAnimation();
		mMap.clear();
	}

	// ---------- 以下供 AMap 用 ----------

	void onCameraMoved() {
		requestLayout();
		invalidate();
	}

	void setInfoWindow(View window) {
		if (mInfoWindow != null) {
			removeView(mInfoWindow);
		}
		mInfoWindow = window;
		if (window != null) {
			addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** 给信息窗内容套上白色圆角边框 */
	View framed(View contents) {
		float density = getResources().getDisplayMetrics().density;
		FrameLayout frame = new FrameLayout(getContext());
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(4 * density);
		background.setStroke(Math.max(1, (int) density), Color.LTGRAY);
		frame.setBackground(background);
		int padding = (int) (8 * density);
		frame.setPadding(padding, padding, padding, padding);
		frame.addView(contents);
		return frame;
	}

	/** 最上面一个图标盖住 (x, y) 的标记（图标底边中点对准位置） */
	Marker markerAt(float x, float y) {
		Projection projection = mMap.getProjection();
		List<Marker> markers = mMap.getMarkers();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			if (!marker.isVisible() || marker.getPosition() == null) {
				continue;
			}
			Bitmap icon = marker.getIcon().getBitmap(getContext());
			Point p = projection.toScreenLocation(marker.getPosition());
			if (x >= p.x - icon.getWidth() / 2f && x <= p.x + icon.getWidth() / 2f && y >= p.y - icon.getHeight() && y <= p.y) {
				return marker;
			}
		}
		return null;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Marker marker = mMap.getInfoMarker();
		if (mInfoWindow != null && marker != null && marker.getPosition() != null) {
			Point p = mMap.getProjection().toScreenLocation(marker.getPosition());
			int w = mInfoWindow.getMeasuredWidth(), h = mInfoWindow.getMeasuredHeight();
			int bottomY = p.y - marker.getIcon().getBitmap(getContext()).getHeight();
			mInfoWindow.layout(p.x - w / 2, bottomY - h, p.x - w / 2 + w, bottomY);
		}
		if (!bLoaded && getWidth() > 0 && getHeight() > 0) {
			bLoaded = true;
			post(mMap::onLoaded);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Projection projection = mMap.getProjection();
		for (Marker marker : mMap.getMarkers()) {
			if (marker.isVisible() && marker.getPosition() != null) {
				Bitmap icon = marker.getIcon().getBitmap(getContext());
				Point p = projection.toScreenLocation(marker.getPosition());
				canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
			}
		}
		// logo 字样
		UiSettings settings = mMap.getUiSettings();
		float density = getResources().getDisplayMetrics().density;
		mPaint.setColor(Color.GRAY);
		mPaint.setTextSize(11 * density);
		String logo = "高德地图";
		float w = mPaint.measureText(logo);
		float x = settings.iLogoPosition == 1 ? (getWidth() - w) / 2 : settings.iLogoPosition == 2 ? getWidth() - w - 6 * density : 6 * density;
		canvas.drawText(logo, x, getHeight() - 6 * density, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		mGestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && bDragging) {
			bDragging = false;
			mMap.cameraFinished();
		}
		return true;
	}
}
