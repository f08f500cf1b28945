/*
 * Shows the home screen with two entry points, Wi-Fi authentication and free Wi-Fi ordering. Each
 * entry point is an image and a text, and both post the same tab-selection event on the default
 * EventBus, so a subscriber elsewhere switches the bottom-bar tab. initView injects the presenter
 * and views from the activity component during onActivityCreated, and the presenter follows the
 * start, stop and destroy lifecycle. On each resume the fragment reselects the home tab and, if
 * the app is out of date, sets a badge on the more tab. A static flag shows whether a fragment of
 * this class is between onStart and onStop.
 */
package com.galdanex.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.AppMainPresenter;
import com.galdanex.core.view.IAppMainView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class AppMainFragment extends BaseFragment implements IAppMainView {
  //  ==============================================================================================
  // IMPLEMENTATION : Constants
  //  ==============================================================================================
  public static final String TAG = AppMainFragment.class.getSimpleName();
  /**
   * Static, so it is shared by every instance. Its value is set by whichever instance last ran
   * onStart or onStop, and it starts false.
   */
  private static boolean loadComplete = false;

  //  ==============================================================================================
  // IMPLEMENTATION : Injected Members
  //  ==============================================================================================
  @Inject
  AppMainPresenter presenter;

  //  ===============================================================================================
  // IMPLEMENTATION : Inject Field Members
  //  ===============================================================================================
  @Inject
  Toolbar toolbar;
  @Inject
  TextView titleView;

  //  ==============================================================================================
  // IMPLEMENTATION : View Binding
  //  ==============================================================================================
  @Bind(R.id.imgAppMainWifiAuth)
  ImageView wifiAuthImage;
  @Bind(R.id.txtAppMainWifiAuth)
  TextView wifiAuthText;
  @Bind(R.id.imgAppMainFreeWifiOrder)
  ImageView freeWifiOrderImage;
  @Bind(R.id.txtAppMainFreeWifiOrder)
  TextView freeWifiOrderText;
  @Bind(android.R.id.progress)
  View progressView;


  //  ==============================================================================================
  // IMPLEMENTATION : Android Fragment Overriding
  //  ==============================================================================================
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_app_main, container, false);
    ButterKnife.bind(this, view);
    // This screen adds no items to the options menu.
    setHasOptionsMenu(false);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView();
  }

  /**
   * Returns the hosting activity, so the presenter and the Toast get an Activity context. The
   * value is null while the fragment is detached.
   */
  @Override
  public Context getContext() {
    return getActivity();
  }

  @Override
  public void showLoadingView() {
    progressView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoadingView() {
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void showErrorMessage(String errorMessage) {
    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reselects the home tab on every resume, including a return to this fragment from another
    // screen.
    EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabHome));

    getActivity().invalidateOptionsMenu(); // Call onCreateOptionsMenu

    // While the app is out of date, the more tab's badge is removed and then set to 1 on every
    // resume, so it is posted as a count of 1 each time.
    if (!isLatestAppVersion(presenter.getTiaService().getMaintenanceConfig())) {
      EventBus.getDefault().post(new ResultEvent.RemoveBottomBarBadgeCountEvent(R.id.tabMore));
      EventBus.getDefault().post(new ResultEvent.SetBottomBarBadgeCountEvent(R.id.tabMore, 1));
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.start();
    // The flag turns true only after the presenter has started.
    loadComplete = true;
  }

  @Override
  public void onStop() {
    presenter.stop();
    super.onStop();
    // The flag is cleared after the superclass stop, so isLoadComplete reports false from then
    // until the next onStart.
    loadComplete = false;
  }

  @Override
  public void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  /**
   * Lets other classes check, without holding an instance, whether the home fragment is currently
   * started.
   */
  public static boolean isLoadComplete() {
    return loadComplete;
  }

  //  ==============================================================================================
  // IMPLEMENTATION : Custom Method
  //  ==============================================================================================
  private void setupToolbar() {
    toolbar.setVisibility(View.VISIBLE);
    toolbar.setTitle("");

    titleView.setText("");
  }

  private void initView() {
    getComponent(ActivityComponent.class).inject(this);
    presenter.setContext(getContext());
    presenter.setView(this);

    setupToolbar();

    // Posted every time the view is initialised, carrying false for the bottom bar's disable
    // state.
    EventBus.getDefault().post(new ResultEvent.DisableBottomBarEvent(false));
  }

  /**
   * The image and the text post the same event, so both open the free Wi-Fi order tab.
   */
  @OnClick(R.id.imgAppMainFreeWifiOrder)
  public void onAppMainWifiPurchaseImageViewClick(View v) {
    EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabFreeWifiOrder));
  }

  @OnClick(R.id.txtAppMainFreeWifiOrder)
  public void onAppMainWifiPurchaseTextViewClick(View v) {
    EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabFreeWifiOrder));
  }

  /**
   * The image and the text both select the Wi-Fi authentication tab.
   */
  @OnClick(R.id.imgAppMainWifiAuth)
  public void onAppMainWifiImageViewClick(View v) {
    EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabWifiAuth));
  }

  @OnClick(R.id.txtAppMainWifiAuth)
  public void onAppMainWifiTextViewClick(View v) {
    EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabWifiAuth));
  }
}
