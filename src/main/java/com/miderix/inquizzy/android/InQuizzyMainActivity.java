/*
 * The main screen starts on the quiz fragment and adds a purchases menu entry that switches to the
 * purchases fragment.
 */
package com.miderix.inquizzy.android;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.miderix.albusApp.BaseActivity;
import com.miderix.inquizzy.IdRes;
import com.miderix.inquizzy.MenuRes;

public class InQuizzyMainActivity
  extends BaseActivity
{
  @Override
  protected Fragment createStartFragment()
  {
    return new QuizFragment();
  }
  
  public void showPurchasesFragment()
  {
    // Skips creating a second purchases fragment when one is already current.
    if (!(getCurrentFragment() instanceof PurchasesFragment)) {
      showFragment(new PurchasesFragment());
    }
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Menu items are inflated only when the base class allows a menu; returning false means no
    // menu is shown.
    if (super.onCreateOptionsMenu(menu))
    {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(MenuRes.mainMenu, menu);
      return true;
    }
    return false;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    if (id == IdRes.menuPurchases)
    {
      showPurchasesFragment();
    }
    // The base class still receives every item, including the purchases one.
    return super.onOptionsItemSelected(item);
  }
}
