/*
 * Shows one advertiser's banners and coupons as a single vertical stack of inflated views, with a
 * progress bar the presenter can show and hide. The advertiser id and a request code come from the
 * host activity's intent extras in initialize, which runs once the activity is created and must
 * inject the presenter before anything else uses it. Banners are added first and coupons after
 * them, all into the same bannerContainer, so the screen shows every banner in list order followed
 * by every coupon. Tapping a coupon records a click through the presenter and opens a dialog with
 * its barcode image turned 90 degrees.
 */
package com.galdanex.core.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;
import com.galdanex.core.dao.Advertiser;
import com.galdanex.core.dao.AdvertiserBanner;
import com.galdanex.core.dao.AdvertiserCoupon;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.presenter.CouponListPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.ICouponListView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;
import com.galdanex.core.view.widget.AdjustableImageView;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CouponListFragment extends BaseFragment implements ICouponListView {
    public static final String TAG = CouponListFragment.class.getSimpleName();

    @Inject
    Toolbar toolbar;
    @Inject
    TextView titleView;
    @Inject
    CouponListPresenter presenter;

    @Bind(R.id.llayCouponList)
    LinearLayout bannerContainer;
    @Bind(android.R.id.progress)
    ProgressBar progressBar;

    /**
     * Taken from the context's system service in initialize; addBanners and addCoupons use it, so
     * they must run after that assignment.
     */
    private LayoutInflater layoutInflater;

    /**
     * Filled from the intent extra of the same name; Bundle.getInt yields 0 if the key is absent.
     */
    private int requestCode = 0;

    /**
     * Read with getInt, so the value fits in int range; it selects the advertiser for the title,
     * the banners and the coupons.
     */
    private long advertiserId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        // Binding here fills bannerContainer and progressBar before initialize uses them in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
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
                // Any other item falls through to the superclass; the return value always comes
                // from super, even after the help screen is started.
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
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void updateTitle() {
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar's own title is blanked, and the advertiser title from
        // presenter.getAdvertiser is set on the activity instead.
        toolbar.setTitle("");

        getActivity().setTitle(presenter.getAdvertiser(advertiserId).getTitle());
    }

    private void initialize() {
        // Injection must come first; presenter, toolbar and titleView are null until it runs.
        getComponent(ActivityComponent.class).inject(this);

        Intent intent = getActivity().getIntent();
        // getExtras() returns null when the intent carries no extras, so the launching activity
        // must supply a bundle or this line throws.
        requestCode = intent.getExtras().getInt("requestCode");
        advertiserId = intent.getExtras().getInt("advertiserId");

        // The presenter gets its context and view before any of its lookups below are called.
        presenter.setContext(getContext());
        presenter.setView(this);

        updateTitle();

        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        addBanners();
        addCoupons();
    }

    private void addBanners() {
        List<AdvertiserBanner> advertiserBannerList = presenter.getAdvertiserBannerList(advertiserId);
        if (advertiserBannerList.size() > 0) {
            // An empty list adds nothing to the container.
            for (int i = 0; i < advertiserBannerList.size(); i++) {
                final AdvertiserBanner banner = advertiserBannerList.get(i);

                AdjustableImageView bannerView = (AdjustableImageView) layoutInflater.inflate(R.layout.view_coupon_list_banner_item, bannerContainer, false);
                // The image comes from a file path the presenter builds from the banner's image
                // name, parsed as a URI.
                bannerView.setImageURI(Uri.parse(presenter.getAdvertiserBannerImageFilePath(banner.getBanner_image_name())));

                // Only type "I" banners with a non-empty action become clickable; getBanner_type
                // must not be null, because equals is called on it.
                if (banner.getBanner_type().equals("I") && StringUtils.isNotEmpty(banner.getBanner_action())) {
                    bannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If no installed activity handles the action URI, startActivity
                            // throws ActivityNotFoundException.
                            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getBanner_action()));
                            startActivity(browseIntent);
                        }
                    });
                }

                bannerContainer.addView(bannerView);
            }
        }
    }

    private void addCoupons() {
        // The advertiser is looked up once and captured for the logo shown in each coupon row.
        final Advertiser advertiser = presenter.getAdvertiser(advertiserId);
        final List<AdvertiserCoupon> advertiserCouponList = presenter.getAdvertiserCouponList(advertiserId);
        if (advertiserCouponList.size() > 0) {
            for (int i = 0; i < advertiserCouponList.size(); i++) {
                final AdvertiserCoupon coupon = advertiserCouponList.get(i);
                // Both paths go through the coupon image path helper; only the barcode path is
                // used by the click dialog.
                final String couponImagePath = presenter.getAdvertiserCouponImageFilePath(coupon.getCoupon_image_name());
                final String barcodeImagePath = presenter.getAdvertiserCouponImageFilePath(coupon.getBarcode_image_name());

                // Type "B" coupons reuse the banner item layout and show only their coupon image;
                // any other type gets the coupon row layout with logo, title and dates.
                if (coupon.getCoupon_type().equals("B")) {
                    AdjustableImageView couponView = (AdjustableImageView) layoutInflater.inflate(R.layout.view_coupon_list_banner_item, bannerContainer, false);
                    couponView.setImageURI(Uri.parse(couponImagePath));
                    couponView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click count is updated before the image loads, so it is recorded
                            // even if loading fails below.
                            presenter.updateCouponClickCount(coupon.getCoupon_id());

                            final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle).create();

                            // Inflated with a null parent, because the dialog supplies its own
                            // container through setView.
                            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_view, null);

                            RoundedImageView imageView = (RoundedImageView) dialogView.findViewById(R.id.imageviewFile);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            Uri imageUri = Uri.parse(barcodeImagePath);

                            try {
                                // On IOException the stack trace is printed and the dialog is
                                // never shown.
                                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                                imageView.setImageBitmap(CommonHelper.rotateBitmap(originalBitmap, 90));

                                dialog.setView(dialogView);
                                dialog.show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    bannerContainer.addView(couponView);
                } else {
                    RelativeLayout couponView = (RelativeLayout) layoutInflater.inflate(R.layout.view_coupon_list_coupon_item, bannerContainer, false);
                    couponView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same click behaviour as the "B" branch: count the click first, then
                            // show the barcode dialog.
                            presenter.updateCouponClickCount(coupon.getCoupon_id());

                            final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle).create();

                            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_view, null);

                            RoundedImageView imageView = (RoundedImageView) dialogView.findViewById(R.id.imageviewFile);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            Uri imageUri = Uri.parse(barcodeImagePath);

                            try {
                                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                                imageView.setImageBitmap(CommonHelper.rotateBitmap(originalBitmap, 90));

                                dialog.setView(dialogView);
                                dialog.show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    ImageView logoImageView = (ImageView) couponView.findViewById(R.id.imageAdvertiserLogo);
                    TextView titleView = (TextView) couponView.findViewById(R.id.txtCouponTitle);
                    TextView expireDateView = (TextView) couponView.findViewById(R.id.txtCouponExpireDate);

                    // The logo path comes from the advertiser, so every coupon row shows the same
                    // logo.
                    logoImageView.setImageURI(Uri.parse(presenter.getAdvertiserLogoImageFilePath(advertiser.getLogo_image_name())));
                    titleView.setText(coupon.getTitle());
                    // Start and end are joined by " ~ ", so values "A" and "B" give "A ~ B".
                    expireDateView.setText(coupon.getStart_date() + " ~ " + coupon.getEnd_date());

                    bannerContainer.addView(couponView);
                }
            }
        }
    }

    public boolean onBackPressed() {
        // Returns the presenter's answer unchanged to the caller.
        return presenter.onBackPressed();
    }

    /**
     * These lifecycle hooks only forward to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
