/*
 * Animation that moves the layout heights of two views from their heights at construction to one
 * shared target height. It runs for 500 ms with an overshoot interpolator.
 */
package com.melbetor.library.widget.observablescrollview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.melbetor.library.util.DevUtil;

public class ResetHeaderAnimation extends Animation{

	private View  view ;
	private View  view2 ; 
	private int originalHeight ;
	private int originalHeight2 ;
	private int targetHeight ; 
	
	private int totalValue ;	// 表现变化的高度
	private int totalValue2 ; 
	public ResetHeaderAnimation(View view , View view2 , int targetHeight){
		this.view = view ; 
		this.view2 = view2 ;
		this.targetHeight = targetHeight ; 
		// Start heights are read here, so build the animation after both views are laid out; an
		// unmeasured view reports height 0.
		originalHeight = view.getHeight() ; 
		originalHeight2 = view2.getHeight() ; 
		DevUtil.v("ResetHeaderAnimation", "targetHeight--->" +targetHeight);
		DevUtil.v("ResetHeaderAnimation", "originalHeight2--->" +originalHeight2);
		totalValue = targetHeight - originalHeight ; 
		totalValue2 = targetHeight - originalHeight2 ; 
		setDuration(500) ;
		setInterpolator(new OvershootInterpolator());
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Linear step by interpolated time: 300 toward 200 at time 0.5 gives 250. The overshoot
		// interpolator goes past 1 before the end, so the heights briefly pass the target.
		int newHeight = (int) (originalHeight + totalValue * interpolatedTime);	
		view.getLayoutParams().height = newHeight ; 
		view.requestLayout() ; 
		
		int newHeight2 = (int) (originalHeight2 + totalValue2 * interpolatedTime);	
		view2.getLayoutParams().height = newHeight2 ; 
		view2.requestLayout() ; 
		
		// Logging only, at the final frame.
		if(interpolatedTime == 1){
			int headerHeight = view2.getHeight();
			DevUtil.v("ResetHeaderAnimation", "headerHeight--->" +headerHeight);
			DevUtil.v("ResetHeaderAnimation", "newHeight2--->" +newHeight2);
		}
	}
}
