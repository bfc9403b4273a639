// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap): scales the bitmap to fit inside the target, keeping its aspect ratio.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public final class FitCenter extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Returns the bitmap unchanged, where Glide rejects a size of 0.
        if (outWidth <= 0 || outHeight <= 0) {
            return toTransform;
        }
        float scale = Math.min(outWidth / (float) width, outHeight / (float) height);
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        if (targetWidth == width && targetHeight == height) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, targetWidth, targetHeight, true);
    }
}
