package com.dornetec.android.chs.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reading a picture's Exif orientation.
 */
public class Exif {

    /**
     * The rotation that shows a JPEG picture upright: its Exif orientation read from the file at
     * path or, when that is no readable file (a content URI's path), from uri through the context's
     * content resolver.
     * Identity for other types or when there is no orientation.
     */
    public static Matrix getRotationMatrix(String path, String type, Context context, Uri uri) {
        Matrix matrix = new Matrix();
        if (!"jpeg".equals(type)) {
            return matrix;
        }
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // Reading Exif from a stream needs API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    if (in != null) {
                        orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        in.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                break;
        }
        return matrix;
    }
}
