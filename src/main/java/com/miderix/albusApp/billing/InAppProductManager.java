/*
 * Wraps the store connection opened at initialize. It turns the store's product map into
 * InAppProduct objects, reports the ids the user owns, and starts purchases. Each purchase's
 * result message goes to every registered listener. Both getters ask the store again on each call
 * rather than caching. initialize must run before getInstance, as InitBilling does at start-up.
 */
package com.miderix.albusApp.billing;

import android.app.Activity;
import android.content.Context;

import appstore.BillingStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's products and the ones the user owns. Every answer of the store reaches the
 * listeners.
 */
public class InAppProductManager {
    private static InAppProductManager instance = null;

    private final BillingStore store;
    /**
     * Copy-on-write, so a listener may remove itself inside onProductsUpdated while the list is
     * being walked.
     */
    private final List<InAppProductListener> listeners = new CopyOnWriteArrayList<>();

    private InAppProductManager(Context context) {
        store = BillingStore.connect(context);
    }

    public List<InAppProduct> getProducts() {
        List<InAppProduct> products = new ArrayList<>();
        // Each entry maps a product id to an array read as title, description and price at indexes
        // 0 to 2. An array shorter than three throws ArrayIndexOutOfBoundsException, and the list
        // follows the map's iteration order.
        for (Map.Entry<String, String[]> product : store.queryProducts().entrySet()) {
            String[] details = product.getValue();
            products.add(new InAppProduct(product.getKey(), details[0], details[1], details[2]));
        }
        return products;
    }

    public Set<String> getOwnedProductIds() {
        return store.queryOwnedProductIds();
    }

    public void purchase(Activity activity, InAppProduct product) {
        // The callback reaches the listeners registered when the store answers, not those
        // registered when the purchase started.
        store.launchPurchaseFlow(activity, product.getId(), message -> {
            for (InAppProductListener listener : listeners) {
                listener.onProductsUpdated(message);
            }
        });
    }

    public void addListener(InAppProductListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InAppProductListener listener) {
        listeners.remove(listener);
    }

    public static InAppProductManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("InAppProductManager not initialized");
        }
        return instance;
    }

    public static void initialize(Context context) {
        instance = new InAppProductManager(context);
    }
}
