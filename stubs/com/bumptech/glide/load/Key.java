// Stand-in for Glide (com.bumptech.glide.load): something that contributes to a load's cache key.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface Key {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
