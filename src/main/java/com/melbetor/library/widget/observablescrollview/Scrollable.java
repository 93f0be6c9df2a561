package com.melbetor.library.widget.observablescrollview;

import android.view.ViewGroup;

/**
 * Intercace of scrollable container.
 */
public interface Scrollable {

    /**
     * Set a callback listener for the scrollable container.
     * @param listener Listener to be added.
     */
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Scroll the container vertically to a given position.
     * @param y Position to scroll.
     */
    void scrollVerticallyTo(int y);

    /**
     * Return the current scroll position as vertical offset in pixel
     *
     * @return Current vertical scroll position.
     */
    int getCurrentScrollY();

    /**
     * Set a source view from which scroll event is joined.
     * @param touchInterceptionView Source view to join scroll event.
     */
    void setTouchInterceptionViewGroup(ViewGroup touchInterceptionView);
}
