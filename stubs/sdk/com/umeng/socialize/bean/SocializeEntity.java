// 替身：友盟社会化分享 SDK 的 SocializeEntity，非友盟原库
package com.umeng.socialize.bean;

/**
 * 一个分享服务实例的标识
 */
public class SocializeEntity {

	public final String mDescriptor;

	public SocializeEntity(String descriptor) {
		mDescriptor = descriptor;
	}
}
