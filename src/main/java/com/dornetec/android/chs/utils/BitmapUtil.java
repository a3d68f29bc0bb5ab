/*
 * Draws an anti-aliased disc into a new square ARGB bitmap, then draws the source over it with
 * SRC_IN, so only the source pixels inside the disc are kept.
 */
package com.dornetec.android.chs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Makes the round avatar.
 */
public class BitmapUtil {

    /**
     * The largest centred circle of source, transparent outside it.
     */
    public static Bitmap createCircleImage(Bitmap source) {
        // The square's side is the shorter source side: a 400×300 source gives a 300-pixel square.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the source in the square: for a 400×300 source the left edge
        // goes to -50, which crops 50 pixels from each side.
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return target;
    }
}
