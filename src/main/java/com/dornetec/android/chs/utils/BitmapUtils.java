package com.dornetec.android.chs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.dornetec.android.chs.service.InnjiaConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the avatar: decoding a file at about screen size, compressing to
 * InnjiaConstants.BITMAP_MAX_SIZE and converting to and from Base64 (PNG, so a round avatar keeps
 * its transparent corners).
 */
public class BitmapUtils {

    /**
     * Decodes the file at path, sampled down to about the number of pixels of the screen.
     */
    public static Bitmap getCompressedBitmap(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = computeSampleSize(opts, -1, metrics.widthPixels * metrics.heightPixels);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * The sample size (a power of two, at least 1) that brings the bounds in options to at most
     * maxNumOfPixels pixels (-1: no limit) and the shorter side to about minSideLength (-1: none).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int sampleSize = lowerBound;
        if (minSideLength != -1) {
            sampleSize = Math.max(lowerBound, (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength)));
        }
        int roundedSize = 1;
        while (roundedSize < sampleSize) {
            roundedSize <<= 1;
        }
        return roundedSize;
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until it fits in
     * InnjiaConstants.BITMAP_MAX_SIZE bytes (or the quality reaches 10), and decodes the result.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > InnjiaConstants.BITMAP_MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
