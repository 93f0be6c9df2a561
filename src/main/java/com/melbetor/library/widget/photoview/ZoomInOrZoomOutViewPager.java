/*
 * Shows a list of ImageItem pictures as swipeable, zoomable PhotoView pages and keeps a supplied
 * TextView showing "position/total". setData must run before use: it stores the items, loader,
 * placeholder and tap listener, attaches the inner adapter and installs the page listener. The
 * adapter records the current page's view in mCurrentView, tagged with its URL, and the page
 * listener reads that view back. The page listener also reports changes of each item's iCat and
 * finishes the hosting Activity when a drag on the first page ends without settling.
 */
package com.melbetor.library.widget.photoview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbetor.library.R;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.DevUtil;

import java.util.ArrayList;

/**
 * 可缩放图片的ViewPager,用一个TextView来显示页码
 */


public class ZoomInOrZoomOutViewPager extends ViewPager {

    private Context context;
    private PhotoView mCurrentView;
    private ZoomInOrZoomOutViewPagerAdapter mInOrZoomOutViewPagerAdapter;
    private ArrayList<ImageItem> mPicUrls;
    private ImageLoader mLoader;
    private int loadingResId = R.drawable.lib_default_img_big;
    private TextView       mPageIndex;
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

    /**
     * Last iCat reported to the listener; starting at -1 means the first selected page with an
     * iCat of 0 or more counts as a forward change.
     */
    private int currentAlbumType = -1;

    public ZoomInOrZoomOutViewPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ZoomInOrZoomOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {

    }

    private onAlbumIcatChangeListener icatChangeListener;

    public void setOnAlbumIcatChangeListener(onAlbumIcatChangeListener icatChangeListener) {
        this.icatChangeListener = icatChangeListener;
    }

    /**
     * The list is kept by reference, and the adapter reads it on every call; pageIndex must be
     * non-null because it is written at once.
     */
    public void setData(ArrayList<ImageItem> picUrls, ImageLoader loader, int loadingResId, PhotoViewAttacher.OnPhotoTapListener
            onPhotoTapListener, TextView pageIndex) {
        this.mPicUrls = picUrls;
        this.mLoader = loader;
        this.loadingResId = loadingResId;
        this.onPhotoTapListener = onPhotoTapListener;
        this.mPageIndex = pageIndex;
        mInOrZoomOutViewPagerAdapter = new ZoomInOrZoomOutViewPagerAdapter();
        setAdapter(mInOrZoomOutViewPagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby PhotoViews are not
        // rebuilt on every swipe.
        setOffscreenPageLimit(2);
        if (picUrls.size() > 0) {
            // With a freshly set adapter the current item is normally 0, so five items show "1/5".
            mPageIndex.setText(getCurrentItem() + 1 + "/" + mPicUrls.size());
        } else {
            mPageIndex.setText("当前无图片");
        }
        setOnPageChangeListener(mOnPageChangeListener);
    }


    private ViewPager.OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // mCurrentView is whichever view setPrimaryItem last stored; reloading it from its URL
            // tag and zooming back to 1.0 resets that view.
            PhotoView imageView = mCurrentView;
            int currentType = mPicUrls.get(position).getiCat();
            if (imageView != null) {
                mLoader.loadImage(imageView, imageView.getTag().toString(), loadingResId);
                imageView.zoomTo(1.0f, 20, 20);
            }
            mPageIndex.setText((position + 1) + "/" + mPicUrls.size());
            // Example with iCat values 0, 0, 1: moving from page 1 to page 2 calls
            // jumpToTarget(1), and moving back calls jumpToTargetReverse(0). currentAlbumType only
            // changes while a listener is set.
            if (currentType != currentAlbumType) {
                if (icatChangeListener != null) {
                    if (currentType > currentAlbumType) {
                        currentAlbumType = currentType;
                        icatChangeListener.jumpToTarget(currentType);
                        DevUtil.v("start", "正");
                    } else {
                        currentAlbumType = currentType;
                        icatChangeListener.jumpToTargetReverse(currentType);
                        DevUtil.v("start", "反");

                    }
                }
            }
        }

        /**
         * 通过判断状态,在第一页继续向前滑动时关闭页面
         */
        private boolean misScrolled;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag sets the flag false and a settle sets it true, so reaching idle with the flag
            // still false means the drag ended with no settling phase.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    misScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    misScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // 当前页面是第一页且拖动后没有发生翻页
                    if (getCurrentItem() == 0 && !misScrolled && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    // Set back to true so that an idle state not preceded by a new drag cannot
                    // finish the Activity.
                    misScrolled = true;
                    break;
            }
        }
    };

    public OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }

    class ZoomInOrZoomOutViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPicUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            // Each call builds a new PhotoView, loads the item's sUrl with the shared placeholder
            // and attaches the tap listener; destroyItem removes it again.
            PhotoView photoView = new PhotoView(context);
            mLoader.loadImage(photoView, mPicUrls.get(position).getsUrl(), loadingResId);
            container.addView(photoView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            photoView.setOnPhotoTapListener(onPhotoTapListener);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentView = (PhotoView) object;
            // The URL tag lets onPageSelected reload this view's image without knowing its
            // position.
            mCurrentView.setTag(mPicUrls.get(position).getsUrl());
        }
    }

    public interface onAlbumIcatChangeListener {

        void jumpToTarget(int targetIcat);

        void jumpToTargetReverse(int targetIcat);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException raised while the pager inspects the event is printed and
        // swallowed, and the event is then not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}
