/*
 * builder() inflates the sheet layout, creates the Dialog and keeps both in fields that
 * addSheetItem and show use, so builder() must run before either of them. Each addSheetItem
 * appends one white row to the items container, and the cancel row only dismisses.
 */
package com.dornetec.android.chs.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.android.chs.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel row:
 * new ActionSheetDialog(context).builder().addSheetItem(..).addSheetItem(..).show().
 * Choosing an item closes the sheet, then runs its listener with the item's position (from 0).
 */
public class ActionSheetDialog {

    /**
     * Text colours for a row; each constant holds the ARGB value that addSheetItem sets as the
     * row's text colour.
     */
    public enum SheetItemColor {
        Black(Color.BLACK);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // The layout is inflated without a parent, so its root's layout params are ignored; the
        // window's gravity and size set further down place the sheet instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemsLayout = view.findViewById(R.id.action_sheet_items);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Anchors the window to the bottom edge, at full screen width and only as tall as its
        // rows.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // A row's position is the number of rows added before it, captured when it is added: the
        // first row gets 0 and the third gets 2.
        final int which = itemsLayout.getChildCount();
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(name);
        item.setTextColor(color.color);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        // Rows are 48 dp tall, converted to pixels with the screen density: at density 2.0 that is
        // 96 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        // Every row after the first gets a 1-pixel top margin, which leaves a thin gap between the
        // white rows.
        params.topMargin = which == 0 ? 0 : 1;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so a dialog that the listener
                // opens appears after the sheet has closed.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        itemsLayout.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
