/*
 * Collects an applicant's circumstances as six tag groups and two popup pickers, then hands
 * submission to ActionClickListener, which validates the choices and calls the presenter. The
 * presenter answers through onProductRecord or onError. A result whose type is not 1 opens
 * IdentityAuth3Activity with the loanInfo taken from the launching intent. Popups are built by the
 * static showPopup, reached through TvClickListener, and share one lazy adapter. When
 * IdentityAuth3Activity is left it posts an event that makes onEvent finish this screen too.
 */
package com.zendelia.youxin.activity

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.entity.LoanInfo
import com.zendelia.youxin.entity.LoanProductInfo
import com.zendelia.youxin.entity.ProductRecordBean
import com.zendelia.youxin.widgets.flowlayout.FlowLayout
import com.zendelia.youxin.widgets.flowlayout.TagFlowLayout
import app.adapter.SpinnerAdapter
import app.listener.IdentityTypeClickListener
import app.match.CaseInsensitiveMatcher
import app.presenter.ProductPresenter
import app.ui.ids.ViewIds
import app.view.ProductRecordCallback
import app.loan.core.dialog.tag.TagAdapter
import androidx.appcompat.widget.ListPopupWindow

class IdentityAuth2Activity : BaseActivity(), ProductRecordCallback {

	/**
	 * Each list is the tag set of one flow layout in initView, while cardOptions alone is shared
	 * by both popups.
	 */
	val socialOptions: List<String> = listOf("未缴纳", "未满6个月", "6个月以上")
	val fundOptions: List<String> = listOf("无公积金", "未满6个月", "6个月以上")
	val houseOptions: List<String> = listOf("无房产", "有房不抵押", "有房可抵押")
	val carOptions: List<String> = listOf("无车产", "有车不抵押", "有车可抵押")
	val insuranceOptions: List<String> = listOf("无保单", "缴纳未满1年", "缴纳1年以上")
	val creditOptions: List<String> = listOf("无芝麻分", "600分以下", "600～650分", "650～700分", "700分以上")
	val cardOptions: ArrayList<String> = arrayListOf("有", "无")
	/**
	 * Replaced on every showPopup call, so it holds only the most recent popup.
	 */
	@JvmField var popupWindow: ListPopupWindow? = null
	override fun initData() {
		tvTitle.text = "身份认证"
        // A missing "product_detail" extra makes this cast throw, and ActionClickListener later
        // needs loanInfo to be non-null.
        loanInfo = intent.getSerializableExtra("product_detail") as LoanInfo
	}

    override fun onEvent(msg: CaseInsensitiveMatcher) {
        // IdentityAuth3Activity posts this tag when it is left, so this step closes behind it.
        if (msg.matches("TAG_IDENTITY_AUTH")) {
            finish()
        }
    }

	override fun getLayoutId(): Int = R.layout.activity_auth2_identity

	override fun initView() {
		val socialLayout = findViewById<View>(ViewIds.tagSocial) as TagFlowLayout
		// All six adapters inflate R.layout.tv and cast it to TextView, so that layout's root must
		// be a TextView.
		socialLayout.setAdapter(object : TagAdapter<String>(socialOptions) {
			override fun getView(parent: FlowLayout?, position: Int, s: String): View {
				val view = LayoutInflater.from(this@IdentityAuth2Activity).inflate(R.layout.tv, parent, false)
				(view as TextView).text = s
				return view
			}
		})
		val fundLayout = findViewById<View>(ViewIds.tagFund) as TagFlowLayout
		fundLayout.setAdapter(object : TagAdapter<String>(fundOptions) {
			override fun getView(parent: FlowLayout?, position: Int, s: String): View {
				val view = LayoutInflater.from(this@IdentityAuth2Activity).inflate(R.layout.tv, parent, false)
				(view as TextView).text = s
				return view
			}
		})
		val houseLayout = findViewById<View>(ViewIds.tagHouse) as TagFlowLayout
		houseLayout.setAdapter(object : TagAdapter<String>(houseOptions) {
			override fun getView(parent: FlowLayout?, position: Int, s: String): View {
				val view = LayoutInflater.from(this@IdentityAuth2Activity).inflate(R.layout.tv, parent, false)
				(view as TextView).text = s
				return view
			}
		})
		val carLayout = findViewById<View>(ViewIds.tagCar) as TagFlowLayout
		carLayout.setAdapter(object : TagAdapter<String>(carOptions) {
			override fun getView(parent: FlowLayout?, position: Int, s: String): View {
				val view = LayoutInflater.from(this@IdentityAuth2Activity).inflate(R.layout.tv, parent, false)
				(view as TextView).text = s
				return view
			}
		})
		val insuranceLayout = findViewById<View>(ViewIds.tagIns) as TagFlowLayout
		insuranceLayout.setAdapter(object : TagAdapter<String>(insuranceOptions) {
			override fun getView(parent: FlowLayout?, position: Int, s: String): View {
				val view = LayoutInflater.from(this@IdentityAuth2Activity).inflate(R.layout.tv, parent, false)
				(view as TextView).text = s
				return view
			}
		})
		val sesLayout = findViewById<View>(ViewIds.tagSes) as TagFlowLayout
		sesLayout.setAdapter(object : TagAdapter<String>(creditOptions) {
			override fun getView(parent: FlowLayout?, position: Int, s: String): View {
				val view = LayoutInflater.from(this@IdentityAuth2Activity).inflate(R.layout.tv, parent, false)
				(view as TextView).text = s
				return view
			}
		})
		val cardTextView = findViewById<View>(ViewIds.tvCard) as TextView?
		if (cardTextView != null) {
			// Both pickers open through TvClickListener and differ only in their anchor and the
			// isCard flag.
			cardTextView.setOnClickListener(TvClickListener(0, this))
		}
		val wldTextView = findViewById<View>(ViewIds.tvWld) as TextView?
		if (wldTextView != null) {
			wldTextView.setOnClickListener(TvClickListener(1, this))
		}
	}

