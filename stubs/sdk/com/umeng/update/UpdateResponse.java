// 替身：友盟自动更新 SDK 的 UpdateResponse，非友盟原库
package com.umeng.update;

/**
 * 检查更新的应答
 */
public class UpdateResponse {

	public boolean hasUpdate;
	public String version;
	public String updateLog;

	public UpdateResponse(boolean hasUpdate, String version, String updateLog) {
		this.hasUpdate = hasUpdate;
		this.version = version;
		this.updateLog = updateLog;
	}
}
