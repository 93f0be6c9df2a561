/*
 * Renders icon-font glyphs in a TextView. Every overload ends in the varargs setIcon, which joins
 * the icons' code points into one string and applies the first icon's typeface. The colour and
 * size overloads then set the text colour and, if asked, the text size in sp. String colours get a
 * leading '#' added when missing before Color.parseColor.
 */
package com.melbetor.library.util.iconfont;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.melbetor.library.util.iconfont.depend.Icon;

/**
 * 在 TextView 上显示字体图标
 */
public class IconfontUtil {

	/**
	 * 设置图标，多个图标依次拼接，字体取第一个图标的字体
	 */
	public static void setIcon(Context context, TextView textView, Icon... icons) {
		// Null or empty input returns at once, so the view keeps its previous typeface and text.
		if (icons == null || icons.length == 0) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (Icon icon : icons) {
			// appendCodePoint writes code points above 0xFFFF as surrogate pairs, so any Unicode
			// value an Icon returns is kept whole.
			sb.appendCodePoint(icon.getIconUtfValue());
		}
		// Only the first icon's typeface is applied, so every icon in one call must come from the
		// same font to render correctly.
		textView.setTypeface(icons[0].getIconicTypeface().getTypeface(context));
		textView.setText(sb.toString());
	}

	/**
	 * color 如 "#C2C2C2"，可省略 #
	 */
	public static void setIcon(Context context, TextView textView, String color, Icon... icons) {
		setIcon(context, textView, color, -1, icons);
	}

	/**
	 * size 单位 sp，小于等于 0 时不改字号
	 */
	public static void setIcon(Context context, TextView textView, String color, int size, Icon... icons) {
		// For example, "C2C2C2" becomes "#C2C2C2". The String overload without a size passes -1
		// here, which makes the int overload skip setTextSize.
		setIcon(context, textView, Color.parseColor(color.startsWith("#") ? color : "#" + color), size, icons);
	}

	public static void setIcon(Context context, TextView textView, int color, int size, Icon... icons) {
		setIcon(context, textView, icons);
		textView.setTextColor(color);
		// A size of zero or less keeps the view's current text size.
		if (size > 0) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}
}
