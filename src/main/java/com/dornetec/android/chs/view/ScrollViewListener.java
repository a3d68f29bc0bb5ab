package com.dornetec.android.chs.view;

public interface ScrollViewListener {
    /**
     * Arguments are passed by position in the order x, y, oldx, oldy.
     */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
