/*
 * Shared base for the app's activities. Each instance is registered on the default EventBus and
 * runs a fresh TIASpiceManager from onCreate to onDestroy. It tracks whether it is resumed, so
 * event handlers can drop work while it is in the background. Fragments are swapped into
 * R.id.container through three helpers that differ in whether the back stack is cleared and
 * whether state loss is tolerated. onActivityResult turns OK results for known request codes into
 * fragment reloads or EventBus posts. getComponent returns null until initializeInjector runs, and
 * that call reads mSpiceManager, mToolbar and mTitleView at that moment, so they should be set
 * first.
 */
package com.galdanex.core.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.TIAApplication;
import com.quasano.utils.FTUtils;
import com.galdanex.core.view.fragment.BaseFragment;
import com.galdanex.core.R;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.internal.di.HasComponent;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.internal.di.components.ApplicationComponent;
import com.galdanex.core.internal.di.components.DaggerActivityComponent;
import com.galdanex.core.internal.di.modules.ActivityModule;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.view.fragment.CalMainFragment;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.CalWeekFragment;
import com.galdanex.core.view.fragment.LoginFragment;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import roboguice.util.temp.Ln;

public class BaseActivity extends AppCompatActivity implements HasComponent<ActivityComponent> {

    // animation types
    final public static int ANIMATION_NONE = 0;
    final public static int ANIMATION_SLIDE_LEFT = 1;

    /**
     * Limits the int animation parameter of the fragment helpers to the two constants above, for
     * lint checking.
     */
    @IntDef({ANIMATION_NONE, ANIMATION_SLIDE_LEFT})
    public @interface AnimationType {
    }

    /**
     * Subclasses assign the toolbar and title view; both are passed to ActivityModule, and
     * setupToolbar installs the toolbar as the action bar.
     */
    protected Toolbar mToolbar;
    protected TextView mTitleView;
    /**
     * Created anew in every onCreate and tied to this activity through start(this).
     */
    protected TIASpiceManager mSpiceManager;

    // dagger
    @Inject
    TIAOptions tiaOptions;
    /**
     * These fields are package-private so that BaseActivity_MembersInjector, in the same package,
     * can assign them; tiaService is read in onActivityResult, so injection has to happen before a
     * result arrives.
     */
    @Inject
    TIAService tiaService;
    @Inject
    TIAFileService tiaFileService;
    @Inject
    TIADao tiaDao;
    /**
     * Rebuilt on each initializeInjector call, replacing any earlier component.
     */
    private ActivityComponent activityComponent;

    // true between onResume and onPause
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ln's config is global, so every activity's onCreate resets logging to errors only.
        Ln.getConfig().setLoggingLevel(Log.ERROR);
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; EventBus delivers posts to methods named onEvent,
        // such as the AttachLoginEvent handler below.
        EventBus.getDefault().register(this);

