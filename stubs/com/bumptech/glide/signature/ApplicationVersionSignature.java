// Stand-in for Glide (com.bumptech.glide.signature): a cache-key part for the app's version.
package com.bumptech.glide.signature;

import android.content.Context;

import com.bumptech.glide.load.Key;

public final class ApplicationVersionSignature {
    private ApplicationVersionSignature() {
    }

    public static Key obtain(Context context) {
        // A new empty key each call, while Glide's key carries the app's version code.
        return new Key() {
        };
    }
}
