/*
 * A list view with a loading footer. Every constructor runs init, which inflates the footer, hides
 * it and adds it once. setCallBack hands the list and the caller's MugenCallbacks to
 * Mugen.with(...).start(). Callers then show or hide the footer with setStartLoadMore as loads
 * begin and end. Drawing catches IndexOutOfBoundsException so that the error is logged instead of
 * thrown.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.melbetor.library.R;
import com.melbetor.library.widget.observablescrollview.ObservableListView;

public class AutoMoreLoadListview extends ObservableListView {

	private View loadingView;

	public AutoMoreLoadListview(Context context) {
		super(context);
		init(context);
	}
	
	public AutoMoreLoadListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoMoreLoadListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Inflated with no parent, so it has no layout params until addFooterView attaches it.
		loadingView = LayoutInflater.from(context).inflate(R.layout.lib_load_more_footview, null);
		// The footer starts GONE, so it takes no space until a load begins.
		setStartLoadMore(false);
		setFooterDividersEnabled(false);
		addFooterView(loadingView);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			// If an IndexOutOfBoundsException is thrown while children draw, it is logged here and
			// not passed on.
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
	}

	public void setCallBack(MugenCallbacks callBack) {
		 Mugen.with(this, callBack).start();
	}

	/**
	 * true shows the footer (VISIBLE); false removes it from layout (GONE), not just hides it.
	 */
	public void setStartLoadMore(boolean isLoadMore) {
		if (isLoadMore) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

}
