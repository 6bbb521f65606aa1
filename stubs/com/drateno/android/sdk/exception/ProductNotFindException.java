/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): a product id the catalogue lacks.
 */
package com.drateno.android.sdk.exception;

public class ProductNotFindException extends Exception {

    public ProductNotFindException(String productId) {
        super("no product " + productId + " in the catalogue");
    }
}
