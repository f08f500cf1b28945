/*
 * Coupon screen fragment. It inflates the coupon layout and binds the banner slider and progress
 * bar with ButterKnife, then, once the activity is created, injects its presenter, toolbar and
 * title view from the activity component. setUpViews wires the presenter to this view, sets the
 * toolbar title and fills the slider with four copies of one banner drawable. The start, stop and
 * destroy callbacks are forwarded to the presenter, and the loading and error methods of
 * ICouponView drive the progress bar and a short toast.
 */
package com.galdanex.core.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.presenter.CouponPresenter;
import com.galdanex.core.view.ICouponView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;

import javax.inject.Inject;

import ss.com.bannerslider.banners.DrawableBanner;
import ss.com.bannerslider.views.BannerSlider;

public class CouponFragment extends BaseFragment implements ICouponView {

    public static final String TAG = CouponFragment.class.getSimpleName();

    @Inject
    CouponPresenter presenter;

    @Bind(R.id.bannerSlider)
    BannerSlider bannerSlider;
    @Bind(android.R.id.progress)
    ProgressBar progressBar;

    @Inject
    Toolbar toolbar;
    @Inject
    TextView titleView;

    private static final String[] categoryNames = new String[]{"免税店", "百货店", "商场", "化妆品"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        // Binding must happen on the inflated view before onActivityCreated, because setUpViews
        // reads bannerSlider there.
        ButterKnife.bind(this, view);

        // The options menu is switched off, so this fragment adds no menu items to the toolbar.
        setHasOptionsMenu(false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter, toolbar and titleView stay null until setUpViews injects them, so nothing may
        // use them before this point.
        setUpViews();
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
                // Opens the Wi-Fi help intro; the item still falls through to the superclass,
                // whose result is returned.
                startActivity(new Intent(getActivity(), WiFiHelpIntroActivity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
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
        // The application context is used so the toast does not keep a reference to the activity.
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void initToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        titleView.setText(R.string.menu_item_coupon);
    }

    private void setUpViews() {
        getComponent(ActivityComponent.class).inject(this);

        // Both calls must come after inject, since presenter is null until then.
        presenter.setContext(getContext());
        presenter.setView(this);

        initToolbar();

        bannerSlider.setIndicatorSize(0);

        // Four identical drawable banners give the slider four pages showing the same image.
        bannerSlider.addBanner(new DrawableBanner(R.drawable.coupon_banner));
        bannerSlider.addBanner(new DrawableBanner(R.drawable.coupon_banner));
        bannerSlider.addBanner(new DrawableBanner(R.drawable.coupon_banner));
        bannerSlider.addBanner(new DrawableBanner(R.drawable.coupon_banner));
    }

    public boolean onBackPressed() {
        // Lets the host ask this fragment about a back press; the answer comes straight from the
        // presenter, which returns true in every case.
        return presenter.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start follows super.onStart, while stop and destroy run before their super calls, so the
        // presenter is active only while the fragment is.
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
}
