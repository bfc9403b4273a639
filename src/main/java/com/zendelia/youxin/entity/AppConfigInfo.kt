package com.zendelia.youxin.entity

/**
 *
 * content: 获取前缀图片路径以及配置信息实体类
 */
 data class AppConfigInfo(
    var businessEmail: String = "",
    var businessPhone: String = "",
    var companyName: String = "",
    var companyNum: String = "",
    var imgPrefix: String = "",
    var servicePhone: String = ""
)
