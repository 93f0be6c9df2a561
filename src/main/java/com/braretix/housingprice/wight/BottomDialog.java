/*
 * Adds nothing to Dialog except requiring a theme id in its single constructor.
 */
package com.braretix.housingprice.wight;

import android.app.Dialog;
import android.content.Context;

/**
 * 底部弹框，内容、位置和动画由调用处设置
 */
public class BottomDialog extends Dialog {

	public BottomDialog(Context context, int theme) {
		super(context, theme);
	}
}
