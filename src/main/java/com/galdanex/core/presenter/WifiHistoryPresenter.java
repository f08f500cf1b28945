/*
 * Backs the Wi-Fi history screen: on start it runs the base user-id check, sets the screen title
 * through the hosting activity, and returns the DAO's list of Wi-Fi history entries for the view
 * to show.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.R;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.IWifiHistoryView;
import com.galdanex.core.view.activity.HomeActivity;

import java.util.List;

import javax.inject.Inject;

public class WifiHistoryPresenter extends BasePresenter {
	
	private static final String TAG = WifiPresenter.class.getSimpleName();
	
    private IWifiHistoryView view;
	
	@Inject
	public WifiHistoryPresenter(	TIASpiceManager tiaSpiceManager, 
								TIAService tiaService, 
								TIAFileService tiaFileService, 
								TIAOptions tiaOptions, 
								TIADao tiaDao) {
		super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
	}
	
	public void setView(@NonNull IWifiHistoryView view) {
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
	
	/**
	 * Reads through the getTiaDao accessor and returns the DAO's list as is, without copying or
	 * checking for null.
	 */
	public List<Wifi> getWifiHistory(){
		return getTiaDao().getWifiHistoryList();
	}

}
