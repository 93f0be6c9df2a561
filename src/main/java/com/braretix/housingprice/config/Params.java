/*
 * Groups app constants in nested classes named like Android's generated R class (id, layout,
 * string, drawable), each holding int ids. A Constant class adds a history count and an app id
 * string. Every member is public static final with a constant initializer, so the compiler copies
 * each value into the classes that read it. A changed value takes effect there only after those
 * classes are recompiled.
 */
package com.braretix.housingprice.config;

public class Params {
	public static final class id{

		/** 
		 * 刷新列表
		 */
		public static final int pullDownFromTop = 0x7f050005;
		public static final int pullFromEnd = 0x7f050002;
		public static final int pullFromStart = 0x7f050001;
		public static final int pullUpFromBottom = 0x7f050006;
		public static final int pull_to_refresh_image = 0x7f050272;
		public static final int pull_to_refresh_progress = 0x7f050273;
		public static final int pull_to_refresh_sub_text = 0x7f050279;
		public static final int pull_to_refresh_text = 0x7f050278;
		public static final int right = 0x7f050038;
		public static final int rotate = 0x7f050007;
		public static final int scrollview = 0x7f05000b;

		public static final int xlistview_footer_content = 0x7f050260;
		public static final int xlistview_footer_hint_textview = 0x7f050262;
		public static final int xlistview_footer_progressbar = 0x7f050261;
		public static final int xlistview_header_arrow = 0x7f050267;
		public static final int xlistview_header_content = 0x7f050263;
		public static final int xlistview_header_hint_textview = 0x7f050265;
		public static final int xlistview_header_progressbar = 0x7f050268;
		public static final int xlistview_header_text = 0x7f050264;
		public static final int xlistview_header_time = 0x7f050266;
	}
	
	public static final class Constant{
		/**
		 * Inlined int constant of 20. Nothing in this class enforces it, so any limit it sets is
		 * applied by the code that reads it.
		 */
		public static final int HISTORY_NUM = 20;
		
		/**
		 * Inlined like the ints above, so replacing this text needs a rebuild of every class that
		 * reads it.
		 */
		public static final String yuyinappid = "YOUR_APP_ID";
	}
	
	public static final class layout{

		/** 
		 * 上拉更多的刷新列表
		 */
		public static final int xlistview_footer = 0x7f0300a6;

		public static final int xlistview_header = 0x7f030081;
	}

	public static final class string{

		public static final int xlistview_footer_hint_no_more = 0x7f0700b8;
		public static final int xlistview_footer_hint_normal = 0x7f0700b9;
		public static final int xlistview_footer_hint_ready = 0x7f0700b7;
		public static final int xlistview_header_hint_loading = 0x7f0700b4;
		public static final int xlistview_header_hint_normal = 0x7f0700b5;
		public static final int xlistview_header_hint_ready = 0x7f0700b6;
		public static final int xlistview_header_last_time = 0x7f0700ba;
	}
	
	public static final class drawable{
		public static final int level_first = 0x7f0200fb;
		public static final int level_fourth = 0x7f0200f5;
		public static final int level_second = 0x7f020103;
		public static final int level_third = 0x7f0200fd;
	}
}
