/*
 * getItemOffsets reserves size pixels after each child, and onDraw paints that gap in the colour
 * looked up from colorRes. setSize and setColor must be called before the RecyclerView lays out
 * and draws; size starts at 0, which means no gap.
 */
package com.dornetec.android.chs.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of setSize pixels in the colour resource setColor after each row of a RecyclerView:
 * below it for LinearLayoutManager.VERTICAL (1), to its right for HORIZONTAL (0).
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private int orientation;
    private int size;
    private int colorRes;
    /**
     * One Paint is reused for every draw, and its colour is set again at the start of each onDraw.
     */
    private Paint paint = new Paint();

    public DividerLine(int orientation) {
        this.orientation = orientation;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is handled as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The colour is looked up from the resource id on each draw, so a colour changed with
        // setColor shows at the next redraw.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line spans the parent's width inside its padding and starts at the child's
                // bottom edge, inside the reserved gap: with size 2 and a child ending at y=100,
                // it covers y 100 to 102.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                // The line spans the parent's height inside its padding and starts at the child's
                // right edge: with size 2 and a child ending at x=50, it covers x 50 to 52.
                c.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
