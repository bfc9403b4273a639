/*
 * Holds one product column record; every field is a mutable string defaulting to empty.
 */
package com.zendelia.youxin.entity

/**
 * Equality and copy cover all eight fields.
 */
data class ProductTypesInfo(
    var createTime: String = "",
    var del: String = "",
    //栏目编号
    var id: String = "",
    //显示级别
    var level: String = "",
    //栏目名称
    var loanProductTypeName: String = "",
    //显示位置
    var position: String = "",
    //状态
    var status: String = "",
    var updateTime: String = "",
)