        mSpiceManager = new TIASpiceManager();
        mSpiceManager.start(this);
    }

    /**
     * Call after mToolbar is set; the toolbar becomes the action bar with its home icon hidden.
     */
    protected void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events from reaching an activity being torn down; the spice
        // manager is stopped only if it reports being started.
        EventBus.getDefault().unregister(this);
        if (mSpiceManager.isStarted()) {
            mSpiceManager.shouldStop();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The resumed flag gates onEvent; on versions below Lollipop only, cookie syncing is
        // stopped while in front, and a sync is forced on pause.
        resumed = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        }
    }

    public void onEvent(ResultEvent.AttachLoginEvent args) {
        // A login request posted while not resumed is dropped, not queued. Login takes the splash's
        // place, so no splash is left under it to route a later login a second time.
        if (resumed) replaceFragment(new LoginFragment(), LoginFragment.TAG, ANIMATION_SLIDE_LEFT);
    }

    /**
     * Opens ModalActivity hosting the given fragment with params copied in as extras; a
     * ModalActivity calling this finishes itself right after, so modals do not pile up.
     */
    public void openModalActivity(Bundle params, int requestCode, Fragment fragment) {
        Intent i = ModalActivity.getCallingIntent(this, fragment);
        i.putExtras(params);
        startActivityForResult(i, requestCode);
        if (this instanceof ModalActivity) {
            finish();
        }
    }

    public void dismissModalActivity(boolean reloadPreviousActivity) {
        // Always reports RESULT_OK, with an intent that has no extras.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    // the request code is also passed to the started activity as an extra
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every start through this activity, including openModalActivity, carries the code under
        // the key "requestCode".
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result code, such as a cancel, returns without
        // reaching super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BaseFragment.SIGNUP_VERIFICATION_REQUEST_CODE: {
                    // The signup verification (code 1) returns the new id and has logged the user
                    // in, so the main screen follows.
                    if (tiaService.isLoggedIn()) {
                        EventBus.getDefault().post(new ResultEvent.ShowTIAAppMainFragmentEvent());
                        break;
                    }
                    LoginFragment loginFragment = new LoginFragment();
                    // Codes 1 and 5 require a non-null data intent; code 5 also requires non-null
                    // extras.
                    loginFragment.usingIdFromSignup(data.getStringExtra("signupId"));
                    // Results arrive before onResume, which is why reloadFragment commits while
                    // allowing state loss.
                    reloadFragment(loginFragment, LoginFragment.TAG, ANIMATION_NONE);
                    break;
                }
                // Each calendar code rebuilds its fragment from scratch in the container, without
                // animation.
                case BaseFragment.MAIN_REQUEST_CODE: {
                    reloadFragment(new CalMainFragment(), CalMainFragment.TAG, ANIMATION_NONE);
                    break;
                }
                case BaseFragment.MONTH_REQUEST_CODE: {
                    reloadFragment(new CalMonthFragment(), CalMonthFragment.TAG, ANIMATION_NONE);
                    break;
                }
                case BaseFragment.WEEK_REQUEST_CODE: {
                    reloadFragment(new CalWeekFragment(), CalWeekFragment.TAG, ANIMATION_NONE);
                    break;
                }
                case BaseFragment.DAY_REQUEST_CODE: {
                    int prevRequestCode;
                    // The day result is not applied here; the previous request code, the event id
                    // and the date string are forwarded as an event for subscribers to act on.
                    prevRequestCode = data.getExtras().getInt("prevRequestCode");
                    long eventId = data.getExtras().getLong("eventId");
                    String eventDateStr = data.getExtras().getString("eventDateStr");
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalDayFragmentEvent(prevRequestCode, eventId, eventDateStr));
                    break;
                }
                case BaseFragment.PURCHASE_ORDERS_REQUEST_CODE: {
                    // EventBus delivers synchronously on the posting thread by default, so the
                    // More tab is selected before the orders event is handled.
                    EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabMore));
                    EventBus.getDefault().post(new ResultEvent.ShowTIAOrdersFragmentEvent(BaseFragment.ORDERS_REQUEST_CODE));
                    break;
                }
                default: {
                    // Unrecognised codes go to super, where the support FragmentActivity routes
                    // results of requests that fragments started.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        // The cast throws ClassCastException unless the app runs under TIAApplication.
        return ((TIAApplication) getApplication()).getAppComponent();
    }

    /**
     * Replaces the container's contents without touching the back stack and sets no animation.
     */
    protected void reloadFragment(Fragment fragment, String tag, @BaseActivity.AnimationType int animationType) {
        FTUtils.closeSoftKeyboard(this, getCurrentFocus());
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    protected void replaceFragment(Fragment fragment, String tag, @BaseActivity.AnimationType int animationType) {
        FTUtils.closeSoftKeyboard(this, getCurrentFocus());
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so the new
        // fragment becomes the root.
        this.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (animationType == ANIMATION_SLIDE_LEFT) {
            // Enter from the right and exit to the left, for both forward and pop transitions.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.replace(R.id.container, fragment, tag);
        // A plain commit throws once state has been saved; onEvent's resumed check keeps this call
        // out of that window.
        transaction.commit();
    }

    protected void addFragment(Fragment fragment, String tag, @BaseActivity.AnimationType int animationType, boolean addToBackStack) {
        FTUtils.closeSoftKeyboard(this, getCurrentFocus());
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding rather than replacing leaves earlier fragments attached underneath; with
        // addToBackStack, pressing back removes this one again.
        transaction.add(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        if (animationType == ANIMATION_SLIDE_LEFT) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.commitAllowingStateLoss();
    }

    protected Fragment getActiveFragment() {
        // Gives the fragment most recently added or replaced into the container, or null if it is
        // empty.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void initializeInjector() {
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this, mSpiceManager, mToolbar, mTitleView))
                .build();
    }

    @Override
    public ActivityComponent getComponent() {
        return activityComponent;
    }
}
