/*
 * Names each app icon by a code point in the ICONFONT typeface. getIconUtfValue hands out the code
 * point and getIconicTypeface always picks ICONFONT, so every constant renders from the same font.
 */
package com.braretix.housingprice.util.iconfont;

import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.util.iconfont.depend.TypefaceManager;

/**
 * 房价点评图标，值为图标字体(assets/iconfont.ttf)中的字符编码
 */
public enum FangjiadpIcon implements Icon {
	// 通用
	ARROW_DOWN_IC(0x25BE), // ▾
	FORWARD_IC(0x276F), // ❯
	SEARCH_IC(0x26B2), // ⚲
	CANCEL_IC(0x2715), // ✕
	CLOSE_IC(0x2716), // ✖
	/**
	 * Shares its value with MAIN_EVALUATE_N, so both draw the same glyph.
	 */
	COLLECTION_IC(0x2606), // ☆
	SHARE_IC(0x27A6), // ➦
	ALBUM_IC(0x25A3), // ▣
	FOLLOW_IC(0x2661), // ♡
	GOOD_IC(0x2665), // ♥
	TEL_IC(0x260E), // ☎
	ONLINE_IC(0x2709), // ✉
	WITE_WORDS_ICON(0x270E), // ✎
	// 楼盘
	BUILD_CALCULATE(0x229E), // ⊞
	JOIN_COMPARE(0x21C4), // ⇄
	LP_CMP_CHECKED_IC(0x2611), // ☑
	LP_CMP_UNCHECKED_IC(0x2610), // ☐
	PRICE_UP(0x2191), // ↑
	PRICE_DOWN(0x2193), // ↓
	PRICE_SAME(0x2192), // →
	// 梦想家
	DREAM_CELL_PHONE_IC(0x2706), // ✆
	/**
	 * Same value as MAIN_MAIN_PAGE_N and MAIN_MAIN_PAGE_P.
	 */
	DREAM_LP_NAME_IC(0x2302), // ⌂
	/**
	 * Same value as MAIN_MY_N.
	 */
	DREAM_USER_NAME_IC(0x263A), // ☺
	// 评测章节
	EVALUATE_HOUSE_TYPE_IC(0x25A5), // ▥
	EVALUATE_DECORATE_IC(0x273F), // ✿
	EVALUATE_QUALITY_IC(0x25C8), // ◈
	EVALUATE_ESATE_IC(0x2602), // ☂
	EVALUATE_FACILITIES_IC(0x2691), // ⚑
	EVALUATE_FACTOR_IC(0x26A0), // ⚠
	// 首页底部 tab，N 普通 P 选中
	MAIN_MAIN_PAGE_N(0x2302), // ⌂
	/**
	 * Equal to MAIN_MAIN_PAGE_N, so the selected and normal home tabs show one glyph.
	 */
	MAIN_MAIN_PAGE_P(0x2302), // ⌂
	MAIN_EVALUATE_N(0x2606), // ☆
	MAIN_EVALUATE_P(0x2605), // ★
	MAIN_FIND_HOUSE_N(0x25CE), // ◎
	MAIN_FIND_HOUSE_p(0x25C9), // ◉
	MAIN_MY_N(0x263A), // ☺
	MAIN_MY_p(0x263B), // ☻
	// 地图
	MAP_FIND_HOUSE_ICON(0x2690), // ⚐
	MAP_GPS_ICON(0x2295), // ⊕
	MAP_ROUTE_PLAN_IC(0x21B1), // ↱
	MAP_TRAFFIC(0x2708), // ✈
	MAP_EDUCATION(0x270D), // ✍
	MAP_LIVE(0x2668), // ♨
	MAP_HEALTH(0x271A), // ✚
	MAP_CATERING(0x2615); // ☕

	/**
	 * The code point is passed through unchanged to the icon library.
	 */
	private final int iUtfValue;

	FangjiadpIcon(int utfValue) {
		iUtfValue = utfValue;
	}

	@Override
	public int getIconUtfValue() {
		return iUtfValue;
	}

	@Override
	public TypefaceManager.IconicTypeface getIconicTypeface() {
		return TypefaceManager.IconicTypeface.ICONFONT;
	}
}
