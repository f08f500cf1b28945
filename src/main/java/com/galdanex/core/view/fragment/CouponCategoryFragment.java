/*
 * Builds the coupon screen: a banner slider on top and one row per advertiser category, with
 * tappable advertiser logos in each row. Views are bound in onCreateView and the presenter,
 * toolbar and title view are injected in onActivityCreated. On every onStart the content is
 * rebuilt from the presenter's lists and the presenter is started; onStop and onDestroy stop and
 * destroy it. Empty lists fall back to placeholder banners and to default category names shown as
 * coming soon. A logo tap posts a coupon-list request with the advertiser id on the default
 * EventBus.
 */
package com.galdanex.core.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.R;
import com.galdanex.core.dao.AdvertiseCategory;
import com.galdanex.core.dao.Advertiser;
import com.galdanex.core.dao.MainBanner;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.CouponCategoryPresenter;
import com.galdanex.core.view.ICouponCategoryView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import ss.com.bannerslider.banners.DrawableBanner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

public class CouponCategoryFragment extends BaseFragment implements ICouponCategoryView {
    public static final String TAG = CouponCategoryFragment.class.getSimpleName();
    //region Injected
    @Inject
    CouponCategoryPresenter presenter;

    @Inject
    Toolbar toolbar;
    @Inject
    TextView titleView;
    //endregion

    //region Binded widgets
    @Bind(R.id.bannerSlider)
    BannerSlider bannerSlider;
    @Bind(R.id.llayCouponCategory)
    LinearLayout categoryLayout;

