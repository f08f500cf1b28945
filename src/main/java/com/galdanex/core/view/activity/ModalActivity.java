/*
 * Shows a single fragment with a back arrow in the toolbar. The caller stores that fragment
 * through getCallingIntent and then starts the returned intent. Results that come back with
 * RESULT_OK reload the month or week view here, or post a day-view reload event.
 */
package com.galdanex.core.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galdanex.core.view.fragment.BaseFragment;
import com.galdanex.core.R;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.CalWeekFragment;

import de.greenrobot.event.EventBus;

public class ModalActivity extends BaseActivity {

    /**
     * Static hand-off holding the fragment from the most recent getCallingIntent call. That call
     * must happen before the activity is created.
     */
    public static Fragment mFragment;

    public static Intent getCallingIntent(Context context, Fragment fragment) {
        mFragment = fragment;
        return (new Intent(context, ModalActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        mTitleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        getApplicationComponent().inject(this);

        showInitialFragment(savedInstanceState);
        initializeInjector();
        setupToolbar();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showInitialFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            replaceFragment(mFragment, mFragment.getTag(), ANIMATION_NONE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely; unlisted request codes reach super
        // only when the result is OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case BaseFragment.MONTH_REQUEST_CODE:
                    reloadFragment(new CalMonthFragment(), CalMonthFragment.TAG, ANIMATION_NONE);
                    break;

                case BaseFragment.WEEK_REQUEST_CODE:
                    reloadFragment(new CalWeekFragment(), CalWeekFragment.TAG, ANIMATION_NONE);
                    break;

                case BaseFragment.DAY_REQUEST_CODE:
                    // A day result must carry extras with these three keys. The reload goes out
                    // over EventBus for whichever handler is subscribed.
                    int prevRequestCode = data.getExtras().getInt("prevRequestCode");
                    long eventId = data.getExtras().getLong("eventId");
                    String eventDateStr = data.getExtras().getString("eventDateStr");
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalDayFragmentEvent(prevRequestCode, eventId, eventDateStr));                    
                    break;

                case BaseFragment.PURCHASE_ORDERS_REQUEST_CODE:
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar arrow both just finish, which returns to the activity that opened
        // this one.
        finish();
    }

}
