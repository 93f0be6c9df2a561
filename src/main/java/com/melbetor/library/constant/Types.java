/*
 * Int codes that tell error kinds apart; the two values are distinct.
 */
package com.melbetor.library.constant;

public class Types {

	/**
	 * 类型描述:网络错误
	 */
	public static final int TYPE_ERROR_NETWORK = 0;

	/**
	 * 类型描述:服务器错误
	 */
	public static final int TYPE_ERROR_API_SERVER = 1;

}
