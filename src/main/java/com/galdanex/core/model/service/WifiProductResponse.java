/*
 * Product reply: status plus tour_product_data as a string-to-string map.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

import java.util.HashMap;

public class WifiProductResponse extends ApiResponse {
    @Key
    public HashMap<String, String> tour_product_data;
}
