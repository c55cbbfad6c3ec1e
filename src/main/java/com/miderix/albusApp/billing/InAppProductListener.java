/*
 * Callback through which InAppProductManager passes on each message the store returns after a
 * purchase.
 */
package com.miderix.albusApp.billing;

/**
 * Told when the products or their ownership may have changed.
 */
public interface InAppProductListener {
    void onProductsUpdated(String message);
}
