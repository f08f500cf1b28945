/*
 * Runs one purchase of tour wifi. initView injects and binds the presenter, loads the tour named
 * by the activity intent and asks for that country's product. The presenter answers through
 * setWifiProduct, which builds the ShoppingCart and enables the button. A click sends the cart for
 * order preparation, and payProcess receives the resulting order id. A paid order is passed to
 * paymentSuccess, and callbackPaymentDone closes the modal on SUCCESS or shows an error. The
 * purchase button stays disabled while no cart exists or a request is under way.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galdanex.core.R;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ShoppingCart;
import com.galdanex.core.payment.PayService;
import com.galdanex.core.presenter.PurchaseOrderPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IPurchaseOrderView;
import com.galdanex.core.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Buys wifi for the rest of a tour (modal, request code 8, extra "tourId"): shows the tour and the
 * wifi product of its country, prepares the order, hands it to the payment service and, once
 * paid, has the presenter fetch and store the pins.
 */
public class PurchaseOrderFragment extends BaseFragment implements IPurchaseOrderView {

    public static final String TAG = PurchaseOrderFragment.class.getSimpleName();

    /**
     * Outcome handed to callbackPaymentDone; only SUCCESS closes the screen.
     */
    public enum PaymentResult {SUCCESS, FAIL}

    // Keys of the wifi product (tour_product_data) the server answers with.
    public static final String PRODUCT_TITLE = "Title";
    public static final String PRODUCT_PRICE = "ItemPrice";
    public static final String PRODUCT_CURRENCY = "Currency";
    // The pay type of the payment service that alipay/ signs for (PayService stands in for it).
    public static final String PAY_TYPE = "ALIPAY";

    @Inject
    PurchaseOrderPresenter presenter;

    @Inject
    Toolbar toolbar;

    private TextView tourTitleView;
    private TextView tourPeriodView;
    private TextView productView;
    private TextView totalFeeView;
    private Button purchaseButton;
    private View progressView;

