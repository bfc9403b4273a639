/*
 * Handles the two action buttons of IdentityAuth2Activity, picked by the index given at
 * construction. Index 0 opens the loan agreement web page. Index 1 reads the agreement checkbox
 * and six tag groups by id, stops at the first missing choice with a toast, then shows loading and
 * calls the presenter. The presenter's callbacks on the activity later hide that loading. Any
 * other index throws NullPointerException.
 */
package com.zendelia.youxin.activity

import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.ToastUtils
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.widgets.flowlayout.TagFlowLayout
import app.ui.ids.ViewIds
import app.webview.WebUrls
import app.webview.WebViewLauncher
import androidx.collection.ArrayMap

class ActionClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (index) {
			0 -> {
				val parent = target as IdentityAuth2Activity
				WebViewLauncher.open(parent, WebUrls.loanAgreementUrl, "《贷款知情书》")
			}
			1 -> {
				val parent = target as IdentityAuth2Activity
				val mProcheckBox = parent.findViewById<CheckBox>(ViewIds.cbProto)
				val mSocialLayout = parent.findViewById<TagFlowLayout>(ViewIds.tagSocial)
				val mFundLayout = parent.findViewById<TagFlowLayout>(ViewIds.tagFund)
				val mHouseLayout = parent.findViewById<TagFlowLayout>(ViewIds.tagHouse)
				val mCarLayout = parent.findViewById<TagFlowLayout>(ViewIds.tagCar)
				val mInsuranceLayout = parent.findViewById<TagFlowLayout>(ViewIds.tagIns)
				val mSesLayout = parent.findViewById<TagFlowLayout>(ViewIds.tagSes)
				// Checks run in screen order and each one returns early, so only the first problem
				// is reported, with the agreement box checked before any tag group.
				if (!mProcheckBox.isChecked) {
					ToastUtils.showLong("请您阅读并同意相关协议")
					return
				}
				if (mSocialLayout.getSelectedList().size == 0) {
					ToastUtils.showLong("请选择社保缴纳情况")
					return
				}
				if (mFundLayout.getSelectedList().size == 0) {
					ToastUtils.showLong("请选择公积金缴纳情况")
					return
				}
				if (mHouseLayout.getSelectedList().size == 0) {
					ToastUtils.showLong("请选择房产情况")
					return
				}
				if (mCarLayout.getSelectedList().size == 0) {
					ToastUtils.showLong("请选择车产情况")
					return
				}
				if (mInsuranceLayout.getSelectedList().size == 0) {
					ToastUtils.showLong("请选择保险单缴纳情况")
					return
				}
				if (mSesLayout.getSelectedList().size == 0) {
					ToastUtils.showLong("请选择芝麻分")
					return
				}
				parent.showLoading()
				val map = ArrayMap<String, String>()
				// loanInfo is set in the activity's initData and must be non-null by now, or the
				// !! throws before any request is sent.
				map.put("id", parent.loanInfo!!.id.toString())
				map.put("mold", AppCommon.getMold())
				parent.presenter.loadProducts(map)
			}
			else -> throw NullPointerException()
		}
	}

}
