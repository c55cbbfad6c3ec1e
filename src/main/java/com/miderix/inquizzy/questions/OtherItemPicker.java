package com.miderix.inquizzy.questions;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Helper class to pick an item from a list which is different than a provided one.
 */
class OtherItemPicker {
  private final List<String> items;
  /**
   * May be null. equals(null) is false, so a null excluded never matches and any item can be
   * returned.
   */
  private final String excluded;

  public OtherItemPicker(List<String> items, String excluded) {
    Preconditions.checkNotNull(items);
    this.items = items;
    this.excluded = excluded;
  }

  /**
   * For two or more items this returns true without comparing them to excluded; only a single item
   * is checked.
   */
  private boolean hasOther() {
    switch (items.size()) {
      case 0:
        return false;
      case 1:
        // Check whether we've got excluded. Otherwise returns true.
        return !items.get(0).equals(excluded);
      default:
        return true;
    }
  }

  /**
   * Returns a value different from #excluded or null if not possible.
   *
   * <p>For example:
   *   ["a", "b", "c"] with "c" will result on returning one
   *   of the other values.
   *
   * <p>["c"] with "a" would return "c", ["c"] with "c" would return null.
   *
   * <p>[] with "a" would return null.
   */
  public String pickOther() {
    // Checked first because the loop below only ends once a pick differs from excluded.
    if (!hasOther()) return null;

    String picked;
    do {
      // 1 because numbers are from 0..(n-1) rather than 1..n)
      int totalItems = items.size();
      int pickedIndex = d.b.a.RandomUtil.nextInt(0, totalItems - 1);
      picked = items.get(pickedIndex);
    } while (picked.equals(excluded));

    return picked;
  }
}
