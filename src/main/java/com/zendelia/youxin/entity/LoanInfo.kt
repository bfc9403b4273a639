package com.zendelia.youxin.entity

import java.io.Serializable

/**
 * 贷款
 */
data class LoanInfo(
    var applyCondition: String = "",
    var applyRate: String = "",
    var car: String = "",
    var exclusive: Int = 0,
    var house: String = "",
    var id: Int = 0,
    var ifRisk: Int = 0,
    var ifhit: Int = 0,
    var interestRate: String = "",
    var label: String = "",
    var level: Int = 0,
    var listSlogan: String = "",
    var matchType: String = "",
    var maxAmount: Int = 0,
    var minAmount: Int = 0,
    var profession: String = "",
    var result: Int = 0,
    var textData: String = "",
    var textProLogo: String = "",
    var textProName: String = "",
    var type: Int = 0,
    var vipTextProName: String = ""
) : Serializable
