/*
 * Orders list contract: the presenter fills or clears the list, ends the swipe refresh and may
 * offer a wifi purchase for a tour.
 */
package com.galdanex.core.view;

import com.galdanex.core.model.service.OrderResponse;

import java.util.ArrayList;

/**
 * The orders list.
 */
public interface IOrdersView extends IBaseView {
    void hideSwipeProgress();

    void setOrdersAdapter(ArrayList<OrderResponse> orderResponses);

    void clearOrdersAdapter();

    void showWifiPurchaseButton(Long tourId);
}
