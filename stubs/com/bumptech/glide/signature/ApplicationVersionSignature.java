// Stand-in for Glide (com.bumptech.glide.signature): a cache-key part that changes with the app's version code.
package com.bumptech.glide.signature;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;

public final class ApplicationVersionSignature {
    private ApplicationVersionSignature() {
    }

    public static Key obtain(Context context) {
        String version;
        try {
            version = context.getPackageName() + ":" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            version = context.getPackageName();
        }
        byte[] bytes = version.getBytes(StandardCharsets.UTF_8);
        return digest -> digest.update(bytes);
    }
}
