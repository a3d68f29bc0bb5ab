/*
 * Declares a Handler subclass that adds no behaviour of its own.
 */
package com.dornetec.android.chs.view;

import android.os.Handler;

public class ImageHandler extends Handler {
}
