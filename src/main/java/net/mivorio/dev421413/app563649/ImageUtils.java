package net.mivorio.dev421413.app563649;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    static int maxTextureWidth;
    static int maxTextureHeight;


    /**
     * Returns the smallest power of two that brings both dimensions within the requested bounds,
     * after those bounds are capped to the texture limit. For example, 3000 x 2000 with 1024 x
     * 1024 gives 4, which decodes to 750 x 500.
     */
    private static int computeSampleSize(final BitmapFactory.Options options, int maxW, int maxH) {
        final int origH = options.outHeight;
        final int origW = options.outWidth;
        int inSampleSize = 1;

        // Unknown texture limits fall back to 1024
        final int textureW = ImageUtils.maxTextureWidth > 0 ? ImageUtils.maxTextureWidth : 1024;
        final int textureH = ImageUtils.maxTextureHeight > 0 ? ImageUtils.maxTextureHeight : 1024;

        if (maxW > textureW) {
            maxW = textureW;
        }
        if (maxH > textureH) {
            maxH = textureH;
        }


        while ((origH / inSampleSize) > maxH || (origW / inSampleSize) > maxW) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(final InputStream is) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        is.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(is, null, options);

        // Calculate inSampleSize
        options.inSampleSize = ImageUtils.computeSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // The bounds pass has consumed the stream, so it is rewound to the mark set before that
            // pass for the full decode. The stream must support mark and reset. A failed reset only
            // logs a warning.
            is.reset();
        } catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }
        return BitmapFactory.decodeStream(is, null, options);
    }

}
