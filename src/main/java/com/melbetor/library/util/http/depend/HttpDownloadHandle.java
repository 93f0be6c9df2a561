/*
 * Callbacks for a download: start with the target file, progress as current of total, success, or
 * failure.
 */
package com.melbetor.library.util.http.depend;

import java.io.File;

public interface HttpDownloadHandle {
	void onStart(File saveFile);

	void onDownLoading(long current, long total);

	void onSuccess(File saveFile);

	void onFailure(Exception e);
}
