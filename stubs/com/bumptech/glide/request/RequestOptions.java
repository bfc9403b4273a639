// Stand-in for Glide (com.bumptech.glide.request): placeholder, error image and transformation of a load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class RequestOptions {
    public int placeholderId;
    public int errorId;
    /** One transformation at a time: a later call replaces an earlier one, as in Glide. */
    public BitmapTransformation transformation;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions fitCenter() {
        return transform(new FitCenter());
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /** The stand-in keeps no cache, so a signature changes nothing. */
    public RequestOptions signature(Key signature) {
        return this;
    }
}
