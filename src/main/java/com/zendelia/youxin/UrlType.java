/*
 * Enumerates two URL kinds, NATIVE and WEB, with no data or behavior.
 */
package com.zendelia.youxin;

public enum UrlType {
    NATIVE,

    WEB,
}
