// 替身：高德地图 SDK 的 AMap（地图控制器），非高德原库
package com.amap.api.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器：保存视角和标记，按真 SDK 的顺序回调各监听
 */
public class AMap {

	/** 视角变化时先回调 onCameraChange（移动中，可多次），停下时回调 onCameraChangeFinish */
	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapLoadedListener { void onMapLoaded(); }

	public interface OnMapClickListener { void onMapClick(LatLng latLng); }

	public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }

	/** 返回 true 表示已处理；false 时地图把标记移到中心 */
	public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

	public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

	/** 先取 getInfoWindow，为 null 再取 getInfoContents 套上默认边框 */
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private MapView mMapView;
	/** 未设置时为高德默认视角（北京） */
	private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	private List<Marker> mMarkers = new ArrayList<>();
	private UiSettings mUiSettings = new UiSettings();
	private Marker mInfoMarker;
	private ValueAnimator mAnimator;
	private CancelableCallback mAnimCallback;

	private OnCameraChangeListener mOnCameraChangeListener;
	private OnMapLoadedListener mOnMapLoadedListener;
	private OnMapClickListener mOnMapClickListener;
	private OnMapLongClickListener mOnMapLongClickListener;
	private OnMarkerClickListener mOnMarkerClickListener;
	private OnInfoWindowClickListener mOnInfoWindowClickListener;
	private InfoWindowAdapter mInfoWindowAdapter;

	AMap(MapView mapView) {
		mMapView = mapView;
	}

	public UiSettings getUiSettings() { return mUiSettings; }

	public CameraPosition getCameraPosition() { return mCamera; }

	public Projection getProjection() {
		return new Projection(mCamera, mMapView.getWidth(), mMapView.getHeight(),
				mMapView.getResources().getDisplayMetrics().density);
	}

	public void moveCamera(CameraUpdate update) {
		stopAnimation();
		setCamera(update.apply(mCamera));
		cameraFinished();
	}

	public void animateCamera(CameraUpdate update) { animateCamera(update, 250, null); }

	/**
	 * 动画过程中每帧回调 onCameraChange，结束时 onCameraChangeFinish 再 callback.onFinish；被新的移动打断时 callback.onCancel
	 */
	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		stopAnimation();
		final CameraPosition from = mCamera;
		final CameraPosition to = clamp(update.apply(mCamera));
		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(Math.max(durationMs, 0));
		animator.addUpdateListener(animation -> {
			if (mAnimator == animator) {
				float f = animation.getAnimatedFraction();
				setCamera(new CameraPosition(new LatLng(from.target.latitude + (to.target.latitude - from.target.latitude) * f,
						from.target.longitude + (to.target.longitude - from.target.longitude) * f),
						from.zoom + (to.zoom - from.zoom) * f, from.tilt + (to.tilt - from.tilt) * f,
						from.bearing + (to.bearing - from.bearing) * f));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (mAnimator != animator) {
					return;
				}
				CancelableCallback finished = mAnimCallback;
				mAnimator = null;
				mAnimCallback = null;
				setCamera(to);
				cameraFinished();
				if (finished != null) {
					finished.onFinish();
				}
			}
		});
		mAnimator = animator;
		mAnimCallback = callback;
		animator.start();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		mMarkers.add(marker);
		mMapView.invalidate();
		return marker;
	}

	/** 当前可见范围内的标记 */
	public List<Marker> getMapScreenMarkers() {
		LatLngBounds bounds = getProjection().getVisibleRegion().latLngBounds;
		List<Marker> list = new ArrayList<>();
		for (Marker marker : mMarkers) {
			if (bounds.contains(marker.getPosition())) {
				list.add(marker);
			}
		}
		return list;
	}

	/** 清掉所有标记和信息窗 */
	public void clear() {
		hideInfoWindow(mInfoMarker);
		mMarkers.clear();
		mMapView.invalidate();
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) { mOnMapLoadedListener = listener; }

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) { mInfoWindowAdapter = adapter; }

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { mOnInfoWindowClickListener = listener; }

	public void setOnMapClickListener(OnMapClickListener listener) { mOnMapClickListener = listener; }

	public void setOnMarkerClickListener(OnMarkerClickListener listener) { mOnMarkerClickListener = listener; }

	public void setOnCameraChangeListener(OnCameraChangeListener listener) { mOnCameraChangeListener = listener; }

	public void setOnMapLongClickListener(OnMapLongClickListener listener) { mOnMapLongClickListener = listener; }

	// ---------- 以下供 Marker / MapView 用 ----------

	public void removeMarker(Marker marker) {
		if (marker == mInfoMarker) {
			hideInfoWindow(marker);
		}
		if (mMarkers.remove(marker)) {
			mMapView.invalidate();
		}
	}

	/** 向 InfoWindowAdapter 要信息窗；没有适配器或都返回 null 时，有标题则显示标题 */
	public void showInfoWindow(final Marker marker) {
		if (!mMarkers.contains(marker)) {
			return;
		}
		View window = null;
		if (mInfoWindowAdapter != null) {
			window = mInfoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				View contents = mInfoWindowAdapter.getInfoContents(marker);
				if (contents != null) {
					window = mMapView.framed(contents);
				}
			}
		}
		// Shows the title alone, whereas AMap's default info window shows the marker's snippet
		// under its title.
		if (window == null && !TextUtils.isEmpty(marker.getTitle())) {
			TextView title = new TextView(mMapView.getContext());
			title.setText(marker.getTitle());
			window = mMapView.framed(title);
		}
		if (window == null) {
			return;
		}
		window.setOnClickListener(v -> {
			if (mOnInfoWindowClickListener != null) {
				mOnInfoWindowClickListener.onInfoWindowClick(marker);
			}
		});
		mInfoMarker = marker;
		mMapView.setInfoWindow(window);
	}

	public void hideInfoWindow(Marker marker) {
		if (marker != null && marker == mInfoMarker) {
			mInfoMarker = null;
			mMapView.setInfoWindow(null);
		}
	}

	public boolean isInfoWindowShown(Marker marker) { return marker != null && marker == mInfoMarker; }

	List<Marker> getMarkers() { return mMarkers; }

	Marker getInfoMarker() { return mInfoMarker; }

	void onLoaded() {
		if (mOnMapLoadedListener != null) {
			mOnMapLoadedListener.onMapLoaded();
		}
	}

	/**
	 * 点在标记上：先问 OnMarkerClickListener，未处理则把标记移到中心（没设监听时还显示信息窗）；否则是地图点击
	 */
	void onTap(float x, float y) {
		Marker marker = mMapView.markerAt(x, y);
		if (marker != null) {
			boolean bConsumed = false;
			if (mOnMarkerClickListener != null) {
				bConsumed = mOnMarkerClickListener.onMarkerClick(marker);
			} else {
				showInfoWindow(marker);
			}
			if (!bConsumed && marker.getPosition() != null) {
				animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
			}
		} else if (mOnMapClickListener != null) {
			mOnMapClickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
		}
	}

	void onLongPress(float x, float y) {
		if (mOnMapLongClickListener != null) {
			mOnMapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
		}
	}

	/** 拖动地图：中心跟着手指移动 (dx, dy) 像素 */
	void panBy(float dx, float dy) {
		stopAnimation();
		Point center = new Point((int) (mMapView.getWidth() / 2f + dx), (int) (mMapView.getHeight() / 2f + dy));
		setCamera(new CameraPosition(getProjection().fromScreenLocation(center), mCamera.zoom, mCamera.tilt, mCamera.bearing));
	}

	void setCameraQuietly(CameraPosition position) { mCamera = clamp(position); }

	void stopAnimation() {
		if (mAnimator != null) {
			ValueAnimator animator = mAnimator;
			CancelableCallback callback = mAnimCallback;
			mAnimator = null;
			mAnimCallback = null;
			animator.cancel();
			if (callback != null) {
				callback.onCancel();
			}
		}
	}

	private void setCamera(CameraPosition position) {
		mCamera = clamp(position);
		mMapView.onCameraMoved();
		if (mOnCameraChangeListener != null) {
			mOnCameraChangeListener.onCameraChange(mCamera);
		}
	}

	void cameraFinished() {
		if (mOnCameraChangeListener != null) {
			mOnCameraChangeListener.onCameraChangeFinish(mCamera);
		}
	}

	/** 缩放级别 3～20 */
	private static CameraPosition clamp(CameraPosition position) {
		return new CameraPosition(position.target, Math.max(3f, Math.min(20f, position.zoom)), position.tilt, position.bearing);
	}
}
