/*
 * Holds one record of Int and String fields, each defaulted to zero or empty, so it can be built
 * without arguments.
 */
package com.zendelia.youxin.entity

/**
 * The properties are var, so equals and hashCode reflect any later change to a field.
 */
data class ListByLocationBean(
    var cityLimit: Int = 0,
    var createTime: String = "",
    var displayEquipment: Int = 0,
    var displayType: Int = 0,
    var id: Int = 0,
    var ifVip: Int = 0,
    var jumpType: Int = 0,
    var jumpUrl: String = "",
    var location: Int = 0,
    var logo: String = "",
    var mark: Int = 0,
    var markStr: String = "",
    var name: String = "",
    var platfrom: String = "",
    var sort: Int = 0,
    var status: Int = 0,
    var updateTime: String = ""
)
