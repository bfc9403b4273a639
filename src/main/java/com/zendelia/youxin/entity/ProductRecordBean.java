/*
 * Holds one mutable int type; the no-argument constructor goes through the mask constructor and
 * ends with type 0.
 */
package com.zendelia.youxin.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductRecordBean {
    public int type;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public ProductRecordBean(int type) {
        this.type = type;
    }

    /**
     * When mask bit 1 is set, the given type is replaced by 0: (5, 1, null) gives 0, (5, 0, null)
     * keeps 5.
     */
    public ProductRecordBean(int type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : type);
    }

    public ProductRecordBean() {
        this(0, 1, null);
    }
}
