/*
 * Parallax page transform for a ViewPager. While a page is less than one page width from the
 * centre, it shifts the views with ids id and id2 sideways at different rates. It also fades each
 * page by its offset.
 */
package com.melbetor.library.widget;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *   视差动画效果类
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {
	private int id;
	private int id2;
    private int id3;
    private int id4;
	private int border = 0;
	private float speed = 0.3f;

	public ParallaxPagerTransformer(int id, int id2) {
		this.id = id;
		this.id2 = id2;
	}
    public ParallaxPagerTransformer(int id, int id2,int id3,int id4) {
        this.id = id;
        this.id2 = id2;
        this.id3 = id3;
        this.id4 = id4;
    }
	@Override
	public void transformPage(View view, float position) {
		View background = view.findViewById(id);
		View headImage = view.findViewById(id2);

		// Width comes only from the background, so with no background neither view moves. Position
		// 0.5 with width 1000 moves the background by -100 and the head image by -350.
		float width = background != null ? background.getWidth() : 0;
		// 只对API 11以上起作用
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && position > -1 && position < 1) {

            if (background != null) {
                background.setTranslationX(-(position * width * 0.2f));
            }
            if (headImage != null) {
                headImage.setTranslationX(-(position * width * 0.7f));
            }
		
		}
		// Pages from -1 to 0 stay opaque, while pages from 0 to 1 fade: 0.25 gives 0.75. Beyond
		// that range the alpha is 0.6.
		if (position < -1) {
			view.setAlpha(0.6f);// alpha 透明度
		} else if (position <= 0) {
			view.setAlpha(1f);
		} else if (position <= 1) {
			view.setAlpha(1f - position);
		} else {
			view.setAlpha(0.6f);
		}
	}
}
