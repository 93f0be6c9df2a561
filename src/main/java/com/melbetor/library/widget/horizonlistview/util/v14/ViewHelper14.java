/*
 * View helper that forwards setScrollX and isHardwareAccelerated straight to the wrapped view's
 * own methods. The annotations mark the API levels those methods need.
 */
package com.melbetor.library.widget.horizonlistview.util.v14;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.melbetor.library.widget.horizonlistview.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

	public ViewHelper14(final View view) {
		super(view);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setScrollX(final int value) {
		view.setScrollX(value);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean isHardwareAccelerated() {
		return view.isHardwareAccelerated();
	}

}
