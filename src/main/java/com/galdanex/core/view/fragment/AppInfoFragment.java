/*
 * Shows an about screen with the app logo, the installed version, the latest version from the
 * maintenance config, and a button that opens the download link. onCreateView inflates and binds
 * the views. onActivityCreated then runs initView, which injects the presenter, toolbar and title
 * view from the activity component before it fills the views. The presenter is started, stopped
 * and destroyed with the fragment, and it reports progress and errors back through the
 * IAppInfoView methods. Because onActivityCreated comes before onStart, the presenter is injected
 * by the time start is called.
 */
package com.galdanex.core.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.presenter.AppInfoPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.IAppInfoView;

import javax.inject.Inject;

public class AppInfoFragment extends BaseFragment implements IAppInfoView {
  //  ==============================================================================================
  // IMPLEMENTATION : Constants
  //  ==============================================================================================
  public static final String TAG = AppInfoFragment.class.getSimpleName();

  //  ==============================================================================================
  // IMPLEMENTATION : Injected Members
  //  ==============================================================================================
  @Inject
  AppInfoPresenter presenter;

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
  @Bind(R.id.imgAppLogo)
  ImageView appLogo;
  @Bind(R.id.txtAppCurrentVersion)
  TextView currentVersionView;
  @Bind(R.id.btnAppStoreLink)
  Button appStoreLinkButton;
  @Bind(android.R.id.progress)
  ProgressBar progressBar;


  /**
   * Starts empty so that a click does nothing until initView assigns a link. It stays empty if no
   * download URL is found for this build.
   */
  private String downloadUrl = "";

  //  ==============================================================================================
  // IMPLEMENTATION : Android Fragment Overriding
  //  ==============================================================================================
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_app_info, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The presenter is non-null here only because initView already ran from onActivityCreated.
    presenter.start();
  }

  @Override
  public void onStop() {
    // The presenter is stopped before the superclass so that it never reports into a fragment that
    // has already stopped.
    presenter.stop();
    super.onStop();
  }

  @Override
  public void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  //  ==============================================================================================
  // IMPLEMENTATION : Custom Method
  //  ==============================================================================================
  private void setupToolbar() {
    toolbar.setVisibility(View.VISIBLE);
    // Both the toolbar title and the activity title are blanked so that only the injected
    // titleView text shows.
    toolbar.setTitle("");

    this.getActivity().setTitle("");
    titleView.setText(R.string.menu_item_app_info);
  }

  private void initView() {
    // Injection must come first: presenter, toolbar and titleView stay null until this call, and
    // every later step uses them.
    getComponent(ActivityComponent.class).inject(this);
    presenter.setContext(getContext());
    presenter.setView(this);

    setupToolbar();

    // The manifest meta value names a mipmap resource, which is resolved by name at runtime.
    // getIdentifier returns 0 when no mipmap of that name exists in this package.
    String appLogoResName = Config.getMetaValue(getContext().getApplicationContext(), "APP_ICON_RES");
    int appLogoResId = getContext().getResources().getIdentifier(appLogoResName, "mipmap", getContext().getPackageName());
    appLogo.setImageResource(appLogoResId);

    // For example, with a version name of 2.1.0 this shows the current-version label, a space,
    // then "2.1.0".
    currentVersionView.setText(getString(R.string.current_version_label) + " " + Config.getVersionName(getContext().getApplicationContext()));


    String latestAppVersion = getLatestAppVersionName(presenter.getTiaService().getMaintenanceConfig());
    appStoreLinkButton.setText(getString(R.string.latest_version_label) + " " + latestAppVersion);

    // The international build and the domestic build ask for different links from the same
    // maintenance config. The boolean passed in picks which one.
    if (CommonHelper.isIntlVersion()) {
      downloadUrl = getLatestAppDownloadURL(presenter.getTiaService().getMaintenanceConfig(), true);
    } else {
      downloadUrl = getLatestAppDownloadURL(presenter.getTiaService().getMaintenanceConfig(), false);
    }

    appStoreLinkButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Guards against launching ACTION_VIEW with an empty URI when no link was found.
        if (!downloadUrl.isEmpty()) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
          startActivity(intent);
        }
      }
    });

    // When the installed version is already the latest, the button is disabled and only shows the
    // version. It is enabled only when a newer version exists.
    if (isLatestAppVersion(presenter.getTiaService().getMaintenanceConfig())) {
      setButtonEnable(appStoreLinkButton, false);
    } else {
      setButtonEnable(appStoreLinkButton, true);
    }
  }

  @Override
  public void showLoadingView() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoadingView() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showErrorMessage(String errorMessage) {
    // The dialog cannot be cancelled by back or outside taps, so OK is the only way to close it.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

    builder
        .setTitle(R.string.alert_title_notice)
        .setCancelable(false)
        .setMessage(errorMessage)
        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        });

    builder.show();
  }
}
