/*
 * Login screen for a phone number and an SMS code; it implements UserCallback and builds a
 * LoginPresenter from itself. Taps on login, send-code and the two agreement links go to
 * LoginClickHandler, which enqueues Retrofit calls with callbacks built around the presenter. The
 * UserCallback methods here hide the loading indicator and store or show results. A
 * CountDownHelper, made in initData and attached to the lifecycle in initListener, drives the send
 * button text, and its key also names the preference that holds the last send time. initView
 * starts the privacy dialog and the app config request.
 */
package com.zendelia.youxin.activity

import android.Manifest
import android.content.Intent
import dialog.PrivacyAgreementDialog
import app.presenter.AppConfigCallback
import app.presenter.LoginPresenter
import app.presenter.UserInfoCallback
import app.util.ViewUtils
import app.view.UserCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.lee.module_common.base.BaseActivity
import com.lee.module_common.base.BaseApplication
import com.tbruyelle.rxpermissions3.RxPermissions
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.entity.AppConfigInfo
import com.zendelia.youxin.entity.UserInfo
import com.zendelia.youxin.net.YocService
import com.zendelia.youxin.utils.CountDownHelper
import kotlinx.android.synthetic.main.activity_login.*
import app.match.CaseInsensitiveMatcher
import app.network.RetrofitCallback

/** 登录页面 */
@Route(path = "/user/login")
class LoginActivity : BaseActivity(), UserCallback {

    /**
     * Set in initData and used from initListener and onFinished, so initData has to run first.
     */
    private lateinit var countDownHelper: CountDownHelper

    override fun shouldCheckLogin(): Boolean { return false }

    override fun onEvent(matcher: CaseInsensitiveMatcher?) {}

    companion object {
        /**
         * Enables tvLogin only when both etPhone and etCode hold text, so a filled phone with an
         * empty code leaves it disabled. Both text watchers call it, so an edit in either field
         * re-evaluates it.
         */
        private fun updateLoginButton(activity: LoginActivity) {
            activity.tvLogin?.let {
                val isEnabled = !ViewUtils.isEmpty(activity.etPhone)
                    && !ViewUtils.isEmpty(activity.etCode)
                it.isEnabled = isEnabled
            }
        }
    }

    override fun initData() {
        // 60_000L is passed as the countdown length and COUNT_DOWN_KEY_LOGIN as the key. onTick
        // keeps tvSend disabled and formats the remaining value into its text. onFinish enables it
        // again and picks the first-time or send-again label by the flag.
        countDownHelper = CountDownHelper(object : CountDownHelper.Listener {
                override fun onTick(remaining: Long) {
                    tvSend?.isEnabled = false
                    val countDown = String.format(getString(R.string.sms_code_send_and_count_down), remaining)
                    tvSend?.text = countDown
                }

                override fun onFinish(isFirstTime: Boolean) {
                    tvSend?.isEnabled = true
                    tvSend?.text = getString(if (isFirstTime) R.string.txt_get_sms_code else R.string.txt_send_again)
                }
        }, 60_000L, "COUNT_DOWN_KEY_LOGIN")

        // Writes "0" under the helper's key each time initData runs; onFinished later fills the
        // same entry with the send time.
        ViewUtils.putPreference(BaseApplication.getContext(), countDownHelper.key, countDownHelper.key, "0")
    }

    override fun initView() {
        // The dialog shows only while the stored treaty state is 1; onClick3 sets it to 0, so
        // later launches skip it.
        if(AppCommon.getOpenTreatyState()==1){
            protoDialog.show()
        }

        YocService.getInstance().api(presenter.context).getAppConfig().enqueue(RetrofitCallback(AppConfigCallback(presenter)))

    }

    override fun initListener() {
        lifecycle.addObserver(countDownHelper)

        ViewUtils.addTextWatcher(etPhone) { it.afterChanged = { updateLoginButton(this@LoginActivity) } }
        ViewUtils.addTextWatcher(etCode) { it.afterChanged = { updateLoginButton(this@LoginActivity) } }
        // Each handler's mode picks the action: 0 login, 1 send code, 2 registration agreement, 3
        // privacy policy.
        tvLogin.setOnClickListener(LoginClickHandler(0, this))
        tvSend?.setOnClickListener(LoginClickHandler(1, this))
        tvPro1?.setOnClickListener(LoginClickHandler(2, this))
        tvPro2?.setOnClickListener(LoginClickHandler(3, this))


        protoDialog.setYesOnclickListener(object : PrivacyAgreementDialog.YesClickListener {
            override fun onClick3() {
                AppCommon.setOpenTreatyState(0)
                RxPermissions(this@LoginActivity)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe {
                    // The dialog is dismissed whether or not the permission is granted; a refusal
                    // only adds a toast.
                    if (!it) {
                       ToastUtils.showShort("请在设置中开启权限，以正常使用app功能")
                    }
                    protoDialog.dismiss()
                }
            }
        })

        protoDialog.setNoOnclickListener(object : PrivacyAgreementDialog.NoClickListener {
            override fun onClick2() {
                protoDialog.dismiss()
                // Declining the agreement closes the login screen instead of letting the user go
                // on.
                this@LoginActivity.finish();
            }
        })

    }


    /** 登录成功 */
    override fun onUserInfo(userInfo: UserInfo) {
        // Saves the user as JSON under SP_USER and enqueues a filter check for the entered phone
        // without waiting for it. It then opens MainActivity and finishes.
        hideLoading()
        SPStaticUtils.put("SP_USER", GsonUtils.toJson(userInfo))
        YocService.getInstance().api(presenter.context).checkUserFilter(ViewUtils.getText(etPhone)).enqueue(RetrofitCallback(UserInfoCallback(presenter)))
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onAppConfig(appConfigInfo: AppConfigInfo) {
        LogUtils.d("imgPrefix-->${appConfigInfo.imgPrefix}")
        SPStaticUtils.put("image_address", appConfigInfo.imgPrefix)

    }

    /** 发送短信成功 */
    override fun onFinished() {
        hideLoading()
        // The countdown starts only once the SMS request reports success, and the current time in
        // milliseconds is stored under the countdown key.
        countDownHelper.startCountDown()
        ViewUtils.putPreference(BaseApplication.getContext(), countDownHelper.key, countDownHelper.key, System.currentTimeMillis().toString())
        ToastUtils.showLong("验证码已发送！")
    }

    override fun onError(message: String) {
        hideLoading()
        ToastUtils.showLong(message)

    }

    override fun onMessage(message: String) {
        SPStaticUtils.put("filter_value", message)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }


    /**
     * Lazy, so the dialog is built on first use in initView or initListener.
     */
    private val protoDialog by lazy {
        //协议弹窗
        PrivacyAgreementDialog(this)
    }

    /**
     * Lazy, so the presenter is created on first access, whether from initView's config request or
     * from LoginClickHandler.
     */
    val presenter by lazy { LoginPresenter(this, this) }


}
