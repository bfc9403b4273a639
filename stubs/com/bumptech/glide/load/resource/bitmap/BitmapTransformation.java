// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap): a change applied to the decoded bitmap before it is shown.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    /** outWidth/outHeight are the target view's size, or 0 when the view has no size yet. */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
