// Stand-in for Glide (com.bumptech.glide.request): placeholder, error image, transformation and signature of a load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class RequestOptions {
    public int placeholderId;
    public int errorId;
    /** One transformation at a time: a later call replaces an earlier one, as in Glide. */
    public BitmapTransformation transformation;
    public Key signature;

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

    public RequestOptions centerCrop() {
        return transform(new CenterCrop());
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public RequestOptions signature(Key signature) {
        this.signature = signature;
        return this;
    }

    /** Copies every option that other has set onto this one. */
    public RequestOptions apply(RequestOptions other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.transformation != null) transformation = other.transformation;
        if (other.signature != null) signature = other.signature;
        return this;
    }
}
