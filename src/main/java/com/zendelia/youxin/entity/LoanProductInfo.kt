package com.zendelia.youxin.entity

/**
 *  <p>产品详情<p>
 */
data class LoanProductInfo(
        var additionInfo:Int=0,
        var applyCondition:String="",//申请条件，按行分隔
        var baseInfo:Int=0,
        var dataStatus:Int=0,
        var exclusive:Int=0,
        var id:String="",
        var ifCamera:Int=0,//是否通过拍照识别，1：是，0：否
        var ifRisk:Int=0,//是否展示风险评估，1：是，0：否
        var institutionalPhone:String="",//机构电话
        var interestRate:String="",//月利率
        var isDayApply:Int=0,
        var isDefaultCheck:Int=0,//风险，默认勾选 0否 1是
        var isRisk:Int=0,//个人资信评估，风险等级 0否 1是
        var isShowTreaty:Int=0,//是否显示协议
        var label:String="",//产品标签，使用|隔开
        var listSlogan:String="",//短语
        var maxAmount:Int=0,//最大金额
        var minAmount:Int=0,//最小金额
        var otherPartyName:String="",//协议名称
        var otherPartyUrl:String="",//协议链接
        var preposeCredit:Int=0,//前置授信.1:是，0:否
        var textData:String="",
        var textProIntroduce:String="",
        var textProLogo:String="",//产品logo
        var textProName:String="",//产品名称
        var type:Int=0//协议类型
)
