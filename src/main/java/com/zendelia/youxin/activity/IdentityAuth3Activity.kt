/*
 * Shows a summary for the loan passed in the "product_detail" extra: name, maximum amount, a due
 * day, the rate, an estimated monthly payment and a short blurb. Leaving the screen by the toolbar
 * back button, the go button or system back posts an event that also closes IdentityAuth2Activity.
 */
package com.zendelia.youxin.activity

import android.text.Html
import android.view.View
import android.widget.TextView
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.entity.LoanInfo
import app.match.CaseInsensitiveMatcher
import app.ui.ids.ViewIds
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class IdentityAuth3Activity : BaseActivity() {
	override fun initView() {
		tvTitle.text = "身份认证"
		// initData dereferences loanInfo, so it depends on this running first; a missing extra
		// makes the cast throw.
		loanInfo = intent.getSerializableExtra("product_detail") as LoanInfo
	}

	override fun getLayoutId(): Int = R.layout.activity_auth3_identity

	override fun initData() {
		val nameTextView = findViewById<View>(ViewIds.name) as TextView?
		if (nameTextView != null) {
			nameTextView.text = Html.fromHtml(StringBuilder("<b><tt>").append(loanInfo!!.textProName).append("</tt></b>    用钱就找").append(loanInfo!!.textProName).toString())
		}
		val jineTextView = findViewById<View>(ViewIds.jine) as TextView?
		if (jineTextView != null) {
			jineTextView.text = "¥" + loanInfo!!.maxAmount
		}
        val instance = Calendar.getInstance()
        // The due day is today's day of the month, so opening the screen on the 15th shows the
        // 15th.
        val huankangri = instance[Calendar.DAY_OF_MONTH]
		val huankangriTextView = findViewById<View>(ViewIds.huankangri) as TextView?
		if (huankangriTextView != null) {
			huankangriTextView.text = "每月" + huankangri + "日"
		}
		val yuelilvTextView = findViewById<View>(ViewIds.yuelilv) as TextView?
		yuelilvTextView!!.text = loanInfo!!.interestRate
		val meiyuxuhuanTextView = findViewById<View>(ViewIds.meiyuxuhuan) as TextView?
		if (meiyuxuhuanTextView != null) {
			// The amount plus its flat monthly interest over the term chosen on the detail screen,
			// spread over that term, as the detail screen estimates it.
			val maxAmount = loanInfo!!.maxAmount
			val months = loanInfo!!.textData.toInt()
			// Example: amount 10000, textData "12" and rate "0.5" give 10000*12*0.005 = 600
			// interest, so 10600 is spread over 12 months. textData and interestRate must parse as
			// numbers or this line throws.
			meiyuxuhuanTextView.text = ((maxAmount + (maxAmount * months * (loanInfo!!.interestRate.toDouble() / 100)).toInt()) / months).toString()
		}
		val jiashaoTextView = findViewById<View>(ViewIds.jiashao) as TextView?
		if (jiashaoTextView != null) {
			jiashaoTextView.text = loanInfo!!.textProName.toString() + "为正规金融产品，主要为用户解决小额贷款、大额贷款、紧急借款等问题。" +
					"我们平台申请流程简单，仅需手机操作，无需面审，只要条件满足审核条件，放款无忧。"
		}
	}

	override fun onEvent(msg: CaseInsensitiveMatcher) { }
	override fun initListener() {
		val backImageButton = btnToolbarLeft
		backImageButton?.setOnClickListener(BackClickListener(0, this))
		val goTextView = findViewById<View>(ViewIds.tvGo) as TextView?
		if (goTextView != null) {
			goTextView.setOnClickListener(BackClickListener(1, this))
		}
	}

	var loanInfo: LoanInfo? = null

    override fun onBackPressed() {
        // IdentityAuth2Activity.onEvent finishes on this tag, so both steps close together.
        EventBus.getDefault().post(CaseInsensitiveMatcher("TAG_IDENTITY_AUTH"))
        finish()
    }
}
