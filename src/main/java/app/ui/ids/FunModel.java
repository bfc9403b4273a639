/*
 * Holds one entry's data (numeric and string icon, name, url with its UrlType, a joint flag and
 * the FunHandler that acts on it) with value-style equals, hashCode and toString over all eight
 * fields; PageHandler reads url, urlType, name and isJoint from it.
 */
package app.ui.ids;

import com.zendelia.youxin.UrlType;

import kotlin.jvm.internal.Intrinsics;

public final class FunModel {
    public final int id;

    public String name;

    public final int icon;

    public String strIcon;

    public String url;

    public UrlType urlType;

    public final boolean isJoint;

    /**
     * Receives this model in its handle call; defaults to PageHandler.INSTANCE.
     */
    public final FunHandler handler;

    // Each set bit of mask replaces the matching argument with its default value.
    public FunModel(int id, String name, int icon, String strIcon, String url, UrlType urlType, boolean isJoint, FunHandler handler, int mask) {
        // Bits by field: 1 id, 2 name, 4 icon, 8 strIcon, 16 url, 32 urlType, 64 isJoint, 128
        // handler; e.g. mask 48 (16+32) keeps the given id and name but sets url to "" and urlType
        // to NATIVE.
        this.id = (mask & 1) != 0 ? 0 : id;
        this.name = (mask & 2) != 0 ? "" : name;
        this.icon = (mask & 4) != 0 ? 0 : icon;
        this.strIcon = (mask & 8) != 0 ? "" : strIcon;
        this.url = (mask & 16) != 0 ? "" : url;
        this.urlType = (mask & 32) != 0 ? UrlType.NATIVE : urlType;
        // Unlike the zero or empty defaults above, isJoint defaults to true.
        this.isJoint = (mask & 64) != 0 ? true : isJoint;
        this.handler = (mask & 128) != 0 ? PageHandler.INSTANCE : handler;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public FunModel() {
        // Mask 255 sets all eight bits, so every passed argument is ignored and each field takes
        // its default.
        this(0, (String) null, 0, (String) null, (String) null, (UrlType) null, false, (FunHandler) null, 255);
    }

    @Override
    public boolean equals(Object other) {
        // Two models are equal only when all eight fields match; Intrinsics.areEqual counts two
        // nulls as equal.
        if (this != other) {
            if (other instanceof FunModel) {
                FunModel funModel = (FunModel) other;
                if (this.id != funModel.id || !Intrinsics.areEqual(this.name, funModel.name) || this.icon != funModel.icon || !Intrinsics.areEqual(this.strIcon, funModel.strIcon) || !Intrinsics.areEqual(this.url, funModel.url) || !Intrinsics.areEqual(this.urlType, funModel.urlType) || this.isJoint != funModel.isJoint || !Intrinsics.areEqual(this.handler, funModel.handler)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain in field order, where null references add 0 and isJoint adds 1 or
        // 0. Since name, strIcon, url and urlType can change after construction, the hash changes
        // with them, so a model changed while in a hash-based collection is no longer found there.
        int hash = (((((id * 31 + (name != null ? name.hashCode() : 0)) * 31) + icon) * 31) + (strIcon != null ? strIcon.hashCode() : 0)) * 31;
        String url = this.url;
        int withUrl = (hash + (url != null ? url.hashCode() : 0)) * 31;
        UrlType urlType = this.urlType;
        int withUrlType = (withUrl + (urlType != null ? urlType.hashCode() : 0)) * 31;
        int jointHash = this.isJoint ? 1 : 0;
        int withJoint = (withUrlType + jointHash) * 31;
        FunHandler handler = this.handler;
        return withJoint + (handler != null ? handler.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FunModel(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", strIcon=");
        sb.append(this.strIcon);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", urlType=");
        sb.append(this.urlType);
        sb.append(", isJoint=");
        sb.append(this.isJoint);
        sb.append(", handler=");
        sb.append(this.handler);
        sb.append(")");
        return sb.toString();
    }
}
