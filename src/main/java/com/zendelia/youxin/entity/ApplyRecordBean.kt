/*
 * Holds one apply record as a mutable data class that is Java-serializable, with equality, hashing
 * and copy covering every constructor property.
 */
package com.zendelia.youxin.entity

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any
 * omitted number starts at 0 and any omitted string starts empty.
 */
data class ApplyRecordBean (
        var agencyId: Int = 0,
        var alyCondition: String ="",
        var applyCondition: String = "",
        var applyDate: String = "",
        var defaultAmount: Int = 0,
        var defaultTerm: Int = 0,
        var id: Int = 0,
        var interestRate: String = "",
        var isRepeatApply: Int = 0,
        var loanOfficerId: Int = 0,
        var maxAmount: Int = 0,
        var maxTerm: Int = 0,
        var minAmount: Int = 0,
        var minTerm: Int = 0,
        var orderId: String = "",
        var result: Int = 0,
        var status: Int = 0,
        var textData: String = "",
        var textProLogo: String = "",
        var textProName: String = "",
        var type: Int = 0
) : Serializable
