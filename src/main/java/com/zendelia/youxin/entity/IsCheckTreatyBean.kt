/*
 * Wraps a single mutable integer flag that defaults to 1 when omitted.
 */
package com.zendelia.youxin.entity

data class IsCheckTreatyBean(
    var isCheckTreaty:Int = 1
)
