/*
 * Splash screen that hides the toolbar, blanks the title, shows the app version and asks its
 * presenter for the maintenance configuration. Views are bound in onCreateView, then init injects
 * dependencies and wires the presenter in onActivityCreated. That way presenter, toolbar and title
 * view exist before onStart, onResume and the view callbacks the presenter drives. The presenter's
 * start, stop and destroy follow the fragment lifecycle, while the configuration request repeats
 * on every resume.
 */
package com.galdanex.core.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.SplashPresenter;
import com.galdanex.core.view.ISplashView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment implements ISplashView {
    public static final String TAG = SplashFragment.class.getSimpleName();

    @Inject SplashPresenter presenter;
    @Inject Toolbar toolbar;
    @Inject TextView titleView;
    @Bind(android.R.id.progress) ProgressBar progressBar;
    @Bind(R.id.txtAppVersion) TextView versionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_view, container, false);
        // Fills progressBar and versionText; they stay null until this runs, so init and the
        // loading callbacks depend on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();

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

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so coming back to the splash screen requests
        // the configuration again.
        presenter.performRequestMaintenanceConfig();
    }

    /**
     * Method to register injected dependencies, and set components and views
     */
    private void init() {
        // Fills presenter, toolbar and titleView; every later line in this method, and each
        // lifecycle callback that touches the presenter, needs this to have run first.
        getComponent(ActivityComponent.class).inject(this);

        presenter.setContext(getContext());
        presenter.setView(this);

        resetViews();
        // Posted on the default EventBus with the flag true, for whichever subscriber handles
        // DisableBottomBarEvent.
        EventBus.getDefault().post(new ResultEvent.DisableBottomBarEvent(true));

        // Display App Version on Splash Screen
        versionText.setText("v" + Config.getVersionName(getContext().getApplicationContext()));
    }

    /**
     * Method to reset views to initial states
     */
    private void resetViews() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
        titleView.setText("");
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
    public void showErrorMessage(String message) {
        // The dialog is not cancelable, so back or an outside touch can't close it; only the OK
        // button dismisses it, and that button does nothing else.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.alert_title_notice)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
