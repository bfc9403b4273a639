/*
 * Collects a real name and an ID card number, checks them when tvGo is tapped, and then opens
 * IdentityAuth2Activity with the LoanInfo read from the launching intent. initData has to run
 * before a tap can be handled, because it sets the lateinit loanInfo. An event matching
 * TAG_IDENTITY_AUTH closes the screen.
 */
package com.zendelia.youxin.activity

import android.content.Intent
import app.util.ViewUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.entity.LoanInfo
import kotlinx.android.synthetic.main.activity_auth_identity.*
import app.match.CaseInsensitiveMatcher

class IdentityAuthActivity : BaseActivity() {

    private lateinit var loanInfo: LoanInfo
    override fun initView() {
        tvTitle.text = "身份认证"
    }

    override fun onEvent(msg: CaseInsensitiveMatcher) {
        if (msg.matches("TAG_IDENTITY_AUTH")) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_identity
    }

    override fun initData() {
        // The cast is non-null, so a missing or differently typed product_detail extra throws
        // here.
        loanInfo = intent.getSerializableExtra("product_detail") as LoanInfo
    }

    override fun initListener() {
        tvGo?.setOnClickListener {
            // Checks stop at the first failure, with one toast each: empty name, then empty
            // number, then a number that fails the 18-digit ID format.
            if (ViewUtils.getText(etName).isEmpty()) {
                ToastUtils.showLong("请输入真实姓名")
                return@setOnClickListener
            }
            if (ViewUtils.getText(etCard).isEmpty()) {
                ToastUtils.showLong("请输入身份证号")
                return@setOnClickListener
            }
            if (!RegexUtils.isIDCard18(ViewUtils.getText(etCard))) {
                ToastUtils.showLong("请输入18位身份证号")
                return@setOnClickListener
            }
            startActivity(Intent(this, IdentityAuth2Activity::class.java).putExtra("product_detail", loanInfo))
        }
    }

}
