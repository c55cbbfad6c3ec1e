/*
 * Lists the in-app products from the shared product manager in a scrolling column, one view per
 * product, or shows an empty layout when there are none. The list is built when the view is
 * created and rebuilt on each product update the manager reports, for as long as the fragment is
 * registered as its listener between view creation and view destruction. Tapping a product that is
 * not yet owned asks the manager to start a purchase.
 */
package com.miderix.inquizzy.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.miderix.albusApp.Screen;
import com.miderix.albusApp.analytics.Analytics;
import com.miderix.albusApp.billing.InAppProduct;
import com.miderix.albusApp.billing.InAppProductListener;
import com.miderix.albusApp.billing.InAppProductManager;
import com.miderix.inquizzy.IdRes;
import com.miderix.inquizzy.LayoutRes;

import java.util.List;

public class PurchasesFragment extends Fragment implements Screen, InAppProductListener {
    private View rootView;

    @Override
    public boolean exitsAppOnBack() {
        return false;
    }

    @Override
    public void onProductsUpdated(String message) {
        // The update can arrive while the fragment is detached; getActivity() then returns null
        // and the update is dropped, and otherwise the rebuild is posted to the UI thread because
        // it touches views.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> refreshProducts());
        }
    }

    @Override
    public boolean isPopup() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView must be set before refreshProducts, which looks up its child views through it.
        this.rootView = inflater.inflate(LayoutRes.purchasesLayout, container, false);

        refreshProducts();
        Analytics.getInstance().logEvent("display_purchases");
        InAppProductManager.getInstance().addListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later product updates from rebuilding a view that no longer
        // exists.
        InAppProductManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private void refreshProducts() {
        List<InAppProduct> products = InAppProductManager.getInstance().getProducts();
        ScrollView productsScroller = rootView.findViewById(IdRes.productsScroller);
        LinearLayout productsLayout = rootView.findViewById(IdRes.productsLayout);
        LinearLayout emptyLayout = rootView.findViewById(IdRes.emptyLayout);
        // Old product views are cleared first so repeated refreshes don't stack duplicates.
        productsLayout.removeAllViews();
        if (products != null && !products.isEmpty()) {
            for (InAppProduct product : products) {
                InAppProductView productView = new InAppProductView(getContext());
                productView.setInAppProduct(product);
                // Owned products get no click listener, so tapping them does nothing.
                if (!isPurchased(product)) {
                    productView.setOnClickListener(view ->  startPurchase(product, view));
                }
                productsLayout.addView(productView);
                productsLayout.invalidate();
            }
            emptyLayout.setVisibility(View.GONE);
            productsScroller.setVisibility(View.VISIBLE);
        } else {
            productsScroller.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPurchased(InAppProduct product) {
        return InAppProductManager.getInstance().getOwnedProductIds().contains(product.getId());
    }

    private void startPurchase(InAppProduct product, View view) {
        InAppProductManager.getInstance().purchase(getActivity(), product);
    }
}
