/*
 * Gets a request's outcome: the response text with its code, an exception, or a timeout.
 */
package com.melbetor.library.util.http.depend;

public interface HttpResponseHandle {

	void onSuccess(String response, int responseCode);

	void onFailure(Exception error);

	void onTimeOut();
}
