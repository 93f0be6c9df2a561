/*
 * Callbacks for an upload: start, progress, the response string on success, or failure.
 */
package com.melbetor.library.util.http.depend;

public interface HttpUploadHandle {
	void onStart();

	void onUpLoading(long current, long total);

	void onSuccess(String response);

	void onFailure(Exception e);
}
