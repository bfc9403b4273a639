// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap): a change applied to the decoded bitmap before it is shown.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class BitmapTransformation implements Key {
    /** outWidth/outHeight are the target view's size, or 0 when the view has no size yet. */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);

    /** Identity of this transformation and its parameters, part of the cache key. */
    protected String id() {
        return getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }
}
