/*
 * Runs one HTTP call as a RoboSpice request on the Google HTTP client and parses the JSON reply
 * with Jackson into the caller's result class. loadDataFromNetwork builds a body from the post
 * parameter and file maps, builds the request for the chosen verb and executes it. It then stores
 * any Set-Cookie values in the Android cookie store, optionally reads and logs the body, and
 * parses. setPostParam and setPostFile must be called before the request runs, since the body is
 * only built at execution. Parsing reuses the text kept by the debug log when there is one,
 * because logging has already drained the response stream.
 */
package com.quasano.network;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.quasano.utils.FTUtils;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.MultipartContent;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Maps;
import com.google.api.client.util.ObjectParser;
import com.octo.android.robospice.request.googlehttpclient.GoogleHttpClientSpiceRequest;
import com.galdanex.core.util.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Map;

/**
 * T is the result type. Subclasses can override the protected hooks for headers, content, parser
 * and parsing.
 */
public class FTRequest<T> extends GoogleHttpClientSpiceRequest<T> {
	
    public enum Method {
        DELETE, GET, HEAD, PATCH, POST, PUT
    }
    
    /**
     * Fixed at construction. Both the request build and the cache key derive from the URL.
     */
    private String requestUrl;
    private Method requestMethod;
    
    /**
     * Shared by the request, as its parser, and by the string re-parse in parseHttpResponse, so
     * both paths decode the same way.
     */
    private final JsonObjectParser jsonParser = new JacksonFactory().createJsonObjectParser();
    
    /**
     * Both maps stay null until the first setter call. Whether each is null decides which body, if
     * any, getHttpContent sends.
     */
    protected Map<String, String> postParams = null;
    protected Map<String, String> postFiles = null;
    
    /**
     * When true, the body is read as text and logged before it is parsed.
     */
    public boolean debugLogResponse = false;
    // The response text the debug log read, parsed in place of the stream that reading consumed.
    private String debugLoggedResponse;
    
    /**
     * Constructor
     *
     * @param aMethod       HTTP verb to be used.
     * @param aUrl             URL to be executed.
     * @param responseClass Class to parse the response to the request.
     */
    public FTRequest(final Method aMethod, final String aUrl, final Class<T> responseClass) {
        super(responseClass);
        requestMethod = aMethod;
        requestUrl = aUrl;
    }
    
    @Override
    public T loadDataFromNetwork() throws IOException {
        // Content is built first so that POST, PUT and PATCH get it. The DELETE, GET and HEAD
        // builders take no body and drop it.
        final HttpRequest request = getHttpRequest(createHTTPHeader(), getHttpContent());

        LogHelper.d( "Call web service : " + requestUrl );
        
        final HttpResponse resultingHttpResponse = request.execute();

        // Logging must come before parseHttpResponse, because parsing reuses the text that logging
        // read.
        saveCookie(requestUrl, resultingHttpResponse);
        printDebuglogResponse(resultingHttpResponse);
        return parseHttpResponse(resultingHttpResponse);
    }
    
    public String createCacheKey() {
    	// Example: "/api/items" with params {q=x} gives "_api_items" followed by FTUtils.MD5 of
    	// "{q=x}". Without params, the key is just the URL with its slashes replaced. Files and
    	// the HTTP verb do not enter the key.
    	String lCacheKey = requestUrl.replace("/", "_");
    	
    	if(postParams!=null) {
    		lCacheKey += FTUtils.MD5(postParams.toString());
    	}
    	
    	return lCacheKey;
    }
    
    /**
     * A repeated name overwrites the earlier value, since the map holds one value per key.
     */
    public void setPostParam(String paramName, String aValue) {
    	if(postParams == null) {
    		postParams = Maps.newHashMap();
    	}
    	
    	postParams.put(paramName, aValue);
    }
    
    /**
     * The path is not checked here. It is only wrapped in a File when the multipart body is built.
     */
    public void setPostFile(String paramName, String aFilePath) {
    	if(postFiles == null) {
    		postFiles = Maps.newHashMap();
    	}
    	
    	postFiles.put(paramName, aFilePath);
    }

    protected ObjectParser getObjectParser() {
        return jsonParser;
    }

    protected HttpContent getHttpContent() {
        // Any file forces multipart, which also carries the post parameters as parts. Parameters
        // alone are sent URL-encoded, and with neither map set the content stays null.
        HttpContent content = null;
        
        if (postFiles != null) { // Besoin du bloc MultipartForm
            content = getMultipartFormContent();
        } else if (postParams != null) { // Pas de fichier mais besoin de post
            content = new UrlEncodedContent(postParams);
        }

        return content;
    }

