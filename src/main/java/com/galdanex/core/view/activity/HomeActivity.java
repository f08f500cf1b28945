/*
 * Hosts the main screen, which is a fragment container with a bottom tab bar, and adds a splash
 * fragment on a fresh start. Navigation runs through EventBus: tab taps post show events, and the
 * onEvent handlers below either swap a fragment into the container, reload one, or open a fragment
 * in ModalActivity with a bundle of arguments. A notification intent that arrives at launch is
 * handled by a background thread, which polls until the main fragment has loaded; one that arrives
 * while the activity is running goes through onNewIntent. Back presses are routed by the active
 * fragment. An app update opens a browser and then relaunches this activity with an exit extra so
 * that it finishes.
 */
package com.galdanex.core.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.galdanex.core.view.fragment.BaseFragment;
import com.galdanex.core.R;
import com.galdanex.core.dao.AlarmDao;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.view.fragment.AppInfoFragment;
import com.galdanex.core.view.fragment.AppMainFragment;
import com.galdanex.core.view.fragment.CalDayDialogFragment;
import com.galdanex.core.view.fragment.CalDayFragment;
import com.galdanex.core.view.fragment.CalEventEditFragment;
import com.galdanex.core.view.fragment.CalMainFragment;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.CalWeekFragment;
import com.galdanex.core.view.fragment.CouponCategoryFragment;
import com.galdanex.core.view.fragment.CouponListFragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep1Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep2Fragment;
import com.galdanex.core.view.fragment.ForgotPasswordStep3Fragment;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment;
import com.galdanex.core.view.fragment.LoginFragment;
import com.galdanex.core.view.fragment.MoreFragment;
import com.galdanex.core.view.fragment.OrdersFragment;
import com.galdanex.core.view.fragment.PurchaseOrderFragment;
import com.galdanex.core.view.fragment.SignupFragment;
import com.galdanex.core.view.fragment.SignupVerificationFragment;
import com.galdanex.core.view.fragment.SplashFragment;
import com.galdanex.core.view.fragment.WifiFragment;
import com.galdanex.core.view.fragment.WifiHistoryFragment;
import com.galdanex.core.view.fragment.WifiLogsFragment;

import de.greenrobot.event.EventBus;

public class HomeActivity extends BaseActivity {

    /**
     * Key of a boolean extra. onCreate finishes the activity when the extra is set, which is how
     * the update handler closes this screen after relaunching it.
     */
    public static String EXIT_AFTER_UPDATE_EXTRA = "LOGOUT";

