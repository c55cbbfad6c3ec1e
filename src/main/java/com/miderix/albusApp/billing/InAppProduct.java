/*
 * Immutable value for one store product: the id that a purchase passes to the store, and the
 * title, description and price text shown to the user.
 */
package com.miderix.albusApp.billing;

public class InAppProduct {
    private final String id;
    private final String title;
    private final String description;
    private final String price;

    /**
     * No argument is checked, so a null passes straight through to its getter.
     */
    public InAppProduct(String id, String title, String description, String price) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