    protected HttpRequest getHttpRequest(final HttpHeaders httpHeaders, final HttpContent aHttpContent) throws IOException {
        final HttpRequest request;
        // A null requestMethod throws NullPointerException at the switch itself, before the
        // default is reached.
        switch (requestMethod) {
            case DELETE:
                request = getHttpRequestFactory().buildDeleteRequest(new GenericUrl(requestUrl));
                break;
            case GET:
                request = getHttpRequestFactory().buildGetRequest(new GenericUrl(requestUrl));
                break;
            case HEAD:
                request = getHttpRequestFactory().buildHeadRequest(new GenericUrl(requestUrl));
                break;
            case PATCH:
                request = getHttpRequestFactory().buildPatchRequest(new GenericUrl(requestUrl), aHttpContent);
                break;
            case POST:
                request = getHttpRequestFactory().buildPostRequest(new GenericUrl(requestUrl), aHttpContent);
                break;
            case PUT:
                request = getHttpRequestFactory().buildPutRequest(new GenericUrl(requestUrl), aHttpContent);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported HTTP method " + requestMethod);
        }

        // Stops the client library from appending its own suffix to the User-Agent header. The
        // headers set next come from createHTTPHeader, an empty set unless a subclass overrides
        // it.
        request.setSuppressUserAgentSuffix(true);
        request.setHeaders(httpHeaders);
        // The Jackson parser set here is what parseAs uses in parseHttpResponse.
        request.setParser(getObjectParser());

        return request;
    }

    protected T parseHttpResponse(final HttpResponse resultingHttpResponse) throws IOException {
        // This is non-null only when debug logging read the body in this same run, since
        // printDebuglogResponse clears it first.
        if (debugLoggedResponse != null) {
            return getObjectParser().parseAndClose(new StringReader(debugLoggedResponse), getResultType());
        }
        return resultingHttpResponse.parseAs(getResultType());
    }

    /**
     * Construit le contenu multipart (parametres + fichiers)
     *
     * @return le contenu multipart de la requete
     */
    protected HttpContent getMultipartFormContent() {
        MultipartFormDataContent multipartContent = new MultipartFormDataContent();

        MultipartContent.Part part;
        try {
        	if(postParams != null) {
        		for( String lKeyParam : postParams.keySet() ) {
        			// Parameter parts have no content type, and each value's bytes use the
        			// platform default charset.
        			part = new MultipartContent.Part(new ByteArrayContent(null, postParams.get(lKeyParam).getBytes()));
	                multipartContent.addPart(part, lKeyParam, null);
        		}
        	}
        	
        	if(postFiles != null) {
        		 for( String lKeyParam : postFiles.keySet() ) {
        			 String lPath = postFiles.get(lKeyParam);
        			 File lFile = new File(lPath);
        			 
        			 // File parts are sent as generic binary, with the file's base name as the
        			 // part's file name. For example, "/sdcard/a/photo.jpg" gives "photo.jpg".
        			 FileContent lFileContent = new FileContent("application/octet-stream", lFile);
        			 
        			 part = new MultipartContent.Part(lFileContent);
        			 multipartContent.addPart(part, lKeyParam, lFile.getName());
        		 }

        	}
        } catch (Exception e1) {
            // Any failure while building parts, such as a null parameter value, surfaces as an
            // unchecked IllegalStateException wrapping the cause.
            throw new IllegalStateException(e1);
        }

        return multipartContent;
    }
	
	protected HttpHeaders createHTTPHeader() {
		return new HttpHeaders();
	}

	protected void saveCookie(final String aUrl, HttpResponse resultingHttpResponse) {
		String cookie;
		for( String item : resultingHttpResponse.getHeaders().getHeaderStringValues("set-cookie") ) {
			// Only the name=value pair before the first ';' is kept. For example, "sid=42; Path=/;
			// HttpOnly" stores "sid=42" for aUrl and drops the attributes.
			cookie = item.split(";",0)[0];
			CookieManager.getInstance().setCookie(aUrl, cookie);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				// Ensure cookies are synced immediately on pre-Lollipop devices
				CookieSyncManager.getInstance().sync();
			}
		}
	}

	/**
	 * This reads the response content stream when debug logging is on, and keeps the text for
	 * parseHttpResponse.
	 */
	protected void printDebuglogResponse(HttpResponse resultingHttpResponse) {
		// Cleared on every run so that a reused request never parses text from an earlier
		// response. If reading fails, it stays null and parsing falls back to the response stream.
		debugLoggedResponse = null;
		if( debugLogResponse ) {
			try {
				debugLoggedResponse = inputStreamToString( resultingHttpResponse.getContent() );
				LogHelper.d("response : " + debugLoggedResponse);
			} catch (IOException e) {
				LogHelper.e("response failed : " + e.getLocalizedMessage() );
			}
		}
	}
	public String inputStreamToString(InputStream is) throws IOException {
	    String line = "";
	    StringBuilder total = new StringBuilder();
	    
	    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	    
	    // readLine strips line breaks and none are re-added, so "a\nb" becomes "ab". The reader
	    // uses the platform default charset.
	    while ((line = rd.readLine()) != null) { 
	        total.append(line); 
	    }
	    
	    return total.toString();
	}
}
