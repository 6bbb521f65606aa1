/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the answers of the billing service.
 */
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.helper.ProductData;

import java.util.List;

public interface Yodo1PurchaseListener {

    void purchased(int result, String orderId, ProductData productData, PayType type);

    void queryProductInfo(int result, List<ProductData> products);

    void restorePurchased(int result, List<ProductData> products);
}
