package com.dornetec.android.chs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for short tips: showTips shows a text and hides it again after two seconds.
 */
public class TipTextView extends TextView {

    private static final long SHOW_TIME = 2000;

    private final Runnable hideTips = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public TipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTips(int resId) {
        setText(resId);
        setVisibility(VISIBLE);
        removeCallbacks(hideTips);
        postDelayed(hideTips, SHOW_TIME);
    }
}
