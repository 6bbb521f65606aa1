/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): a product of the catalogue in the SDK config, where "product_<id>" holds
 * name,price,currency,price display,coin,channel.
 */
package com.drateno.android.sdk.helper;

import com.drateno.android.sdk.exception.ProductNotFindException;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

public class ProductData {

    private String productId;

    private String productName;

    private double productPrice;

    private String currency;

    private String priceDisplay;

    private double coin;

    private String channelFid;

    public static ProductData build(String productId) throws ProductNotFindException {
        String[] fields = Yodo1PropertiesUtils.getInstance().getBasicConfigValue("product_" + productId).split(",");
        if (fields.length != 6) {
            throw new ProductNotFindException(productId);
        }
        ProductData product = new ProductData();
        product.productId = productId;
        product.productName = fields[0];
        product.productPrice = Double.parseDouble(fields[1]);
        product.currency = fields[2];
        product.priceDisplay = fields[3];
        product.coin = Double.parseDouble(fields[4]);
        product.channelFid = fields[5];
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    public double getCoin() {
        return coin;
    }

    public String getChannelFid() {
        return channelFid;
    }
}
