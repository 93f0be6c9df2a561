// 替身：讯飞语音 SDK 的 InitListener，非讯飞原库
package com.iflytek.cloud;

/**
 * 引擎初始化回调，code 为 0 表示成功
 */
public interface InitListener {

	void onInit(int code);
}