	/**
	 * One adapter is reused by every popup, and showPopup swaps its items before attaching it.
	 */
	val popupWindowAdapter: SpinnerAdapter by lazy {
		SpinnerAdapter(this)
	}
	override fun initListener() {
		val proTextView = findViewById<View>(ViewIds.tvPro) as TextView?
		if (proTextView != null) {
			proTextView.setOnClickListener(ActionClickListener(0, this))
		}
		val goTextView = findViewById<View>(ViewIds.tvGo) as TextView?
		if (goTextView != null) {
			goTextView.setOnClickListener(ActionClickListener(1, this))
		}
	}

	/**
	 * The activity is passed as both context and callback, so results come back to onProductRecord
	 * and onError.
	 */
	val presenter: ProductPresenter by lazy {
		ProductPresenter(this, this)
	}
	var loanInfo: LoanInfo? = null

	override fun onLoanProduct(info: LoanProductInfo) {}
	/**
	 * hideLoading balances the showLoading made before loadProducts. Type 1 means failure and
	 * keeps this screen open; any other type moves on with the same loanInfo.
	 */
	override fun onProductRecord(bean: ProductRecordBean) {
		hideLoading()
		if (bean.type == 1) {
			ToastUtils.showLong("申请失败！")
			return
		}
		startActivity(Intent(this, IdentityAuth3Activity::class.java).putExtra("product_detail", loanInfo))
	}

	/**
	 * Errors also clear the loading state and show the presenter's message.
	 */
	override fun onError(message: String) {
		hideLoading()
		ToastUtils.showLong(message)
	}
	companion object {

		@JvmStatic
		fun showPopup(activity: IdentityAuth2Activity, anchor: View, options: List<String>, isCard: Boolean) {
			// A new window is built for each tap, using the default list popup style.
			activity.popupWindow = ListPopupWindow(activity, null, android.R.attr.listPopupWindowStyle, 0)
			val popupWindow = activity.popupWindow!!
			val adapter = activity.popupWindowAdapter
			// Setting the items and notifying makes the shared adapter show this call's options,
			// for example the two card choices.
			adapter.items = options
			adapter.notifyDataSetChanged()
			popupWindow.setAdapter(adapter)
			popupWindow.anchorView = anchor
			popupWindow.isModal = true
			// The listener receives isCard and the same option list the adapter shows.
			popupWindow.setOnItemClickListener(IdentityTypeClickListener(activity, isCard, options))
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) { // On API 24 the height is limited to the space below the anchor
				val array = IntArray(2)
				anchor.getLocationInWindow(array) // Position of the anchor within the window
				// Example: a 1920-pixel display with the anchor top at 400 and an anchor height of
				// 120 gives a 1400-pixel popup.
				popupWindow.height = activity.resources.displayMetrics.heightPixels - array[1] - anchor.height
			}
			// The height wraps its content except under the API 24 cap above.
			popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
			// Skipped on API 24 so the cap computed above is kept.
			if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
			// No window is shown once the activity is finishing.
			if (!activity.isFinishing) {
				popupWindow.show()
			}
		}
	}
}
