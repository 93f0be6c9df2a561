/*
 * Adds to ViewHelper14 a postOnAnimation that hands the action to View.postOnAnimation, which runs
 * it on the next animation frame.
 */
package com.melbetor.library.widget.horizonlistview.util.v16;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.melbetor.library.widget.horizonlistview.util.v14.ViewHelper14;

public class ViewHelper16 extends ViewHelper14 {

	public ViewHelper16(final View view) {
		super(view);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void postOnAnimation(final Runnable action) {
		view.postOnAnimation(action);
	}

}
