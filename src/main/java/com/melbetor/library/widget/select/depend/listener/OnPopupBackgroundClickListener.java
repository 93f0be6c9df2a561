/*
 * Declares a single no-argument callback, named for a click on a popup background.
 */
package com.melbetor.library.widget.select.depend.listener;

public interface OnPopupBackgroundClickListener {
    void onPopupBackgroundClick();
}
