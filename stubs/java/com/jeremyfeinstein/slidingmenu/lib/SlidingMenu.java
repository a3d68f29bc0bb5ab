// Stand-in for the SlidingMenu library: the app only declares a field of this type.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

/** A side menu container; nothing in the app builds or drives one. */
public class SlidingMenu extends FrameLayout {
    public SlidingMenu(Context context) {
        super(context);
    }
}
