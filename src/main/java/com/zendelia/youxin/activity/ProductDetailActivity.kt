/*
 * Shows one loan product and takes the user's amount and term for it. initData reads a LoanInfo
 * from the intent and requests the product's details by id and mold. onLoanProduct then fills the
 * views and stores productInfo. Any change to the amount or term fields runs updateEstimate, which
 * rewrites the interest and per-month figures. The next button copies the amount and term into
 * loanInfo and then either opens identity auth directly or asks the presenter to loadProducts.
 * onProductRecord passes loanInfo on to MjiaProductPageActivity, and this page closes when that
 * screen returns OK.
 */
package com.zendelia.youxin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import app.adapter.SpinnerAdapter
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.entity.LoanInfo
import com.zendelia.youxin.entity.LoanProductInfo
import com.zendelia.youxin.entity.ProductRecordBean
import com.zendelia.youxin.ext.formatAmount
import common.util.CommonUtils
import keyboard.SoftKeyboardWatcher
import app.listener.AmountFocusListener
import app.listener.TimeSelectListener
import com.zendelia.youxin.net.YocService
import app.presenter.ProductDetailForwarder
import app.presenter.ProductPresenter
import app.util.TextWatcherBuilder
import app.util.ViewUtils
import app.view.ProductRecordCallback
import app.webview.WebUrls
import app.webview.WebViewLauncher
import app.match.CaseInsensitiveMatcher
import app.network.RetrofitCallback
import kotlinx.android.synthetic.main.activity_product_detail.*

/** 产品详情 */
class ProductDetailActivity : BaseActivity(), ProductRecordCallback {

    // Starts as an empty LoanProductInfo and is replaced in onLoanProduct; updateEstimate reads
    // its interestRate, so the product must have arrived for a real estimate.
    @JvmField var productInfo: LoanProductInfo = LoanProductInfo()
    private val presenter: ProductPresenter by lazy { ProductPresenter(this, this) }
    private val popupwindowadapter by lazy { SpinnerAdapter(this) }
    // Assigned only when the term field is tapped, and rebuilt on every tap; reading it before the
    // first tap throws.
    lateinit var popupWindow: ListPopupWindow
    // Term choices in months, shown in the popup and passed to TimeSelectListener; updateEstimate
    // parses the chosen one with toInt.
    val timeOptions = mutableListOf("1", "3", "6", "9", "12", "24", "36")
    lateinit var loanInfo: LoanInfo
    override fun getLayoutId() = R.layout.activity_product_detail

    @SuppressLint("SetTextI18n")
    override fun initData() {
        tvTitle.text = "详情"
        // The extra must hold a LoanInfo, or this cast fails and the screen cannot start; its id
        // is used both here and in the later loadProducts request.
        loanInfo = intent.getSerializableExtra("product_detail") as LoanInfo
        val map = ArrayMap<String, String>()
        map["id"] = loanInfo.id.toString()
        map["mold"] = AppCommon.getMold()
        // The matching hideLoading calls are in onLoanProduct and onError.
        showLoading()
        YocService.getInstance().api(presenter.context).getTextProDetail(map).enqueue(
            RetrofitCallback(ProductDetailForwarder(presenter)))
    }

    override fun initView() {
    }

