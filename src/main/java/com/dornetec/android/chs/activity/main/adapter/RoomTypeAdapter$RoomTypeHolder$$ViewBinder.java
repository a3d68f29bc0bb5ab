/*
 * Looks up the required tv_room_type view in the holder's layout and stores it, cast to the
 * field's type, in the holder's tvRoomType field. unbind sets that field back to null.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornetec.android.chs.R;

public class RoomTypeAdapter$RoomTypeHolder$$ViewBinder<T extends RoomTypeAdapter.RoomTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.tv_room_type, "field 'tvRoomType'");
    target.tvRoomType = finder.castView(view, R.id.tv_room_type, "field 'tvRoomType'");
  }

  @Override public void unbind(T target) {
    target.tvRoomType = null;
  }
}
