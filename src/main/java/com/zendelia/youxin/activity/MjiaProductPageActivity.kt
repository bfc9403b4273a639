/*
 * Shows a loan product's details from the LoanInfo passed in the intent under product_detail.
 * initView must run before initData, which reads loanInfo to fill the name, amount, rate,
 * repayment day, monthly payment and a fixed description; the back view sets RESULT_OK and
 * finishes.
 */
package com.zendelia.youxin.activity

import android.text.Html
import android.widget.TextView
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.entity.LoanInfo
import app.match.CaseInsensitiveMatcher
import java.util.Calendar

/**
 * @Description: 借款详情
 */
class MjiaProductPageActivity : BaseActivity() {
	// 借款详情
	private lateinit var loanInfo: LoanInfo


	override fun initView() {
		tvTitle.text = "借款详情"
		loanInfo = intent.getSerializableExtra("product_detail") as LoanInfo
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_product_page
	}

	override fun initData() {
		// 产品名称
		findViewById<TextView>(R.id.name)?.apply {
			// The name appears first in bold monospace, then again after the slogan text.
			val content = "<b><tt>" + loanInfo.textProName + "</tt></b>    用钱就找" + loanInfo.textProName
			text = Html.fromHtml(content)
		}
		// 借款金额
		findViewById<TextView>(R.id.jine)?.apply {
			text = "¥${loanInfo.maxAmount}"
		}
		// 还款日
		val maxDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
		findViewById<TextView>(R.id.huankangri)?.apply {
			text = "每月${maxDay}日"
		}
		// 月利率
		findViewById<TextView>(R.id.yuelilv).text = loanInfo.interestRate

		// 每月需还
		findViewById<TextView>(R.id.meiyuxuhuan)?.apply {
			val maxAmount = loanInfo.maxAmount
			// The amount plus its flat monthly interest over the term chosen on the detail screen,
			// spread over that term, as the detail screen estimates it.
			val months = loanInfo.textData.toInt()
			// E.g. amount 10000, term 12, rate "1.5" gives 10000 + 1800 = 11800 split over 12
			// months.
			text = ((maxAmount + (maxAmount * months * (loanInfo.interestRate.toDouble() / 100)).toInt()) / months).toString()
		}
		// 产品介绍
		findViewById<TextView>(R.id.jiashao)?.apply {
			text = loanInfo.textProName + "为正规金融产品，主要为用户解决小额贷款、大额贷款、紧急借款等问题。" +
					"我们平台申请流程简单，仅需手机操作，无需面审，只要条件满足审核条件，放款无忧。"
		}
	}

	override fun initListener() {
		findViewById<TextView>(R.id.back_page)?.apply {
			setOnClickListener {
				setResult(RESULT_OK)
				finish()
			}
		}
	}

	override fun onEvent(event: CaseInsensitiveMatcher) {
	}
}
