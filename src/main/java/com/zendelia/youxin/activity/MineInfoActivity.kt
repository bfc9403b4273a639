/*
 * Settings screen: it shows the stored user's phone number and offers a manual update check,
 * logout and account cancellation. The update check shows a loading state and calls
 * UpdatePresenter, whose callbacks hide it and then open the update dialog or show a toast. Logout
 * and cancellation end the same way: after 1100 ms four stored keys are removed, every activity in
 * ActivityStack is finished and LoginActivity is started.
 */
package com.zendelia.youxin.activity

import android.content.Intent
import android.os.Handler
import android.widget.TextView
import app.utils.VersionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.app.AppCommon
import dialog.UpdateDialog
import com.zendelia.youxin.entity.FindByAbbrBean
import com.zendelia.youxin.entity.IsCheckTreatyBean
import com.zendelia.youxin.entity.UpdateAppInfo
import app.presenter.UpdatePresenter
import app.view.UpdateCallback
import com.kongzue.dialog.v3.MessageDialog
import app.ui.tip.TipDialog
import app.match.CaseInsensitiveMatcher
import lib.common.core.manager.ActivityStack

/**
 * 设置
 */
class MineInfoActivity : BaseActivity(), UpdateCallback {

	// 更新
	private val presenter by lazy { UpdatePresenter(this, this) }
	// 升级弹窗
	private val updateDialog by lazy { UpdateDialog(this) }


	override fun initView() {
		tvTitle.text = "设置"
		findViewById<TextView>(R.id.tvUserName).text = AppCommon.getUserInfo().userPhone

	}

	override fun onUpdateAvailable(info: UpdateAppInfo) {
		hideLoading()

		// 新版本号
		val newestVersion = info.newestVersion.replace(".", "").toInt()
		val platform = info.platform
		val versionCode = VersionUtils.getVersionCode(this)
		LogUtils.d("VersionCode-->" + versionCode)
		LogUtils.d("newestVersion-->" + newestVersion)
		if (info.isUpdate == 1 && newestVersion > versionCode) { //有版本更新
			updateDialog.apply {
				this.content = info.updateDoc
				this.apkUrl = info.downloadUrl
				this.versionName = info.newestVersion
				this.updateType = 1
			}
			if (!isFinishing) {
				updateDialog.show()
			}
		} else {
			ToastUtils.showLong("暂无版本更新")
		}
	}

	override fun onFailure(message: String, code: Int) {
		hideLoading()
		// Every failure just shows its message after hiding the loading state.
		ToastUtils.showLong(message)
	}


	override fun getLayoutId(): Int {
		return R.layout.activity_mine_info
	}

	override fun initData() {

	}

	override fun initListener() {
		// The loading dialog is created once as a non-cancelable TipDialog and reused; an
		// exception while showing it is printed and logout still goes ahead.
		findViewById<TextView>(R.id.tvLoginOut).setOnClickListener {
			try {
				if (null == loadingDialog) {
					val builder = TipDialog.Builder(this)
					builder.type = 1
					builder.text = "退出中"
					loadingDialog = builder.create()
					loadingDialog!!.setCancelable(false)
					loadingDialog!!.show()
				} else {
					if (!loadingDialog!!.isShowing) {
						loadingDialog!!.show()
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
			Handler().postDelayed({
				// Clears the stored user, filter value, image address and treaty flag, the same
				// keys the cancellation flow clears.
				SPStaticUtils.remove("SP_USER")
				SPStaticUtils.remove("filter_value")
				SPStaticUtils.remove("image_address")
				SPStaticUtils.remove("is_check_treaty")
				hideLoading()
				ActivityStack.finishAll()
				startActivity(Intent(this, LoginActivity::class.java))
			}, 1100)
		}
		
		findViewById<TextView>(R.id.tvDetect)?.setOnClickListener {
			showLoading()
			presenter.checkUpdate()
		}

		findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
			// Cancellation runs only after the confirm button of this two-button dialog is
			// pressed; only that button has a listener.
			val dialog = MessageDialog.build(
					this, "是否注销账号？", "注销账号七天内登陆，自动取消注销操作！", "注销", "取消"
			)
			dialog.setOnOkButtonClickListener { _, _ ->
				showLoading()
				Handler().postDelayed({
					SPStaticUtils.remove("SP_USER")
					SPStaticUtils.remove("filter_value")
					SPStaticUtils.remove("image_address")
					SPStaticUtils.remove("is_check_treaty")
					hideLoading()
					ActivityStack.finishAll()
					startActivity(Intent(this, LoginActivity::class.java))
				}, 1100)
				true
			}
			dialog.show()
		}
	}

	override fun onEvent(event: CaseInsensitiveMatcher) {
	}

	override fun onTreatyChecked(bean: IsCheckTreatyBean) {
	}

	override fun onAbbrFound(bean: FindByAbbrBean) {
	}
}
