/*
 * Shared string keys whose names tie them to activity extras. Each value is a fixed literal, so
 * any code that reads an extra must use the same constant as the code that writes it.
 */
package com.melbetor.library.constant;

public class LibConstant {

	public static final String ACTIVITY_EXTRA_DATA = "activity_extra_data";

	public static final String ACTIVITY_TAG = "activity_tag";
	public static final String ACTIVITY_NEWSID = "activity_newsid";
	public static final String ACTIVITY_MARK = "activity_mark";
	public static final String ACTIVITY_ARTICLE_STATUS = "activity_article_status";

	public static final String ACTIVITY_SHARE_WEB = "activity_share_web";


	public  static final String ACTIVITY_EVALUATE_DES="activity_evaluate_des";

	/**
	 * Unlike the lower-case keys above, these three values are their own constant names in upper
	 * case.
	 */
	public static final String ACTIVITY_EXTRA_KEY_TITLE = "ACTIVITY_EXTRA_KEY_TITLE";
	public static final String ACTIVITY_EXTRA_KEY_URL = "ACTIVITY_EXTRA_KEY_URL";
	public static final String ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG = "ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG";
}
