/*
 * A row view that inflates the product layout into itself and shows an in-app product's title,
 * description and price. Owned status comes from the product manager's owned id collection. An
 * owned product hides the buy area, shows the owned label and colours the text with correctColor;
 * any other product gets the reverse, with incorrectColor. The view is filled through
 * setInAppProduct, since the constructor runs before any product is set.
 */
package com.miderix.inquizzy.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.albusApp.billing.InAppProduct;
import com.miderix.albusApp.billing.InAppProductManager;
import com.miderix.inquizzy.ColorRes;
import com.miderix.inquizzy.IdRes;
import com.miderix.inquizzy.LayoutRes;

import com.google.common.base.Preconditions;

public class InAppProductView
  extends LinearLayout
{
  private TextView titleView = null;
  private TextView descriptionView = null;
  private TextView priceView = null;
  private LinearLayout buyLayout = null;
  private TextView ownedLabel = null;
  /**
   * Stays null until setInAppProduct is called.
   */
  private InAppProduct inAppProduct = null;
  
  public InAppProductView(Context context)
  {
    super(context);
    initViews(context);
  }
  
  private void bindProduct(InAppProduct product)
  {
    titleView.setText(product.getTitle());
    descriptionView.setText(product.getDescription());
    priceView.setText(product.getPrice());
    // Ownership is looked up on every bind, so calling setInAppProduct again reflects changes in
    // the owned id collection.
    if (isOwned(product))
    {
      // The owned label takes the buy layout's place.
      buyLayout.setVisibility(View.GONE);
      ownedLabel.setVisibility(View.VISIBLE);
      titleView.setTextColor(getResources().getColor(ColorRes.correctColor));
      descriptionView.setTextColor(getResources().getColor(ColorRes.correctColor));
    }
    else
    {
      buyLayout.setVisibility(View.VISIBLE);
      ownedLabel.setVisibility(View.GONE);
      titleView.setTextColor(getResources().getColor(ColorRes.incorrectColor));
      descriptionView.setTextColor(getResources().getColor(ColorRes.incorrectColor));
    }
  }
  
  private void initViews(Context context)
  {
    // Inflating into this view lets findViewById find the children here.
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(LayoutRes.productLayout, this);
    titleView = findViewById(IdRes.productTitle);
    descriptionView = findViewById(IdRes.productDescription);
    priceView = findViewById(IdRes.productPrice);
    buyLayout = findViewById(IdRes.buyLayout);
    ownedLabel = findViewById(IdRes.ownedLabel);
    if (inAppProduct != null) {
      bindProduct(inAppProduct);
    }
  }
  
  private boolean isOwned(InAppProduct product)
  {
    // Matches by product id against the manager's current owned id collection.
    return InAppProductManager.getInstance().getOwnedProductIds().contains(product.getId());
  }
  
  public InAppProduct getInAppProduct()
  {
    return inAppProduct;
  }
  
  public void setInAppProduct(InAppProduct value)
  {
    // A null product is rejected before the field changes, so the view keeps its previous binding.
    Preconditions.checkNotNull(value);
    inAppProduct = value;
    bindProduct(inAppProduct);
  }
}
