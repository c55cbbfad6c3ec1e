/*
 * Collects the generated view ids for two screens. The quiz screen shows a question with its level
 * and its answer buttons. The purchases screen lists products with title, description, price and a
 * buy or owned state. The purchases menu item is included too.
 */
package com.miderix.inquizzy;

import com.miderix.albusApp.R;

/**
 * View and menu item ids looked up by the quiz and purchases screens.
 */
public final class IdRes
{
  /**
   * The tests click answers as the children of answersLayout.
   */
  public static final int questionText = R.id.question_text;
  public static final int answersLayout = R.id.answers_layout;
  public static final int questionLevelText = R.id.question_level_text;
  public static final int levelText = R.id.level_text;
  public static final int productsScroller = R.id.products_scroller;
  public static final int productsLayout = R.id.products_layout;
  public static final int emptyLayout = R.id.empty_layout;
  public static final int productTitle = R.id.product_title;
  public static final int productDescription = R.id.product_description;
  public static final int productPrice = R.id.product_price;
  public static final int buyLayout = R.id.buy_layout;
  public static final int ownedLabel = R.id.owned_label;
  public static final int menuPurchases = R.id.menu_purchases;
}
