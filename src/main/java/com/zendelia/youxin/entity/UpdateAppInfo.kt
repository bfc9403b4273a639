package com.zendelia.youxin.entity

/**
 * 软件升级实体类
 */
data class UpdateAppInfo(
    var createTime: String = "",
    var del: Int = 0,
    //安装包地址
    var downloadUrl: String = "",
    var id: Int = 0,
//    是否显示信用额度
    var isCredit: Int = 0,
//    是否显示马甲包
    var isFakeVest: Int = 0,
    //是否需要升级
    var isUpdate: Int = 0,
    var marketName: String = "",
    //版本号
    var newestVersion: String = "",
    var platform: String = "",
    var showVip: Int = 0,
    var type: Int = 0,
    //升级文档
    var updateDoc: String = ""
)
