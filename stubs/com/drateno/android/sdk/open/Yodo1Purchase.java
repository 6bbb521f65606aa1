/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): no billing service is reached, so every payment is answered unpaid; the product query is
 * answered with the SDK config's catalogue.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.util.Log;

import com.drateno.android.sdk.callback.Yodo1PurchaseListener;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.exception.ProductNotFindException;
import com.drateno.android.sdk.helper.ProductData;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.ArrayList;
import java.util.List;

public class Yodo1Purchase {

    private static final String TAG = "Yodo1Purchase";

    /** purchased's code for a payment that did not go through. */
    private static final int PAY_FAILED = 0;

    private static final int QUERY_SUCCESS = 1;

    private static Yodo1PurchaseListener listener;

    public static void init(Activity activity, Yodo1PurchaseListener purchaseListener) {
        listener = purchaseListener;
    }

    public static void pay(Activity activity, PayType type, ProductData product, String extra) {
        Log.i(TAG, "pay " + product.getProductId() + " by " + type + ": no billing service, not paid");
        listener.purchased(PAY_FAILED, "", product, type);
    }

    public static void queryProducts(Activity activity) {
        List<ProductData> products = new ArrayList<>();
        for (String id : Yodo1PropertiesUtils.getInstance().getBasicConfigValue("product_ids").split(",")) {
            try {
                products.add(ProductData.build(id));
            } catch (ProductNotFindException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        listener.queryProductInfo(QUERY_SUCCESS, products);
    }
}
