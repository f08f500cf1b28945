/*
 * Backs the Wi-Fi logs screen: it sets the title through the hosting activity, supplies the tour
 * titles keyed by integer id, and loads the Wi-Fi log entries of one tour into the view's adapter.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.R;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.IWifiLogsView;
import com.galdanex.core.view.activity.HomeActivity;

import java.util.HashMap;

import javax.inject.Inject;

public class WifiLogsPresenter extends BasePresenter {

	private static final String TAG = WifiLogsPresenter.class.getSimpleName();
	
    private IWifiLogsView view;

	@Inject
	public WifiLogsPresenter(	TIASpiceManager tiaSpiceManager, 
								TIAService tiaService, 
								TIAFileService tiaFileService, 
								TIAOptions tiaOptions, 
								TIADao tiaDao) {
		super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
	}
	
	public void setView(@NonNull IWifiLogsView view) {
		this.view = view;
	}

    /**
     * Requires mContext to be a HomeActivity; any other context throws ClassCastException.
     */
    public void setTitle(){
    	((HomeActivity) mContext).setTitle(R.string.menu_item_wifi_log);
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
	
	@Override
	public boolean onBackPressed(){
		return true;
	}

	/**
	 * Returns the DAO's map directly; keys are the integer ids the DAO uses.
	 */
	public HashMap<Integer, Tours> getToursTitleList(){
		return tiaDao.getToursTitleList();
	}
	
	/**
	 * The DAO call runs on the caller's thread between showing and hiding the loading view, so the
	 * adapter is set before the view is hidden; setView must come first.
	 */
	public void getWifiLogsData(long tourId){
		
		view.showLoadingView();
		
		view.setWifiLogsAdapter(tiaDao.getWifiLogsList(tourId));
		
		view.hideLoadingView();
	}
	
}
