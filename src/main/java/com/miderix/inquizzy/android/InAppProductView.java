package com.miderix.inquizzy.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.albusApp.billing.InAppProduct;
import com.miderix.albusApp.billing.InAppProductManager;
import com.miderix.inquizzy.ColorRes;
import com.miderix.inquizzy.IdRes;
import com.miderix.inquizzy.LayoutRes;

import com.google.common.base.Preconditions;

/**
 * Row for one product showing title, description and price, plus either buy controls or an owned
 * label.
 */
public class InAppProductView
  extends LinearLayout
{
  private TextView titleView = null;
  private TextView descriptionView = null;
  private TextView priceView = null;
  private LinearLayout buyLayout = null;
  private TextView ownedLabel = null;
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
    // Ownership is read from InAppProductManager on every bind, so rebinding after a purchase
    // updates the row.
    if (isOwned(product))
    {
      // 8 is View.GONE and 0 is View.VISIBLE: the owned label takes the buy layout's place.
      buyLayout.setVisibility(8);
      ownedLabel.setVisibility(0);
      titleView.setTextColor(getResources().getColor(ColorRes.correctColor));
      descriptionView.setTextColor(getResources().getColor(ColorRes.correctColor));
    }
    else
    {
      buyLayout.setVisibility(0);
      ownedLabel.setVisibility(8);
      titleView.setTextColor(getResources().getColor(ColorRes.incorrectColor));
      descriptionView.setTextColor(getResources().getColor(ColorRes.incorrectColor));
    }
  }
  
  private void initViews(Context context)
  {
    // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE. Inflating into this view lets
    // findViewById find the children here.
    LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    inflater.inflate(LayoutRes.productLayout, this);
    titleView = ((TextView)findViewById(IdRes.productTitle));
    descriptionView = ((TextView)findViewById(IdRes.productDescription));
    priceView = ((TextView)findViewById(IdRes.productPrice));
    buyLayout = ((LinearLayout)findViewById(IdRes.buyLayout));
    ownedLabel = ((TextView)findViewById(IdRes.ownedLabel));
    // Called from the constructor, where no product is set yet, so binding waits for
    // setInAppProduct.
    if (inAppProduct != null) {
      bindProduct(inAppProduct);
    }
  }
  
  private boolean isOwned(InAppProduct product)
  {
    return InAppProductManager.getInstance().getOwnedProductIds().contains(product.getId());
  }
  
  public InAppProduct getInAppProduct()
  {
    return inAppProduct;
  }
  
  public void setInAppProduct(InAppProduct value)
  {
    Preconditions.checkNotNull(value);
    inAppProduct = value;
    // The views already exist because initViews ran in the constructor.
    bindProduct(inAppProduct);
  }
}
