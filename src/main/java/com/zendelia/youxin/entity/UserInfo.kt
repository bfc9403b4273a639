package com.zendelia.youxin.entity

/**
 * 用户实体类
 */
data class UserInfo(
//    是否预授信
    var allowCapital: Int = 0,
//    在channel表的id
    var channelId: String = "",
//    系统类型
    var channelType: String = "",
//    姓名
    var nickName: String = "",
//    是否输入过个人信息
    var preCertification: Int = 0,
//    预跳转
    var preJump: Int = 0,
//    是否是注册用户
    var role: Int = 0,
//    本地token，服务端token
    var token: String = "",
//    本地用户ID，服务端userId
    var userId: Int = 0,
    var userPhone: String = ""
)