    private Tours tour;
    /**
     * Null until setWifiProduct accepts a product; showErrorMessage reads it to decide whether the
     * button may be enabled again.
     */
    private ShoppingCart shoppingCart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_order, container, false);
        tourTitleView = (TextView) view.findViewById(R.id.txtPurchaseTourTitle);
        tourPeriodView = (TextView) view.findViewById(R.id.txtPurchaseTourPeriod);
        productView = (TextView) view.findViewById(R.id.txtPurchaseProduct);
        totalFeeView = (TextView) view.findViewById(R.id.txtPurchaseTotalFee);
        purchaseButton = (Button) view.findViewById(R.id.btnPurchaseOrder);
        progressView = view.findViewById(android.R.id.progress);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPurchaseClick();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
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
        // presenter is injected only in onActivityCreated, so it can still be null if the fragment
        // is destroyed before that point.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    private void initView() {
        // Injection has to come first, because every later step and onStart use presenter and
        // toolbar.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        getActivity().setTitle(R.string.action_purchase_order_title);

        setButtonEnable(purchaseButton, false);
        // The hosting activity's intent must carry extras; Bundle.getLong gives 0 when the key is
        // absent.
        long tourId = getActivity().getIntent().getExtras().getLong("tourId");
        tour = presenter.getTour(tourId);
        // Without a tour no product is requested, so no cart is built and the button stays
        // disabled.
        if (tour == null) {
            showErrorMessage(getString(R.string.wifi_product_not_exist));
            return;
        }
        tourTitleView.setText(tour.getTitle());
        tourPeriodView.setText(tour.getDtstart() + " ~ " + tour.getDtend());
        presenter.getWifiProduct(tour.getCountry());
    }

    /**
     * Fills the cart from the product: one item per day from now to the tour's end or, once that has
     * passed, to the purchase window's end (a day after it).
     */
    @Override
    public void setWifiProduct(HashMap<String, String> product) {
        // Without a price no cart can be priced, so the screen stays unusable.
        if (product == null || product.get(PRODUCT_PRICE) == null) {
            showErrorMessage(getString(R.string.wifi_product_not_exist));
            return;
        }
        String start = DateTimeHelper.getTimestampToString(System.currentTimeMillis());
        String end = tour.getDtend();
        // This is a string comparison, which follows time order only when both values share one
        // zero-padded format. If the tour ended before now, the end moves to one day after it, in
        // FORMAT_DATETIME.
        if (end.compareTo(start) < 0) {
            end = DateTimeHelper.getNextDate(end, DateTimeHelper.FORMAT_DATETIME, 1);
        }

        shoppingCart = new ShoppingCart();
        shoppingCart.TourId = tour.getId().intValue();
        shoppingCart.Title = product.get(PRODUCT_TITLE) != null ? product.get(PRODUCT_TITLE) : tour.getTitle();
        shoppingCart.CountryCode = tour.getCountry();
        shoppingCart.Currency = product.get(PRODUCT_CURRENCY);
        shoppingCart.PayType = PAY_TYPE;
        shoppingCart.DtStart = start;
        shoppingCart.DtEnd = end;
        shoppingCart.Comment = CommonHelper.getJSONObjForTour(start, end).toString();
        // Counts the days between the two dates, with a minimum of one: when start and end fall on
        // the same date the difference is 0, and one item is still billed.
        shoppingCart.ItemCount = Math.max(1, DateTimeHelper.diffOfDate(
                DateTimeHelper.getDateFromDateTime(start), DateTimeHelper.getDateFromDateTime(end)));
        shoppingCart.ItemPrice = Double.parseDouble(product.get(PRODUCT_PRICE));
        // For example, 3 items at 5.0 each give a TotalFee of 15.0.
        shoppingCart.TotalFee = shoppingCart.ItemCount * shoppingCart.ItemPrice;

        StringBuilder text = new StringBuilder();
        // Lists every product entry as a key: value line; HashMap keeps no fixed order, and trim
        // removes the final newline.
        for (Map.Entry<String, String> entry : product.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        productView.setText(text.toString().trim());
        totalFeeView.setText(shoppingCart.ItemCount + " x " + shoppingCart.ItemPrice + " = "
                + shoppingCart.TotalFee + " " + (shoppingCart.Currency == null ? "" : shoppingCart.Currency));
        setButtonEnable(purchaseButton, true);
    }

    private void onPurchaseClick() {
        // Disabled before the request, so a second tap cannot prepare a second order;
        // showErrorMessage enables it again.
        setButtonEnable(purchaseButton, false);
        presenter.getOrderPrepare(shoppingCart);
    }

    /**
     * Pays the prepared order; only a paid order goes on to the pin request.
     */
    @Override
    public void payProcess(String orderId) {
        // PayService.pay answers synchronously with whether the order was paid.
        boolean paid = PayService.pay(orderId, shoppingCart.Title, shoppingCart.TotalFee, shoppingCart.Currency);
        if (paid) {
            showLoadingView();
            // The progress view stays visible until showErrorMessage hides it or the screen is
            // dismissed on success.
            presenter.paymentSuccess(shoppingCart, orderId);
        } else {
            showErrorMessage(getString(R.string.payment_fail));
        }
    }

    @Override
    public void callbackPaymentDone(long tourId, PaymentResult result) {
        // On success the modal is closed through the hosting activity, which must be a
        // BaseActivity.
        if (result == PaymentResult.SUCCESS) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
            ((BaseActivity) getActivity()).dismissModalActivity(true);
        } else {
            showErrorMessage(getString(R.string.payment_fail));
        }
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
    public void showErrorMessage(String message) {
        hideLoadingView();
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        // Every error also hides the spinner and enables the button again only if a cart exists,
        // so a failed payment can be retried with the same cart.
        setButtonEnable(purchaseButton, shoppingCart != null);
    }
}
