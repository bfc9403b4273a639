/*
 * Shows one application record passed in through the "product_detail" Intent extra. It prints the
 * record's fields and works out a simple interest figure from the amount, the term in months and
 * the rate.
 */
package com.zendelia.youxin.activity

import android.widget.TextView
import app.match.CaseInsensitiveMatcher
import com.blankj.utilcode.util.TimeUtils
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.entity.ApplyRecordBean
import com.zendelia.youxin.ext.formatAmount

class OrderDetailActivity : BaseActivity() {
    lateinit var record: ApplyRecordBean
    override fun getLayoutId(): Int = R.layout.activity_order_detail
    override fun initListener() {

    }


    override fun initView() {
        tvTitle.text = "已完成订单"

    }

    override fun initData() {
        // The cast throws if the extra is missing or is not an ApplyRecordBean.
        record = intent.getSerializableExtra("product_detail") as ApplyRecordBean
        findViewById<TextView>(R.id.tvNo)?.text = "D${record.id}"
        findViewById<TextView>(R.id.tvAppName).text = record.textProName
        findViewById<TextView>(R.id.tvTime).text =
            TimeUtils.date2String(
                TimeUtils.string2Date(
                    record.applyDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ"
                )
            )
        findViewById<TextView>(R.id.tvLimit).text =
            StringBuilder().append(record.textData).append("个月").toString()
        findViewById<TextView>(R.id.tvMoney).text = StringBuilder().append(record.maxAmount.formatAmount()).append('元').toString()

        val loanAmount = record.maxAmount
        // This throws NumberFormatException if textData is not an integer string; records sent
        // from the order list carry "12".
        val loanDate = record.textData.toInt()
        // The rate is read as a percentage per month. For example, 10000 × 12 × (1 / 100) = 1200,
        // so the screen shows 1200元 of interest and 11200元 in total.
        val interestRate = record.interestRate.toDouble() / 100
        // toInt truncates the fractional part of the interest.
        val totalAmount = (loanAmount * loanDate * interestRate).toInt()

        findViewById<TextView>(R.id.tvRate).text = "${totalAmount}元"
        findViewById<TextView>(R.id.tvTotalMoney).text = StringBuilder().append(loanAmount + totalAmount).append('元').toString()

    }


    override fun onEvent(event: CaseInsensitiveMatcher) {
    }
}
