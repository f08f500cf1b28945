/*
 * Fetches whatever is at a URL with a plain GET and returns the whole body as bytes. It runs as a
 * RoboSpice request whose result type is byte[].
 */
package com.quasano.network;

import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;


public class FTAssetRequest extends SpringAndroidSpiceRequest<byte[]> {
	public String mAssetURL;

	public FTAssetRequest(String aAssetURL) {
		super(byte[].class);
		mAssetURL = aAssetURL;
	}
	
    @Override
    public byte[] loadDataFromNetwork() throws Exception {
        RestTemplate template = new RestTemplate();

        HttpHeaders requestHeaders = new HttpHeaders();
        // The request carries an empty header set and no body.
        HttpEntity requestEntity = new HttpEntity(requestHeaders);

        // These converters are appended to the template's existing list. The Resource converter is
        // what lets the exchange below return the body as a Resource.
        template.getMessageConverters().add(new StringHttpMessageConverter());
        template.getMessageConverters().add(new ByteArrayHttpMessageConverter());
        template.getMessageConverters().add(new ResourceHttpMessageConverter());

        ResponseEntity<Resource> responseEntity = template.exchange(mAssetURL, HttpMethod.GET, requestEntity, Resource.class);

        Resource resource = responseEntity.getBody();

        // The resource stream is copied to its end into one array, so the full response body is
        // held in memory at once.
        return IOUtils.toByteArray(resource.getInputStream());
    }
}
