/*
 * Shows the More screen, made of a profile block, five menu rows, a logout button and a loading
 * bar, and acts as the IMoreView for a MorePresenter. Views are bound in onCreateView, but the
 * presenter, toolbar and title view are injected only later, in onActivityCreated through
 * initView, so nothing that touches them may run earlier. initView gives the presenter its context
 * and this view, fills the toolbar and profile text, tints the menu icons and shows or hides the
 * new-version badge. onStart, onStop and onDestroy are forwarded to the presenter, and row clicks
 * post EventBus events instead of navigating themselves.
 */
package com.galdanex.core.view.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.MorePresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.IMoreView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class MoreFragment extends BaseFragment implements IMoreView {

    public static final String TAG = MoreFragment.class.getSimpleName();

    @Bind(android.R.id.progress) ProgressBar progressBar;

    /**
     * Filled by the inject call in initView, not by a constructor, so it is null until
     * onActivityCreated has run.
     */
    @Inject MorePresenter presenter;
    @Inject Toolbar toolbar;
    @Inject TextView titleView;

    @Bind(R.id.llayUserProfileAvatar) LinearLayout avatarLayout;
    @Bind(R.id.roundedImageViewDrawableAvatar) RoundedImageView avatarImage;
    @Bind(R.id.llayUserProfile) LinearLayout profileLayout;
    @Bind(R.id.txtProfileUserName) TextView userNameView;
    @Bind(R.id.txtProfileUserId) TextView userIdView;
    @Bind(R.id.imageProfileSetting) ImageView settingImage;
    @Bind(R.id.btnLogout) Button logoutButton;

    @Bind(R.id.llayMoreMenuOrder) LinearLayout orderMenuLayout;
    @Bind(R.id.imageMoreMenuOrder) ImageView orderMenuIcon;
    @Bind(R.id.txtMoreMenuOrder) TextView orderMenuText;

    @Bind(R.id.llayMoreMenuWifiLog) LinearLayout wifiLogMenuLayout;
    @Bind(R.id.imageMoreMenuWifiLog) ImageView wifiLogMenuIcon;
    @Bind(R.id.txtMoreMenuWifiLog) TextView wifiLogMenuText;

    @Bind(R.id.llayMoreMenuWifiHelp) LinearLayout wifiHelpMenuLayout;
    @Bind(R.id.imageMoreMenuWifiHelp) ImageView wifiHelpMenuIcon;
    @Bind(R.id.txtMoreMenuWifiHelp) TextView wifiHelpMenuText;

    @Bind(R.id.llayMoreMenuCalendar) LinearLayout calendarMenuLayout;
    @Bind(R.id.imageMoreMenuCalendar) ImageView calendarMenuIcon;
    @Bind(R.id.txtMoreMenuCalendar) TextView calendarMenuText;

    @Bind(R.id.llayMoreMenuAppVersion) LinearLayout appVersionMenuLayout;
    @Bind(R.id.imageMoreMenuAppVersion) ImageView appVersionMenuIcon;
    @Bind(R.id.txtMoreMenuAppVersionNewBadge) TextView appVersionNewBadge;
    @Bind(R.id.txtMoreMenuAppVersion) TextView appVersionMenuText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        // Fills every @Bind field and attaches the @OnClick handlers below to their views.
        ButterKnife.bind(this, rootView);

        // Keeps this fragment from adding items to the activity's options menu.
        setHasOptionsMenu(false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection and view setup wait until here, after onCreateView has bound the views that
        // initView touches.
        initView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wifi_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_wifi_help:
                // Opens the Wi-Fi help intro as a new activity; the item is still passed on to
                // super afterwards.
                startActivity(new Intent(getActivity(), WiFiHelpIntroActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingView() {
        // The bar is VISIBLE while loading and GONE otherwise, so it takes no layout space when
        // hidden.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);

        // The toolbar's own title is blanked so that only titleView shows the screen name.
        toolbar.setTitle("");
        titleView.setText(R.string.menu_item_more);
    }

    private void initView() {
        // This must come first: presenter, toolbar and titleView are null until this inject call
        // fills them.
        getComponent(ActivityComponent.class).inject(this);
        // Context and view are handed over before bindUserProfile reads the profile strings from
        // the presenter.
        presenter.setContext(getContext());
        presenter.setView(this);

        setupToolbar();
        bindUserProfile();

        // SRC_ATOP paints the menu color over the icon's opaque pixels and keeps its transparency,
        // so all five row icons share one tint.
        orderMenuIcon.setColorFilter(CommonHelper.getColor(getContext(), R.color.more_menu_color), PorterDuff.Mode.SRC_ATOP);
        wifiLogMenuIcon.setColorFilter(CommonHelper.getColor(getContext(), R.color.more_menu_color), PorterDuff.Mode.SRC_ATOP);
        wifiHelpMenuIcon.setColorFilter(CommonHelper.getColor(getContext(), R.color.more_menu_color), PorterDuff.Mode.SRC_ATOP);
        calendarMenuIcon.setColorFilter(CommonHelper.getColor(getContext(), R.color.more_menu_color), PorterDuff.Mode.SRC_ATOP);
        appVersionMenuIcon.setColorFilter(CommonHelper.getColor(getContext(), R.color.more_menu_color), PorterDuff.Mode.SRC_ATOP);

        // The badge shows only when isLatestAppVersion returns false for the service's maintenance
        // config; otherwise it is GONE.
        if (!isLatestAppVersion(presenter.getTiaService().getMaintenanceConfig())) {
            appVersionNewBadge.setVisibility(View.VISIBLE);
        } else {
            appVersionNewBadge.setVisibility(View.GONE);
        }
    }

    private void bindUserProfile() {
        userNameView.setText(presenter.getUserNameProfile());
        userIdView.setText(presenter.getUserIdProfile());
    }

    /**
     * This is not a framework override; the caller gets whatever the presenter returns.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super so the presenter starts once the fragment has started; stop and destroy
        // below run before super, giving the reverse order.
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.llayMoreMenuOrder)
    public void onMoreMenuOrderClick(View view) {
        // The fragment does not navigate itself; it only posts the event, which carries
        // ORDERS_REQUEST_CODE.
        EventBus.getDefault().post(new ResultEvent.ShowTIAOrdersFragmentEvent(ORDERS_REQUEST_CODE));
    }

    @OnClick(R.id.llayMoreMenuWifiLog)
    public void onMoreMenuWifiLogClick(View view) {
        EventBus.getDefault().post(new ResultEvent.ShowTIAWiFiHistoryFragmentEvent(WIFI_HISTORY_REQUEST_CODE));
    }

    @OnClick(R.id.llayMoreMenuWifiHelp)
    public void onMoreMenuWifiHelpClick(View view) {
        EventBus.getDefault().post(new ResultEvent.ShowTIAWiFiHelpFragmentEvent());
    }

    @OnClick(R.id.llayMoreMenuCalendar)
    public void onMoreMenuCalendarClick(View view) {
        // The presenter's date is reset to today before the month event is posted.
        presenter.setDateToToday();
        EventBus.getDefault().post(new ResultEvent.ShowTIACalMonthFragmentEvent());
    }

    @OnClick(R.id.llayMoreMenuAppVersion)
    public void onMoreMenuAppVersionClick(View view) {
        EventBus.getDefault().post(new ResultEvent.ShowTIAAppInfoFragmentEvent(APP_INFO_REQUEST_CODE));
    }

    @OnClick(R.id.btnLogout)
    public void onLogoutClick(View view) {
        // Logout is handled wholly by the presenter; this fragment changes no views here.
        presenter.logout();
    }
}
