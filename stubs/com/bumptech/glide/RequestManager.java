// Stand-in for Glide (com.bumptech.glide): starts requests for one context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asDrawable() {
        return new RequestBuilder(context);
    }

    /** model: an http(s) URL, a file path, a content/file/android.resource Uri or a resource id. */
    public RequestBuilder load(Object model) {
        return asDrawable().load(model);
    }
}
