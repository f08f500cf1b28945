/*
 * Backs the Wi-Fi authentication screen: it lists SSIDs the database reports as available and,
 * given the captive portal's redirect URL and its cookie string, signs the device in with the
 * stored Wi-Fi PIN. authCaptivePortal builds three OkHttp requests but sends only the PIN check;
 * that check's callback picks one of two follow-up POSTs from the response body, and the
 * follow-up's callback reports the outcome. Network callbacks run on OkHttp worker threads and
 * hand the result to the main thread through portalAnswered, which ends in onPortalAnswered.
 * setView must come before authCaptivePortal, which shows the loading view.
 */
package com.galdanex.core.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.galdanex.core.R;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.util.LogHelper;
import com.galdanex.core.util.WebviewCookieHandler;
import com.galdanex.core.view.IWifiView;
import com.galdanex.core.view.activity.HomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiAuthTestPresenter extends BasePresenter{
	
	private static final String TAG = WifiPresenter.class.getSimpleName();

	/**
	 * Name of the system property read for the portal's base URL; when it is unset, the built-in
	 * default is used.
	 */
	public static final String PORTAL_URL_PROPERTY = "tia.wifi.portalUrl";
	
    /**
     * Protected so subclasses that override onPortalAnswered can reach the view.
     */
    protected IWifiView view;
    /**
     * Replaced on each authCaptivePortal call that sends a request; the PIN check's callback uses
     * this field to send the follow-up post.
     */
    private OkHttpClient client;
    
    private Request pinCheckRequest;
    private Request fourDayRequest;
    private Request pinActRequest;

    
	@Inject
	public WifiAuthTestPresenter(	TIASpiceManager tiaSpiceManager, 
								TIAService tiaService, 
								TIAFileService tiaFileService, 
								TIAOptions tiaOptions, 
								TIADao tiaDao) {
		super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
	}
	
	public void setView(@NonNull IWifiView view) {
		this.view = view;
	}

	@Override
	public boolean onBackPressed(){
		return true;
	}
	
    /**
     * Requires mContext to be a HomeActivity; any other context throws ClassCastException.
     */
    public void setTitle(){
    	((HomeActivity) mContext).setTitle(R.string.menu_item_wifi_auth);
    }
	
	@Override
	public void start() {
		super.start();
		checkUserId();
	}
	
	@Override
	public void stop() {
		super.stop();
	}

	@Override
	public void destroy() {
		super.destroy();
	}
	
	/**
	 * Maps each available WifiDetails to its SSID in DAO order; a null list from the DAO gives an
	 * empty list, not null.
	 */
	public List<String> getAvailableSSID(){
		List<WifiDetails> wifiDetailsList = tiaDao.getNowAvailableWifiDetailsList();
		List<String> ssidList = new ArrayList<String>(); 
		
		if(wifiDetailsList != null){
			for (WifiDetails wifiDetails : wifiDetailsList) {
				ssidList.add(wifiDetails.getSsid());
			}
		}
		
		return ssidList;
	}
    /**
     * Splits on ";" and then on the first "=". For example, "firstflag=1; branchflag=2" gives
     * {firstflag=1, branchflag=2}; a part without "=" is skipped.
     */
    private HashMap<String, String> parseCookies(String cookieString){
    	HashMap<String, String> cookies = new HashMap<String, String>();
    	for(String cookie : cookieString.split(";")){
    		String[] val = cookie.trim().split("=", 2);
    		if(val.length == 2) cookies.put(val[0], val[1]);
    	}
    	return cookies;
    }
    
	/**
	 * When no PIN is stored, or the PIN is empty, no request is sent. The portal's address comes
	 * from the system property {@value #PORTAL_URL_PROPERTY}, so runs can point it at a stand-in.
	 */
	public void authCaptivePortal(HttpUrl lastUrl, String cookie){
		// The cookie string must not be null, since parseCookies splits it directly.
		HashMap<String, String> cookieMap = parseCookies(cookie);
		// only cookie names are logged, values may hold session data
		LogHelper.d("==================================== cookies : " + cookieMap.keySet());
		
		Wifi currentWifiPinCode = tiaDao.getNowAvailableWifiPIN();
		
		if(currentWifiPinCode != null && !"".equals(currentWifiPinCode.getPin())){
			// Each call gets a new client whose cookies go through WebviewCookieHandler.
			client = new OkHttpClient();
			client.setCookieHandler(new WebviewCookieHandler());
			
			JSONObject paramsJson = new JSONObject();
			try {
				// queryParameter returns null when the redirect URL lacks that parameter, and
				// org.json's put with a null value leaves the key out, so a URL without mac yields
				// a body without mac.
				paramsJson.put("ip", lastUrl.queryParameter("ip"));
				paramsJson.put("mac", lastUrl.queryParameter("mac"));
				paramsJson.put("url", lastUrl.queryParameter("url"));
				paramsJson.put("userNm", "Sample");
				paramsJson.put("email", "user@example.com");
				paramsJson.put("pin_code", currentWifiPinCode.getPin());
				paramsJson.put("passportno", "");
				paramsJson.put("lang", "ch");
				paramsJson.put("pin_type", currentWifiPinCode.getPin_type());
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			
			JSONObject postJson = new JSONObject();
			try {
				postJson.put("confrm", "");
				postJson.put("keyval", "");
				postJson.put("foreigner", "1");
				postJson.put("inqRsn", "10");
				// A cookie missing from the parsed map comes back as null and is likewise omitted
				// from the body.
				postJson.put("firstflag", cookieMap.get("firstflag"));
				postJson.put("branchflag", cookieMap.get("branchflag"));
				postJson.put("referurl", "pin_regist_ch.html");
				postJson.put("mmcap", "MMCAP");
				postJson.put("UIP", "");
				postJson.put("ip", lastUrl.queryParameter("ip"));
				postJson.put("mac", lastUrl.queryParameter("mac"));
				postJson.put("url", lastUrl.queryParameter("url"));
				postJson.put("userNm", "Sample");
				postJson.put("email", "test@example.com");
				postJson.put("pin_code", currentWifiPinCode.getPin());
				postJson.put("passportno", "");
				postJson.put("lang", "ch");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
            // Both bodies carry the JSON text under a text/html media type.
            RequestBody fourDayBody = RequestBody.create(
            		MediaType.parse("text/html; charset=UTF-8"), 
            		paramsJson.toString());
            
            RequestBody pinActBody = RequestBody.create(
            		MediaType.parse("text/html; charset=UTF-8"), 
            		postJson.toString());
            
            // All three requests are stored in fields before the first call so the callbacks can
            // log them. The follow-ups also travel as the PIN check's tag, so each PIN check's
            // callback sends the posts built by its own call.
            String portal = System.getProperty(PORTAL_URL_PROPERTY, "https://first.wifi.olleh.com");
            // Both POSTs send the caller's raw cookie string as the Cookie header; the PIN check
            // below is a GET with no explicit header and the PIN in its query.
            fourDayRequest = new Request.Builder()
                    .url(portal + "/includes/pin_check/4day_process.php")
                    .addHeader("Cookie", cookie)
                    .post(fourDayBody)
                    .build();
            
            pinActRequest = new Request.Builder()
            		.url(portal + "/m/pinAct_ch.php")
            		.addHeader("Cookie", cookie)
            		.post(pinActBody)
            		.build();
            
            pinCheckRequest = new Request.Builder()
            		.url(portal + "/includes/pin_check/pincardChk.php?pin_code="+ currentWifiPinCode.getPin())
            		.tag(new Request[]{fourDayRequest, pinActRequest})
            		.build();
            view.showLoadingView();
            // enqueue returns at once; the loading view stays up until portalAnswered runs on the
            // main thread.
            client.newCall(pinCheckRequest).enqueue(pinCheckCallback);
		}
	}
	
	/**
	 * Runs on the main thread once the portal has answered the pin (accepted: HTTP 2xx) or could
	 * not be reached.
	 */
	protected void onPortalAnswered(boolean accepted) {
		// Default handling only hides the loading view; accepted is left to overrides.
		view.hideLoadingView();
	}

	private void portalAnswered(final boolean accepted) {
		// A Handler on the main looper moves the call off the OkHttp worker thread, so overrides
		// of onPortalAnswered may touch views.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onPortalAnswered(accepted);
			}
		});
	}

	/**
	 * OkHttp runs these callbacks on a worker thread; the outcome goes to the main thread.
	 */
	private Callback pinCheckCallback = new Callback() {
		
		@Override
		public void onResponse(Response response) throws IOException {
			// Reading the whole body as a string consumes it; only this text decides the next
			// step, not the HTTP status.
			String returnString = response.body().string();
			Request[] next = (Request[]) response.request().tag();
			LogUtils.d(pinCheckRequest);
			// A body of exactly "100" sends fourDayRequest (tag index 0); anything else, including
			// "100" with a trailing newline or an error page, sends pinActRequest (index 1).
			if(returnString.equals("100")){
				LogUtils.d(next[0]);
	            client.newCall(next[0])
	                    .enqueue(fourDayCallback);
			}else{
				client.newCall(next[1])
                .enqueue(pinActCallback);
			}
			
		}
		
		@Override
		public void onFailure(Request request, IOException e) {
			portalAnswered(false);
        };
	};
	
	
	/**
	 * Ends the fourDayRequest path: any 2xx status counts as accepted, and the body is read but
	 * its text is not used.
	 */
	private Callback fourDayCallback = new Callback() {
		
		@Override
		public void onResponse(Response response) throws IOException {
			String returnString = response.body().string();
			LogUtils.d(fourDayRequest);
			portalAnswered(response.isSuccessful());
		}
		
		@Override
		public void onFailure(Request request, IOException e) {
			portalAnswered(false);
	    }
	};
	
	/**
	 * Ends the pinActRequest path the same way: 2xx means accepted, a failure or other status
	 * means not.
	 */
	private Callback pinActCallback = new Callback() {
		
		@Override
		public void onResponse(Response response) throws IOException {
			String returnString = response.body().string();
			LogUtils.d(pinActRequest);
			portalAnswered(response.isSuccessful());
		}
		
		@Override
		public void onFailure(Request request, IOException e) {
			portalAnswered(false);
		}
	};
}
