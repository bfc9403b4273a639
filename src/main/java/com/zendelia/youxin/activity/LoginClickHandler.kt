/*
 * Turns a mode number into the action for one of the login screen's clickable views, reading
 * fields straight from the LoginActivity passed as target. Modes 0 and 1 validate input, show the
 * activity's loading indicator and enqueue login or SMS requests through YocService, with
 * callbacks wrapping the activity's presenter. Modes 2 and 3 open the agreement pages in a web
 * view.
 */
package com.zendelia.youxin.activity

import android.util.Log
import android.view.View
import app.presenter.LoginCallback
import app.presenter.SmsCodeCallback
import app.util.ViewUtils
import app.webview.WebUrls
import app.webview.WebViewLauncher
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.net.YocService
import kotlinx.android.synthetic.main.activity_login.*
import app.network.RetrofitCallback

class LoginClickHandler(private val mode: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // target must be a LoginActivity; the cast throws for any other object.
        val activity = target as LoginActivity
        // Any mode other than 0 to 3 does nothing.
        when (mode) {
            0 -> {
                Log.d("login---->", AppCommon.getImageAddress())
                if (!RegexUtils.isMobileSimple(ViewUtils.getText(activity.etPhone))) {
                    ToastUtils.showLong("请输入正确手机号")
                } else if (ViewUtils.getText(activity.etCode).length < 4) {
                    ToastUtils.showLong("请输入4位验证码")
                } else {
                    activity.showLoading()
                    val params = androidx.collection.ArrayMap<String, String>()
                    params["userPhone"] = ViewUtils.getText(activity.etPhone)
                    params["smsCode"] = ViewUtils.getText(activity.etCode)
                    YocService.getInstance().api(activity.presenter.context).login(params).enqueue(RetrofitCallback(LoginCallback(activity.presenter)))
                }
            }

            // The empty check comes first, so a blank phone gets its own message rather than the
            // format one.
            1 -> if (ViewUtils.isEmpty(activity.etPhone)) {
                ToastUtils.showLong("请输入手机号")
            } else if (!RegexUtils.isMobileSimple(ViewUtils.getText(activity.etPhone))) {
                ToastUtils.showLong("请输入正确手机号")
            } else {
                activity.showLoading()
                YocService.getInstance().api(activity.presenter.context).sendSms(ViewUtils.getText(activity.etPhone)).enqueue(RetrofitCallback(SmsCodeCallback(activity.presenter)))
            }

            2->{
                WebViewLauncher.open(activity, WebUrls.agreementUrl,"《用户注册服务协议》")

            }

            3->{
                WebViewLauncher.open(activity, WebUrls.privacyUrl,"《隐私政策》")

            }

        }
    }

}
