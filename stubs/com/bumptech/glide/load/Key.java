// Stand-in for Glide (com.bumptech.glide.load): something that contributes to a load's cache key.
package com.bumptech.glide.load;

/**
 * Empty here, unlike Glide's Key, which declares updateDiskCacheKey.
 */
public interface Key {
}
