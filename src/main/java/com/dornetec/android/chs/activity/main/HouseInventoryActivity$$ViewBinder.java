/*
 * Connects HouseInventoryActivity to its layout. bind sets the title and list fields and attaches
 * click listeners to the delete, book and back views, which call the activity's handlers.
 * DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
 * posts after the first one, so a quick double tap runs deleteOnClick or bookOnClick only once.
 */
package com.dornetec.android.chs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornetec.android.chs.R;

/**
 * Binds the list screen's views and its three buttons. findRequiredView fails if
 * activity_house_inventory lacks any of these ids.
 */
public class HouseInventoryActivity$$ViewBinder<T extends HouseInventoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.in_top_two_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.in_top_two_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.lv_house_inventory, "field 'mLvHouseInventory'");
    target.mLvHouseInventory = finder.castView(view, R.id.lv_house_inventory, "field 'mLvHouseInventory'");
    // The description names the handler method, so if the id is missing the thrown error says
    // which click could not be wired.
    view = finder.findRequiredView(source, R.id.house_inventory_delete_but, "method 'deleteOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.deleteOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_inventory_book_but, "method 'bookOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.bookOnClick();
      }
    });
    // The back view is looked up like the buttons, so a layout without rl_login_back_personal
    // fails at bind, not on the first tap.
    view = finder.findRequiredView(source, R.id.rl_login_back_personal, "method 'backOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backOnClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTopTitle = null;
    target.mLvHouseInventory = null;
  }
}
