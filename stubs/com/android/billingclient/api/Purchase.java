/*
 * Stand-in for Google Play Billing's Purchase (see BillingClient here): the purchase's JSON (c) and
 * its product ids (b()).
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        c = new JSONObject(originalJson);
    }

    public List<String> b() {
        List<String> products = new ArrayList<>();
        // Ignores a lone productId, unlike Play Billing.
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }
}
