/*
 * Shows the user's orders in a pull-to-refresh list and acts as the IOrdersView for an
 * OrdersPresenter. Views bind in onCreateView. The presenter, toolbar and title view are injected
 * in onActivityCreated, after which the first load starts only if TIAService.isOnline reports a
 * connection. The presenter reaches the screen through setOrdersAdapter, clearOrdersAdapter,
 * hideSwipeProgress and the loading methods. Creating the options menu asks the presenter whether
 * purchasing is possible, and showWifiPurchaseButton then stores a tour id and reveals the
 * purchase item, which posts a purchase event when tapped.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.R;
import com.galdanex.core.adapter.OrdersViewAdapter;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.OrderResponse;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.OrdersPresenter;
import com.galdanex.core.view.IOrdersView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IOrdersView {

    public static final String TAG = OrdersFragment.class.getSimpleName();

    @Inject OrdersPresenter presenter;
    @Inject Toolbar toolbar;
    @Inject TextView titleView;

    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.txtDataEmpty) TextView emptyView;
    @Bind(R.id.listviewOrders) ListView ordersListView;
    @Bind(android.R.id.progress) ProgressBar progressBar;

    private OrdersViewAdapter ordersAdapter;

    /**
     * Kept from onCreateOptionsMenu so that showWifiPurchaseButton can make the item visible
     * later.
     */
    MenuItem purchaseOrderMenuItem;
    /**
     * Stays null until showWifiPurchaseButton stores it; the purchase event carries whatever value
     * it holds at that moment.
     */
    private Long tourId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(this, rootView);

        // Lets onCreateOptionsMenu add the purchase item to the activity's menu.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_purchase_order, menu);
        purchaseOrderMenuItem = menu.findItem(R.id.action_purchase_order);
        // The item is stored before this call because showWifiPurchaseButton, the method that
        // reveals it, dereferences purchaseOrderMenuItem.
        presenter.checkPurchaseOrderAvaiable();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_purchase_order:
                EventBus.getDefault().post(new ResultEvent.ShowTIAPurchaseOrderEvent(PURCHASE_ORDERS_REQUEST_CODE, tourId));
                // The purchase's RESULT_OK opens Orders anew, so this one closes.
                getActivity().finish();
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

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        // Both the toolbar title and the activity title are blanked so only titleView shows the
        // label.
        getActivity().setTitle("");
        titleView.setText(R.string.menu_item_order);
    }

    private void initView() {
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);

        setupToolbar();

        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four platform colors.
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The adapter starts empty and is attached to the list only when setOrdersAdapter receives
        // a non-null list.
        ordersAdapter = new OrdersViewAdapter(getContext());

        // With no adapter or an empty one, ListView shows emptyView in place of the list, so an
        // offline start shows only the empty text.
        ordersListView.setEmptyView(emptyView);

        // When offline, no load starts and the loading bar is never shown.
        if (TIAService.isOnline(getContext())) {
            setOrdersData();
        }
    }

    @Override
    public void onRefresh() {
        // When offline no request is made, so the spinner started by the swipe is stopped here at
        // once.
        if (TIAService.isOnline(getContext())) {
            presenter.getOrdersRefreshData();
        } else {
            hideSwipeProgress();
        }
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    public void setOrdersData() {
        // The bar is shown before the request is made; nothing in this method hides it again.
        showLoadingView();
        presenter.getOrdersData();
    }

    @Override
    public void setOrdersAdapter(ArrayList<OrderResponse> orderResponses) {
        // A null list changes nothing. Otherwise each order is appended to what the adapter
        // already holds, so items pile up until clearOrdersAdapter empties it; two calls with 3
        // and then 2 orders leave 5 rows.
        if (orderResponses != null) {
            for (int i = 0; i < orderResponses.size(); i++) {
                OrderResponse orderResponse = orderResponses.get(i);
                ordersAdapter.addItem(orderResponse);
            }
            // The adapter is attached again on every non-null call, and an empty list makes the
            // empty view show.
            ordersListView.setAdapter(ordersAdapter);
        }
    }

    @Override
    public void clearOrdersAdapter() {
        ordersAdapter.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        // The presenter is stopped before super.onStop, the reverse of the order used in onStart.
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

    @Override
    public void showWifiPurchaseButton(Long tourId) {
        this.tourId = tourId;
        // Requires onCreateOptionsMenu to have run first, since purchaseOrderMenuItem is null
        // until then.
        purchaseOrderMenuItem.setVisible(true);
    }
}
