/*
 * Turns a request failure into text for the user.
 */
package com.galdanex.core.util;

import android.content.Context;

import com.google.api.client.http.HttpResponseException;
import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galdanex.core.R;

/**
 * SpiceManager 관련 조작을 위한 헬퍼
 */
public class SpiceHelper {
	public static String getMessage(SpiceException error, Context context) {
		String message;
		// The HTTP cause is checked first, so an error with status 404 and message "Not Found"
		// becomes "404 Not Found" even if it is also a network exception.
		if (error.getCause() instanceof HttpResponseException) {
			HttpResponseException httpError = (HttpResponseException) error.getCause();
			message = httpError.getStatusCode() + " " + httpError.getStatusMessage();
		} else if (error instanceof NetworkException || error instanceof NoNetworkException) {
			message = context.getResources().getString(R.string.no_data_connection);
		} else {
			message = context.getResources().getString(R.string.generic_error);
		}
		return message;
	}
}
