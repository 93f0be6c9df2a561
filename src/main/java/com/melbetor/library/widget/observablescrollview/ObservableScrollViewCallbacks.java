package com.melbetor.library.widget.observablescrollview;

/**
 * A callback to be invoked when a view is scrolled.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Callback method to be invoked when the list or grid has been scrolled. This will be
     * called after the scroll has completed.
     * <p>
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dragging will be false.
     *
     * @param scrollY      Current vertical scroll offset in pixels.
     * @param firstScroll  True if this is the first scroll chunk.
     * @param dragging     True if the scroll was caused by dragging, false for a fling or a programmatic
     *                     scroll, or if scroll events are caused due to layout calculation.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Callback method to be invoked when the list or grid's touch event is down.
     */
    void onDownMotionEvent();

    /**
     * Callback method to be invoked when the list or grid's touch event is up or canceled.
     *
     * @param scrollState Indicates whether the list performs fling or stops
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
