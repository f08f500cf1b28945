package com.quasano.network;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.MultipartContent;

/**
 * A multipart/form-data body: each part carries a Content-Disposition naming its form field and,
 * for files, the file name.
 */
public class MultipartFormDataContent extends MultipartContent {

	public MultipartFormDataContent() {
		setMediaType(new HttpMediaType("multipart/form-data").setParameter("boundary", "__END_OF_PART__"));
	}

	public MultipartFormDataContent addPart(MultipartContent.Part part, String name, String fileName) {
		String disposition = "form-data; name=\"" + name + "\"";
		if (fileName != null) {
			disposition += "; filename=\"" + fileName + "\"";
		}
		HttpHeaders headers = part.getHeaders() != null ? part.getHeaders() : new HttpHeaders().setAcceptEncoding(null);
		headers.set("Content-Disposition", disposition);
		part.setHeaders(headers);
		addPart(part);
		return this;
	}
}
