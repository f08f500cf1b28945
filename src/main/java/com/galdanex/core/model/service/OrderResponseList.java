/*
 * Order list reply: status plus order records; getOrderData returns the stored list itself, or
 * null if order_data was absent.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class OrderResponseList extends ApiResponse {
    @Key
    @Expose
    public ArrayList<OrderResponse> order_data = null;

    public ArrayList<OrderResponse> getOrderData() {
        return order_data;
    }
}