    @Bind(android.R.id.progress)
    ProgressBar progressBar;
    //endregion
    private boolean bannersAdded;
    //region Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_category, container, false);
        ButterKnife.bind(this, view);
        // The flag belongs to the current view: a newly created view starts with an empty slider,
        // so banners are added once for it.
        bannersAdded = false;
        setHasOptionsMenu(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, before onStart, so the presenter has its context and view by the
        // time populateContent and start use it.
        injectDependencies();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the app bar
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wifi_help, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_wifi_help:
                // Opens the help screen but still returns the base class result, so this method
                // does not itself report the item as handled.
                startActivity(new Intent(getActivity(), WiFiHelpIntroActivity.class));
                break;
            default:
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
    public void showErrorMessage(String errorMessage) {
        // The application context is used so the toast does not depend on the fragment's activity.
        Toast.makeText(getContext().getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void setupToolbar() {
        this.toolbar.setVisibility(View.VISIBLE);
        //hide default title
        this.toolbar.setTitle("");
        this.titleView.setText(R.string.menu_item_coupon);
    }

    private void injectDependencies() {
        // The ActivityComponent fills the injected fields, so the presenter exists only after this
        // call; the two presenter calls must follow it.
        this.getComponent(ActivityComponent.class).inject(this);
        this.presenter.setContext(getContext());
        this.presenter.setView(this);

        setupToolbar();
    }

    public boolean onBackPressed() {
        // Returns the presenter's answer, so the host can tell whether back was handled here.
        return presenter.onBackPressed();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Content is rebuilt from the presenter's current lists before the presenter is started.
        populateContent();
        presenter.start();
    }

    private void populateContent() {
        // populateContent runs on each onStart, so old category rows are removed first; otherwise
        // each restart would append another copy.
        categoryLayout.removeAllViews();
        List<MainBanner> mainBannerList = presenter.getMainBannerList();
        if(bannersAdded){
            // The slider keeps the banners added at the first start.
        }else if(mainBannerList.size()>0){
            // Each banner's image name becomes a file path through the presenter and is added as a
            // remote banner, in list order.
            for(int i=0;i<mainBannerList.size();i++){
                MainBanner mainBanner = mainBannerList.get(i);
                String mainBannerImageFilePath = presenter.getMainBannerImageFilePath(mainBanner.getBanner_image_name());
                bannerSlider.addBanner(new RemoteBanner(mainBannerImageFilePath));
            }
        }else {
            // With no banners from the presenter, the indicator is shrunk to zero and four copies
            // of the bundled coupon image fill the slider, so it is not empty.
            bannerSlider.setIndicatorSize(0);
            for (int i = 0; i < 4; i++) {
                bannerSlider.addBanner(new DrawableBanner(R.drawable.coupon_banner));
            }
        }
        // Set on each branch, including the placeholder one, so later starts on the same view
        // leave the slider as it is.
        bannersAdded = true;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<AdvertiseCategory> advertiseCategoryList = presenter.getAdvertiseCategoryList();
        if(advertiseCategoryList.size()>0){
            for(int i=0;i<advertiseCategoryList.size();i++) {
                AdvertiseCategory advertiseCategory = advertiseCategoryList.get(i);
                // categoryLayout is passed only for layout parameters (attach is false); the row
                // is added at the end of this iteration.
                LinearLayout categoryItemLayout = (LinearLayout) inflater.inflate(R.layout.view_coupon_category, categoryLayout, false);
                TextView txtCouponCategoryName = (TextView) categoryItemLayout.findViewById(R.id.txtCouponCategoryName);
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) categoryItemLayout.findViewById(R.id.hscrollAdvertiser);
                LinearLayout horizontalAdvertiseLayout = (LinearLayout) categoryItemLayout.findViewById(R.id.llayHorizontalAdvertiser);
                TextView txtCouponComingSoon = (TextView) categoryItemLayout.findViewById(R.id.txtCouponReadyForService);
                txtCouponCategoryName.setText(advertiseCategory.getCategory_name());
                List<Advertiser> advertiserList = presenter.getAdvertiserList(advertiseCategory.getCategory());
                // A category with advertisers shows its logo strip and hides the coming-soon text;
                // with none, the reverse.
                if(advertiserList.size()>0){
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    txtCouponComingSoon.setVisibility(View.GONE);
                    for(int j=0;j<advertiserList.size();j++) {
                        Advertiser advertiser = advertiserList.get(j);
                        LinearLayout advertiseItemLayout = (LinearLayout) inflater.inflate(R.layout.view_coupon_advertiser, horizontalAdvertiseLayout, false);
                        ImageView image = (ImageView) advertiseItemLayout.findViewById(R.id.imageAdvertiserLogo);
                        TextView title = (TextView) advertiseItemLayout.findViewById(R.id.txtAdvertiserTitle);
                        String logoImage = advertiser.getLogo_image_name();
                        String imageFilePath = presenter.getAdvertiserLogoImageFilePath(logoImage);
                        Uri logoUri = Uri.parse(imageFilePath);
                        image.setImageURI(logoUri);
                        // The advertiser id is kept in the view's tag so the listener reads it
                        // back from the clicked view. It is cast to Long and narrowed with
                        // intValue for the event.
                        image.setTag(advertiser.getId());
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Long advertisorId = (Long)v.getTag();
                                EventBus.getDefault().post(new ResultEvent.ShowTIACouponListEvent(COUPON_REQUEST_CODE, advertisorId.intValue()));
                            }
                        });
                        title.setText(advertiser.getTitle());
                        horizontalAdvertiseLayout.addView(advertiseItemLayout);
                    }
                }else{
                    horizontalScrollView.setVisibility(View.GONE);
                    txtCouponComingSoon.setVisibility(View.VISIBLE);
                }
                categoryLayout.addView(categoryItemLayout);
            }
        }else {
            // With no categories from the presenter, each name in the defaultAdvertiseCategory
            // array gets a coming-soon row. For example, a three-name array gives three rows with
            // no logos.
            String[] defaultCategoryNames = getResources().getStringArray(R.array.defaultAdvertiseCategory);
            for(int i=0;i<defaultCategoryNames.length;i++) {

                LinearLayout categoryItemLayout = (LinearLayout) inflater.inflate(R.layout.view_coupon_category, categoryLayout, false);
                TextView txtCouponCategoryName = (TextView) categoryItemLayout.findViewById(R.id.txtCouponCategoryName);
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) categoryItemLayout.findViewById(R.id.hscrollAdvertiser);
                TextView txtCouponComingSoon = (TextView) categoryItemLayout.findViewById(R.id.txtCouponReadyForService);
                txtCouponCategoryName.setText(defaultCategoryNames[i]);
                horizontalScrollView.setVisibility(View.GONE);
                txtCouponComingSoon.setVisibility(View.VISIBLE);
                categoryLayout.addView(categoryItemLayout);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Select the coupon tab in the bottom bar
        EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabCoupon));
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the base class handles onStop, the reverse of onStart,
        // where it is started last.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
