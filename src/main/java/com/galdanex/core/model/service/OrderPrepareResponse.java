/*
 * Order preparation reply: status plus an order_id string.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

public class OrderPrepareResponse extends ApiResponse {
    @Key
    public String order_id;
}
