/*
 * A ViewPager that shows image URLs as zoomable PhotoView pages and keeps a page-index TextView
 * such as "2/5" current. setData must run first: it builds the adapter, sets the index text and
 * installs the page listener. The page listener records in static isLast and isFisrt flags whether
 * the current page is at an end. A gesture detector fed from dispatchTouchEvent turns a fling past
 * the last or first page into jumpToNext or jumpToPrevious on the albumJump listener.
 */
package com.melbetor.library.widget.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbetor.library.R;
import com.melbetor.library.helper.ImageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * 图片放大视图
 */
public class ScaleableViewPager extends ViewPager {
    /**
     * Static, so these flags are shared by every instance.
     */
    public static boolean isLast = false;
    public static boolean isFisrt = false;
    private GestureDetector mGDetector;
    /**
     * A fling must travel more than 120 pixels horizontally and move faster than 200 pixels per
     * second horizontally.
     */
    private static final int FLING_MIN_DISTANCE = 120;
    private static final int FLING_MIN_VELOCITY = 200;
    private ZoomInOrZoomOutViewPagerAdapter mInOrZoomOutViewPagerAdapter;
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private TextView mPageIndex;
    private ArrayList<String> mPicUrls;
    private ImageLoader mLoader;
    private albumJump albumJump;
    /**
     * -1 means no target size; both values must be set for a sized load.
     */
    private int imag_width = -1;
    private int imag_height = -1;

    public ScaleableViewPager(Context context) {
        super(context);
        init();
    }

    public ScaleableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGDetector = new GestureDetector(new GuideViewTouch());
    }

    public void setJumpListener(albumJump albumJump) {
        this.albumJump = albumJump;
    }

    /**
     * picUrls and pageIndex must be non-null. The adapter reads picUrls directly, not a copy.
     */
    public void setData(ArrayList<String> picUrls, ImageLoader loader, int loadingResId,
                        PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener, TextView pageIndex) {
        mPicUrls = picUrls;
        mLoader = loader;
        this.onPhotoTapListener = onPhotoTapListener;
        this.mPageIndex = pageIndex;
        mInOrZoomOutViewPagerAdapter = new ZoomInOrZoomOutViewPagerAdapter();
        this.setAdapter(mInOrZoomOutViewPagerAdapter);
        this.setOffscreenPageLimit(1);
        // One picture is marked last only, so only a leftward fling jumps. With more pictures,
        // page 0 is marked first.
        if(picUrls.size() > 0){
            mPageIndex.setText("1" + "/" + mPicUrls.size());
            ScaleableViewPager.isLast = picUrls.size() == 1;
            ScaleableViewPager.isFisrt = picUrls.size() > 1;
        }else{
            mPageIndex.setText("当前无图片");
        }
        // This replaces any page listener set earlier; getOnPageChangeListener exposes it.
        this.setOnPageChangeListener(mOnPageChangeListener);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The last-page test comes first. With three pages, position 2 sets isLast, 0 sets
            // isFisrt, and 1 clears both.
            if (position == mInOrZoomOutViewPagerAdapter.getCount() - 1) {
                ScaleableViewPager.isLast = true;
                ScaleableViewPager.isFisrt = false;
            } else if (position == 0) {
                ScaleableViewPager.isLast = false;
                ScaleableViewPager.isFisrt = true;
            } else {
                ScaleableViewPager.isLast = false;
                ScaleableViewPager.isFisrt = false;
            }
            mInOrZoomOutViewPagerAdapter.notifyDataSetChanged();
            mPageIndex.setText((position + 1) + "/" + mPicUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public interface albumJump {
        void jumpToPrevious();

        void jumpToNext();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the ViewPager's own intercept is printed and treated as
        // no interception.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the pager. An event it reports as consumed is
        // turned into a cancel before being passed on.
        if (mGDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 is where the gesture started and e2 where it ended. Going from 500 to 300 is 200
            // pixels leftward, above 120, so on the last page this calls jumpToNext.
            if (isLast && albumJump != null) { // 如果是最后页
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE // 向左滑动
                        && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Clearing the flag stops a second fling from jumping again until
                    // onPageSelected sets it.
                    isLast = false;
                    albumJump.jumpToNext();
                }
            } else if (isFisrt && albumJump != null){
                    if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                            && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        isFisrt = false;
                        albumJump.jumpToPrevious();
                    }

            }
            // Returning false means the detector does not consume the fling, so the pager still
            // gets the swipe.
            return false;
        }
    }


    class ZoomInOrZoomOutViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPicUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity is the
            // whole test.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Context ctx = container.getContext();
            PhotoView photoV = new PhotoView(ctx);
            // Sized loading needs both dimensions set; otherwise the loader gets only the
            // placeholder.
            if (ScaleableViewPager.this.imag_height != -1 && ScaleableViewPager.this.imag_width != -1) {
                mLoader.loadImage(photoV, mPicUrls.get(position), R.drawable.lib_default_img_big, imag_width, imag_height, false);
            } else {
                mLoader.loadImage(photoV, mPicUrls.get(position), R.drawable.lib_default_img_big);
            }
            container.addView(photoV, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            photoV.setOnPhotoTapListener(onPhotoTapListener);

            return photoV;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public int getImag_width() {
        return imag_width;
    }

    public void setImag_width(int imag_width) {
        this.imag_width = imag_width;
    }

    public int getImag_height() {
        return imag_height;
    }

    public void setImag_height(int imag_height) {
        this.imag_height = imag_height;
    }
}