    override fun initListener() {
        tvNext?.setOnClickListener(
            ProductDetailClickListener(0, this))
        tvPro1?.setOnClickListener(
            ProductDetailClickListener(1, this))
        tvPro2?.setOnClickListener(
            ProductDetailClickListener(2, this))
        etTime?.setOnClickListener(
            ProductDetailClickListener(3, this))
        SoftKeyboardWatcher.attach(this, AmountFocusListener(this))
        val listener =
            TextWatcherBuilder().apply {
                afterChanged = {
                    if (it.toString().startsWith("0")) {
                        etMoney.setText("")
                    } else {
                        updateEstimate(this@ProductDetailActivity)
                    }
                }
            }
        etMoney.addTextChangedListener(listener)
        // The term field recomputes the estimate too, so picking a term from the popup refreshes
        // both figures.
        etTime.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateEstimate(this@ProductDetailActivity)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onEvent(msg: CaseInsensitiveMatcher) {
        when {
            msg.matches("TAG_IDENTITY_AUTH") -> finish()
        }
    }

    override fun onLoanProduct(v: LoanProductInfo) {
        hideLoading()
        v.let {
            // Stored before etMoney is filled below, because setting the amount runs
            // updateEstimate, which needs this product's interest rate.
            productInfo = it
            // A relative logo path gets the image base address put in front; for example,
            // logo/a.png becomes getImageAddress() followed by logo/a.png, while a value starting
            // with http is used as is.
            val logo = StringBuilder().apply {
                if (!it.textProLogo.startsWith("http")) {
                    append(AppCommon.getImageAddress())
                }
                append(it.textProLogo)
            }
            Glide.with(this).load(logo.toString()).apply(
                RequestOptions().placeholder(R.mipmap.ic_app_logo_place).error(R.mipmap.ic_app_logo_place)
                    .fitCenter().transform(RoundedCorners(4))).into(ivLogo)
            tvAppName.text = it.textProName
            tvLabel.let { tv ->
                tv.visibility = if (it.label.isEmpty()) View.GONE else View.VISIBLE
            }
            tvLabel.text = it.label
            tvDes.text = it.listSlogan
            tvMoney.text =
                " 借多少(${"${it.minAmount.formatAmount()}-${it.maxAmount.formatAmount()}"})"
            // Prefills the largest amount the product allows, which fires the amount watcher and
            // so produces the first estimate.
            etMoney.setText("${it.maxAmount}")
            tvInterest.text = "月利率${it.interestRate}%"
            tvCondition.text = "其他要求：${it.applyCondition}"
            val text = String.format(getString(R.string.txt_org_des), it.textProName)
            tvOrg.text = text

        }
    }

    override fun onError(message: String?) {
        hideLoading()
        ToastUtils.showLong(message)
    }

    // type picks the action: 0 is the next step, 1 and 2 open agreement pages, 3 opens the term
    // popup, and any other value throws. t must be a ProductDetailActivity, or construction fails
    // on the cast.
    class ProductDetailClickListener(private val type: Int, t: Any) : View.OnClickListener {
        private val activity = t as ProductDetailActivity
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    // The agreement checkbox is checked before any input is read.
                    if (!activity.xieyi_img.isChecked) {
                        ToastUtils.showLong("请您阅读并同意相关协议")
                        return
                    }
                    // The amount and term the user chose are copied into loanInfo before it is
                    // passed on. A blank amount only asks for one.
                    val amount = ViewUtils.getText(activity.etMoney).toIntOrNull()
                    if (amount == null) {
                        ToastUtils.showLong("金额不能为空")
                        return
                    }
                    activity.loanInfo.maxAmount = amount
                    activity.loanInfo.textData = activity.etTime.text.toString()
                    // On this channel the identity step opens at once with the updated loanInfo;
                    // on every other channel loading is shown and loadProducts is sent with the
                    // same id and mold as initData.
                    if(CommonUtils.getConfigValue("YOC_CHANNEL") == "xinxin_vivo") {
                        activity.startActivity(Intent(activity, IdentityAuthActivity::class.java)
                            .putExtra("product_detail", activity.loanInfo))
                    }else {
                        activity.showLoading()
                        val map = ArrayMap<String, String>()
                        map["id"] = activity.loanInfo.id.toString()
                        map["mold"] = AppCommon.getMold()
                        activity.presenter.loadProducts(map)
                    }
                }

                1 -> WebViewLauncher.open(activity, WebUrls.agreementUrl,"《用户注册服务协议》" )
                2 -> WebViewLauncher.open(activity,WebUrls.loanAgreementUrl,"《贷款知情书》")
                3 -> {
                    val textView = activity.etTime
                    val timeOptions = activity.timeOptions
                    // A new popup is built on each tap, while the shared adapter is only refilled
                    // with the same options.
                    activity.popupWindow =
                        ListPopupWindow(
                            activity, null,
                            android.R.attr.listPopupWindowStyle
                        )
                    activity.popupwindowadapter.items = timeOptions
                    activity.popupwindowadapter.notifyDataSetChanged()
                    activity.popupWindow.setAdapter(activity.popupwindowadapter)
                    activity.popupWindow.anchorView = textView
                    activity.popupWindow.isModal = true
                    activity.popupWindow.setOnItemClickListener(
                        TimeSelectListener(
                            activity,
                            timeOptions
                        )
                    )
                    // On API 24 the height is sized to the space below the anchor
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        val tvLocation = IntArray(2)
                        textView.getLocationInWindow(tvLocation)
                        // For example, a 1920 px screen with the anchor's top at 600 px and an
                        // anchor height of 100 px gives a 1220 px popup.
                        val height = activity.resources.displayMetrics.heightPixels - tvLocation[1] - textView.height
                        activity.popupWindow.height = height
                    }
                    activity.popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                        activity.popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // Showing a popup on an activity that is finishing can fail for lack of a
                    // valid window, so it is skipped then.
                    if (!activity.isFinishing) {
                        activity.popupWindow.show()
                    }
                }
                else -> throw NullPointerException()
            }
        }

    }

    override fun onProductRecord(bean: ProductRecordBean) {
        hideLoading()
        // A type of 1 shows a failure toast and leaves the user on this page.
        if(bean.type ==1){
            ToastUtils.showLong("申请失败！")
            return
        }
        // The amount is read again from the field at response time, because the user may have
        // edited it while the request was running; a field cleared meanwhile keeps the tapped one.
        loanInfo.maxAmount = ViewUtils.getText(etMoney).toIntOrNull() ?: loanInfo.maxAmount
        // Request code 110 ties this launch to onActivityResult, which closes this page when that
        // screen returns RESULT_OK.
        startActivityForResult(
            Intent(this, MjiaProductPageActivity::class.java).putExtra(
                "product_detail", loanInfo), 110)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
            finish()
            }
        }
    }

    companion object {
        /**
         * Total interest is amount times months times the monthly rate, and the per-month figure
         * is amount plus interest, divided by months in integers. For example, 10000 over 12
         * months at 0.5 gives 600元 interest and 10600 / 12 = 883元. Blank fields show 0元.
         * Unparsable text or a term of 0 throws and is only logged, so the old figures stay.
         */
        @JvmStatic fun updateEstimate(
            activity: ProductDetailActivity) {
            try {
                if (TextUtils.isEmpty(ViewUtils.getText(activity.etMoney)) ||
                    TextUtils.isEmpty(activity.etTime.text)
                ) {
                    activity.tvRate.text = "0元"
                    activity.tvNum.text = "0元"
                    return
                }
                val monyNum = ViewUtils.getText(activity.etMoney).toInt()
                val monthNum = activity.etTime.text.toString().toInt()
                val re = "${activity.productInfo.interestRate}".toDouble()
                // toInt drops the fraction, so the interest is rounded down.
                val am = (monyNum*monthNum*(re/ 100)).toInt()
                activity.tvRate.text = "${am}元"
                activity.tvNum.text = "${(monyNum + am)/monthNum}元"

            }catch (e:Exception){
                LogUtils.e("estimate", "预估利息异常:$e")
            }

        }
    }

}