    /**
     * Assigned to the most recently created instance in onCreate, so other code can reach the
     * activity statically.
     */
    public static Context context;

    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.bottomBar)
    BottomBar bottomBar;

    /**
     * Kept so that the second back press can cancel the exit hint before leaving.
     */
    Toast toast = null;

    /**
     * True during the 3.5 s window after a first back press; a second press inside that window
     * exits.
     */
    boolean backPressedOnce = false;

    /**
     * current tab selected.
     */
    private int selectedTabId = -1;
    
    /**
     * Order matters here. The layout must be set before ButterKnife binds the fields, the toolbar
     * views must be found before setupToolbar uses them, and inject(this) must run before the
     * steps that use tiaOptions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        
        ButterKnife.bind(this);
        
        context = this;
        
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        mTitleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        setupBottomBarListeners();
        
        getApplicationComponent().inject(this);
        
        showSplashIfFresh(savedInstanceState);
        
        initializeInjector();
        
        setupToolbar();

        updateScreenWidth();

        // Resets the stored date to today every time the activity is created.
        tiaOptions.setDateToToday();

        setupPlaceholder();
        
        // This extra is set by the update handler's relaunch. All of the setup above still runs
        // before finish is called.
        if (getIntent().getBooleanExtra(EXIT_AFTER_UPDATE_EXTRA, false)) {
            finish();
        }
        // wait for the main screen before opening the orders screen (or, for a reminder, the event's day)
        if ("com.baoyitia.cn.intent.action.FROM_WIFI_NOTIFICATION".equals(getIntent().getAction())
                || "com.baoyitia.cn.intent.action.FROM_EVENT_NOTIFICATION".equals(getIntent().getAction())) {
        	// Cleared before the thread starts so that its loop runs. Both onDestroy and the
        	// thread itself set it back to true.
        	wifiNotificationHandled = false;
        	waitThread = new Thread(waitRunnable);
        	waitThread.start();
        }
    }
    
    /**
     * True only when the active fragment is AppMainFragment and that fragment's static load flag
     * reports loading finished. While the splash is active, this returns false.
     */
    private boolean isAppMainLoaded(){
    	return getActiveFragment() instanceof AppMainFragment 
			&& AppMainFragment.isLoadComplete();
    }

    /**
     * Maps each tab id to its show event, and the handlers in this class then replace the
     * container fragment. A tab id outside these five posts nothing but is still recorded.
     */
    private void setupBottomBarListeners() {
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
            	if (tabId == R.id.tabHome) {
                    // selectedTabId is still -1 only on the very first selection. The home show
                    // event is skipped then, so the splash added in onCreate stays in place.
                    if (selectedTabId != -1) // prevent event from triggering twice when bottomBar loaded
                        EventBus.getDefault().post(new ResultEvent.ShowTIAAppMainFragmentEvent());
                } else if (tabId == R.id.tabFreeWifiOrder ) {
                	EventBus.getDefault().post(new ResultEvent.ShowTIAFreeWifiOrderFragmentEvent());
                } else if (tabId == R.id.tabWifiAuth ) {
                    EventBus.getDefault().post(new ResultEvent.ShowTIAWiFiFragmentEvent());
                } else if (tabId == R.id.tabCoupon) {
                	EventBus.getDefault().post(new ResultEvent.ShowTIACouponCategoryFragmentEvent());
                } else if (tabId == R.id.tabMore) {
                	EventBus.getDefault().post(new ResultEvent.ShowTIAMoreFragmentEvent());
                }
            	// Recorded after posting, so the -1 check above sees the previous value.
            	selectedTabId = tabId;
            }
        });
        
        // handle bottom re-tab
        bottomBar.setOnTabReselectListener( new OnTabReselectListener() {
			
			@Override
			public void onTabReSelected(@IdRes int tabId) {
				// Only the More tab reacts to a reselect: it replaces the container with a new
				// MoreFragment even when one is already shown. Reselecting any other tab does
				// nothing.
				if (tabId == R.id.tabMore) {
					EventBus.getDefault().post(new ResultEvent.ShowTIAMoreFragmentEvent());
	            }				
			}
		} );
    }

    private void setupPlaceholder() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles notification intents delivered to the running instance. The startup poll thread
        // also calls this method with the launch intent when the launch came from a reminder.
        String action = intent.getAction();

        if ("com.baoyitia.cn.intent.action.FROM_EVENT_NOTIFICATION".equals(action)) {
            // The event id travels under the alarm table's column-name key. A missing extra gives
            // 0, and then nothing happens.
            final long eventID = intent.getLongExtra(AlarmDao.Properties.Calendar_event_id.columnName, 0);
            if (eventID > 0) {
                final CalendarEvents calEvent = tiaDao.getCalEventById(eventID);

                // Runs on the main thread after 1000 ms. Selecting the More tab first makes its
                // listener post the More show event; the day event posted next replaces that
                // fragment, so the day view ends up on top under the More tab.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBar.selectTabWithId(R.id.tabMore);
                        // MONTH_REQUEST_CODE is stored in the day fragment's arguments, so a back
                        // press from that view posts the month reload in onBackPressed.
                        EventBus.getDefault().post(new ResultEvent.ShowTIACalDayFragmentEvent(BaseFragment.MONTH_REQUEST_CODE, calEvent.getId(), calEvent.getEventDateForKey()));
                    }
                }, 1000);
            }
        }
        
        if ("com.baoyitia.cn.intent.action.FROM_WIFI_NOTIFICATION".equals(action)) {
            // Opens the orders list in ModalActivity through the handler further below.
            EventBus.getDefault().post(new ResultEvent.ShowTIAOrdersFragmentEvent(BaseFragment.ORDERS_REQUEST_CODE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Setting the flag ends the poll loop at its next check, at most about 100 ms later.
        if (waitThread != null) {
        	wifiNotificationHandled = true;
        }
    	super.onDestroy();
    }
    
    private void showSplashIfFresh(Bundle savedInstanceState) {
        // Only on a fresh start. After a recreate, savedInstanceState is non-null and the fragment
        // manager restores the existing fragments instead.
        if (savedInstanceState == null)
            addFragment(new SplashFragment(), SplashFragment.TAG, 0, false);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Empties both the built-in title and the custom title view, so the toolbar starts with no
        // title text.
        mToolbar.setTitle("");
        mTitleView.setText("");
    }

    @Override
    public void onBackPressed() {
        Fragment mCurrentFragment = getActiveFragment();

        if (mCurrentFragment instanceof LoginFragment) {
            // LoginFragment decides: true finishes the activity, and false leaves the back press
            // to the fragment.
            if (((LoginFragment) mCurrentFragment).onBackPressed())
                finish();
        } else if (mCurrentFragment instanceof CalDayFragment) {
            // Leaving the day view reloads the view it was opened from, chosen by the request code
            // in its arguments. A code other than these three does nothing, and the back press is
            // consumed in every case.
            switch (((CalDayFragment) mCurrentFragment).getRequestCode()) {
                case BaseFragment.MAIN_REQUEST_CODE:
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());
                    break;
                case BaseFragment.MONTH_REQUEST_CODE:
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalMonthFragmentEvent());
                    break;
                case BaseFragment.WEEK_REQUEST_CODE:
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalWeekFragmentEvent());
                    break;
            }
        } else {
            // Example: a press at 0 s shows the hint. A second press at 2 s cancels the hint and
            // runs the default back. A second press at 4 s instead shows the hint again, because
            // the flag was reset at 3.5 s.
            if (backPressedOnce) {
                toast.cancel();
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                toast = Toast.makeText(this, R.string.double_backpress_message, Toast.LENGTH_LONG);
                toast.show();
                // A main-thread Handler resets the flag after 3500 ms, which closes the window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 3500);
            }
        }
    }
    
    private void updateScreenWidth() {
        // Stores the display width in pixels in the shared options, for example 1080 on a 1080 x
        // 1920 screen.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        tiaOptions.setScreenWidth(metrics.widthPixels);
    }

    // ###################################### //
    // ############## EventBus ############### //
    
    public void onEvent(ResultEvent.UpdateApp event) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PackageManager manager = this.getPackageManager();
        Uri data = Uri.parse(event.getUpdateUrl());
        // Setting the text/html type together with the data makes the query match activities that
        // accept web pages.
        intent.setDataAndType(data, "text/html");

        List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);

        // Takes the first handler whose class name contains "Browser" (case-sensitive), rebuilds
        // the intent to target that activity explicitly and opens the URL there. With no match, no
        // page is opened, but the steps below still run.
        for (ResolveInfo resolveInfo: list) {
            if (resolveInfo.activityInfo.name.contains("Browser")) {
                intent = manager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
                ComponentName cn = new ComponentName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(cn);
                intent.setData(data);
                this.startActivity(intent);
                break;
            }
        }

        // Relaunching itself with CLEAR_TOP and the exit extra clears the activities above this
        // one in the task, and the new onCreate finishes when it sees the extra. finish then
        // closes the current instance.
        intent = new Intent(HomeActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXIT_AFTER_UPDATE_EXTRA, true);
        startActivity(intent);

        finish();
    }

    public void onEvent(ResultEvent.DisableBottomBarEvent event) {
        // GONE removes the bar from the layout rather than only hiding it.
        bottomBar.setVisibility(event.isDisable() ? View.GONE : View.VISIBLE);
    }

	public void onEvent(ResultEvent.ReloadApplicationEvent event) {
		// When the user is already logged out, the status handler is called directly to clear
		// offline user data and show the splash. logout is then called in both cases.
		if(!tiaService.isLoggedIn()){
			onEvent(new ResultEvent.LoginStatusChangedEvent(false));
		}
        tiaService.logout();
    }
    
    public void onEvent(ResultEvent.LoginStatusChangedEvent event) {
        // Only the logged-out case acts here; a login leaves the current fragment unchanged.
        if (!event.isLoggedIn()) {
        	tiaFileService.removeOfflineUserInfo();
            replaceFragment(new SplashFragment(), SplashFragment.TAG, ANIMATION_NONE);
        }
    }
    
    public void onEvent(ResultEvent.ShowTIASignupFragment event) {
        // Modal handlers pass a bundle, the request code and a new fragment to openModalActivity.
        // The bundle keys must match the names the target fragment reads.
        openModalActivity(new Bundle(), event.getRequestCode(), new SignupFragment());
    }
    
    public void onEvent(ResultEvent.ShowTIASignupVerificationFragment event) {
    	Bundle bundle = new Bundle();
        // The verification step receives both the id and the password.
        bundle.putString("signupId", event.getSignupId());
        bundle.putString("signupPassword", event.getSignupPassword());
        openModalActivity(bundle, event.getRequestCode(), new SignupVerificationFragment());
    }
    
    public void onEvent(ResultEvent.ShowTIAForgotPasswordStep1Fragment event) {
    	openModalActivity(new Bundle(), event.getRequestCode(), new ForgotPasswordStep1Fragment());
    }
    
    public void onEvent(ResultEvent.ShowTIAForgotPasswordStep2Fragment event) {
    	Bundle bundle = new Bundle();
        bundle.putString("signupId", event.getSignupId());
        openModalActivity(bundle, event.getRequestCode(), new ForgotPasswordStep2Fragment());
    }
    
    public void onEvent(ResultEvent.ShowTIAForgotPasswordStep3Fragment event) {
    	Bundle bundle = new Bundle();
        bundle.putString("signupId", event.getSignupId());
        openModalActivity(bundle, event.getRequestCode(), new ForgotPasswordStep3Fragment());
    }

    public void onEvent(ResultEvent.ShowTIAAppMainFragmentEvent event) {
        // Show handlers call replaceFragment and reload handlers call reloadFragment, each with a
        // new instance and that fragment's TAG.
        replaceFragment(new AppMainFragment(), AppMainFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIAAppMainFragmentEvent event) {
        reloadFragment(new AppMainFragment(), AppMainFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ShowTIACalMainFragmentEvent event) {
        replaceFragment(new CalMainFragment(), CalMainFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIACalMainFragmentEvent event) {
        reloadFragment(new CalMainFragment(), CalMainFragment.TAG, ANIMATION_NONE);
    }

    public void onEvent(ResultEvent.ShowTIACalMonthFragmentEvent event) {
        replaceFragment(new CalMonthFragment(), CalMonthFragment.TAG, ANIMATION_NONE);
    }
   
    public void onEvent(ResultEvent.ReloadTIACalMonthFragmentEvent event) {
        reloadFragment(new CalMonthFragment(), CalMonthFragment.TAG, ANIMATION_NONE);
    }

    public void onEvent(ResultEvent.ShowTIACalWeekFragmentEvent event) {
        replaceFragment(new CalWeekFragment(), CalWeekFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIACalWeekFragmentEvent event) {
        reloadFragment(new CalWeekFragment(), CalWeekFragment.TAG, ANIMATION_NONE);
    }

    public void onEvent(ResultEvent.ShowTIACalDayFragmentEvent event) {
        Bundle bundle = new Bundle();
        // The request code records which calendar view opened the day view; onBackPressed reads it
        // to reload that view.
        bundle.putInt("requestCode", event.getRequestCode());
        bundle.putLong("eventId", event.getEventId());
        bundle.putString("eventDateStr", event.getEventDateStr());

        CalDayFragment fragment = new CalDayFragment();
        fragment.setArguments(bundle);

        // Slides in from the left when shown, while the reload variant below uses no animation.
        replaceFragment(fragment, CalDayFragment.TAG, ANIMATION_SLIDE_LEFT);
    }
    
    public void onEvent(ResultEvent.ReloadTIACalDayFragmentEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", event.getRequestCode());
        bundle.putLong("eventId", event.getEventId());
        bundle.putString("eventDateStr", event.getEventDateStr());

        CalDayFragment fragment = new CalDayFragment();
        fragment.setArguments(bundle);

        reloadFragment(fragment, CalDayFragment.TAG, ANIMATION_NONE);
    }

    public void onEvent(ResultEvent.ShowTIACalDayDialogEvent event) {
        CalDayDialogFragment dialogFragment = new CalDayDialogFragment();
        // Shown as a dialog through the support fragment manager with the tag "Event", leaving the
        // container untouched.
        dialogFragment.setRequestCode(event.getRequestCode());
        dialogFragment.setEventId(event.getEventId());
        dialogFragment.show(getSupportFragmentManager(), "Event");

    }

    public void onEvent(ResultEvent.ShowTIACalEventInsertEvent event) {
        Bundle bundle = new Bundle();
        // Insert mode carries no event id, only the originating request code and the date string.
        bundle.putInt("prevRequestCode", event.getPrevRequestCode());
        bundle.putString("eventDateStr", event.getEventDateStr());
        bundle.putString(BaseFragment.MODE_MODE_KEY, BaseFragment.EDIT_MODE_INSERT);
        openModalActivity(bundle, event.getRequestCode(), new CalEventEditFragment());
    }

    public void onEvent(ResultEvent.ShowTIACalEventUpdateEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("prevRequestCode", event.getPrevRequestCode());
        // Update mode also passes this request code and the id of the event to edit.
        bundle.putInt("requestCode", event.getRequestCode());
        bundle.putLong("eventId", event.getEventId());
        bundle.putString("eventDateStr", event.getEventDateStr());
        bundle.putString(BaseFragment.MODE_MODE_KEY, BaseFragment.EDIT_MODE_UPDATE);
        openModalActivity(bundle, event.getRequestCode(), new CalEventEditFragment());
    }

    public void onEvent(ResultEvent.ShowTIAOrdersFragmentEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", event.getRequestCode());
        openModalActivity(bundle, event.getRequestCode(), new OrdersFragment());
    }

    public void onEvent(ResultEvent.ShowTIAWiFiFragmentEvent event) {
        replaceFragment(new WifiFragment(), WifiFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIAWiFiFragmentEvent event) {
        reloadFragment(new WifiFragment(), WifiFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ShowTIAWiFiLogsFragmentEvent event) {
        replaceFragment(new WifiLogsFragment(), WifiLogsFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIAWiFiLogsFragmentEvent event) {
        reloadFragment(new WifiLogsFragment(), WifiLogsFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ShowTIAWiFiHistoryFragmentEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", event.getRequestCode());
        openModalActivity(bundle, event.getRequestCode(), new WifiHistoryFragment());
    }
    
    public void onEvent(ResultEvent.ShowTIAWiFiHelpFragmentEvent event) {
        // Help opens its own activity instead of a fragment.
        startActivity(new Intent(this, WiFiHelpIntroActivity.class));
    }
    
    public void onEvent(ResultEvent.ShowTIAFreeWifiOrderFragmentEvent event) {
    	replaceFragment(new FreeWifiOrderFragment(), FreeWifiOrderFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIAFreeWifiOrderFragmentEvent event) {
        reloadFragment(new FreeWifiOrderFragment(), FreeWifiOrderFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ShowTIACouponCategoryFragmentEvent event) {
        replaceFragment(new CouponCategoryFragment(), CouponCategoryFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ReloadTIACouponCategoryFragmentEvent event) {
        reloadFragment(new CouponCategoryFragment(), CouponCategoryFragment.TAG, ANIMATION_NONE);
    }
    
    public void onEvent(ResultEvent.ShowTIACouponListEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", event.getRequestCode());
        bundle.putInt("advertiserId", event.getAdvertiserId());
        openModalActivity(bundle, event.getRequestCode(), new CouponListFragment());
    }
    
    public void onEvent(ResultEvent.ShowTIAPurchaseOrderEvent event) {
        Bundle bundle = new Bundle();
        // Keyed by tour id. Unlike most modal handlers, this one does not put the request code in
        // the bundle.
        bundle.putLong("tourId", event.getTourId());  
        openModalActivity(bundle, event.getRequestCode(), new PurchaseOrderFragment());
    }

    public void onEvent(ResultEvent.ShowTIAMoreFragmentEvent event) {
        replaceFragment(new MoreFragment(), MoreFragment.TAG, ANIMATION_NONE);
    }   
    
    public void onEvent(ResultEvent.ShowTIAAppInfoFragmentEvent event) {
    	Bundle bundle = new Bundle();
        bundle.putInt("requestCode", event.getRequestCode());
    	openModalActivity(bundle, event.getRequestCode(), new AppInfoFragment());
    }

    public void onEvent(ResultEvent.SetBottomBarBadgeCountEvent event) {
        // getBottomMenu returns a tab id, and the badge count is set on that tab.
        bottomBar.getTabWithId(event.getBottomMenu()).setBadgeCount(event.getBadgeCount());
    }

    public void onEvent(ResultEvent.RemoveBottomBarBadgeCountEvent event) {
        bottomBar.getTabWithId(event.getBottomMenu()).removeBadge();
    }

    public void onEvent(ResultEvent.SelectBottomBarWithIdEvent event) {
        // Selecting a tab runs the select listener above, which posts that tab's show event.
        bottomBar.selectTabWithId(event.getBottomMenu());
    }

    // ########## Wifi Notification
    private volatile boolean wifiNotificationHandled;
    /**
     * Polling thread for the wifi notification. It checks every 100 ms until AppMainFragment
     * reports loaded and the bottom bar is on screen, then posts the orders event once (request
     * code 7, the same as onNewIntent); for a reminder it hands the intent to onNewIntent on the
     * main thread instead. Exceptions are swallowed so the loop keeps polling.
     */
    private Thread waitThread;
    private Runnable waitRunnable = new Runnable() {
    	@Override
    	public void run() {
    		// The flag is volatile, so a write made by onDestroy on the main thread is seen by
    		// this loop. The loop ends as soon as either side sets the flag.
    		while(!wifiNotificationHandled) {
    			try {
    				Thread.sleep(100);
    				// Both conditions must hold in the same pass: the main fragment has loaded and
    				// the bar is actually on screen.
    				if (isAppMainLoaded() && bottomBar.isShown()) {
    					if ("com.baoyitia.cn.intent.action.FROM_EVENT_NOTIFICATION".equals(getIntent().getAction())) {
    						// onNewIntent touches views and creates a Handler, so it is posted to
    						// the main thread. It may run after this loop has already marked the
    						// notification handled.
    						runOnUiThread(new Runnable() {
    							@Override
    							public void run() {
    								onNewIntent(getIntent());
    							}
    						});
    					} else
    					EventBus.getDefault().post(new ResultEvent.ShowTIAOrdersFragmentEvent(BaseFragment.ORDERS_REQUEST_CODE));
    					// Set in both branches, so each launch notification is acted on once.
    					wifiNotificationHandled = true;
    				}
    			} catch(Exception e) {
    			}
    		}
    	}
    };

    // ############## EventBus ############### //
    // ###################################### //
    
}
