/*
 * Hosts the three bottom-bar tabs, creating each fragment on its first selection, keeping it in a
 * field and afterwards only hiding and showing it through switchFragment, so each tab keeps its
 * state. Setting the default selection in initView runs onNavigationItemSelected and shows the
 * home tab. initData starts an update check whose UpdateCallback replies either open the update
 * dialog or tell AppCommon the check is done. The treaty and abbreviation callbacks push the
 * filter value into AppCommon, and two back presses within two seconds end the process.
 */
package com.zendelia.youxin.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.utils.VersionUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lee.module_common.base.BaseActivity
import com.lee.module_common.base.BaseApplication
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.app.AppCommon
import dialog.UpdateDialog
import com.zendelia.youxin.entity.FindByAbbrBean
import com.zendelia.youxin.entity.IsCheckTreatyBean
import com.zendelia.youxin.entity.UpdateAppInfo
import com.zendelia.youxin.fragment.HomeFragment
import com.zendelia.youxin.fragment.LoansFragment
import com.zendelia.youxin.fragment.MyFragment
import app.presenter.UpdatePresenter
import app.view.UpdateCallback
import kotlinx.android.synthetic.main.activity_main.*
import app.match.CaseInsensitiveMatcher
import kotlin.system.exitProcess

//首页
class MainActivity : BaseActivity(), UpdateCallback, BottomNavigationView.OnNavigationItemSelectedListener {

	private var lastBackPressTime: Long = 0 // 上次按下返回键的时间
	// 当前页面
	private var currentFragment: Fragment? = null
	// 主页
	private var homeFragment: Fragment? = null
	// 贷款
	private var loansFragment: Fragment? = null
	// 我的
	private var mineFragment: Fragment? = null
	// 是否同意协议
	private var checkTreatyFlag = 0
	// 筛选值
	private var filterValue: Int = 0
	// 更新
	private val presenter by lazy { UpdatePresenter(this, this) }
	// 升级弹窗
	private val updateDialog by lazy { UpdateDialog(this) }


	override fun initView() {
		// 状态栏透明
		BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), false)
		// 显示图标原本的颜色
		bottomNavigationView?.itemIconTintList = null
		//去除导航栏面板的偏移效果
		bottomNavigationView?.setItemHorizontalTranslationEnabled(false)
		//加大字体
		bottomNavigationView?.let {
			try {
				it.setSmallTextSize(10f)
				it.setLargeTextSize(10f)
			} catch (e: Exception) {
			}
		}

		//加大图标
		bottomNavigationView?.let {
			try {
				// Converts 20 dp to pixels with rounding: at density 3.0 this is 60.5, truncated
				// to 60.
				it.setItemIconSize((20f * it.context.resources.displayMetrics.density + 0.5f).toInt())
			} catch (e: Exception) {
			}
		}

		//逐项设置尺寸
		bottomNavigationView?.let {
			val resources = BaseApplication.context.resources
			// 14 dp in pixels, e.g. 42 at density 3.0, applied to every item index from 0 to
			// itemCount - 1.
			val itemSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
			try {
				for (i in 0 until it.itemCount) {
					it.setIconSizeAt(i, itemSize)
				}
			} catch (e: Exception) {
			}
		}

		// The listener must be set before the default selection below, or selecting home would
		// show no fragment.
		bottomNavigationView?.setOnNavigationItemSelectedListener(this)

		//切换到默认选中页面
		bottomNavigationView?.selectedItemId = R.id.menu_home
	}


	override fun initData() {
		presenter.checkUpdate()

		// The ids must follow the menu's order, because item i is looked up inside child i of the
		// menu view.
		val itemIds = listOf(R.id.menu_home, R.id.menu_loans, R.id.menu_mine)
		//遍历底部导航界面
		val fist2navigationMenuView = bottomNavigationView.getChildAt(0) as ViewGroup
		for (i in itemIds.indices) {
			//遍历二级界面
			val twoNavigationMenuItemView = fist2navigationMenuView.getChildAt(i)
			// Returning true from the long-click listener consumes the press, so the item's own
			// long-press handling does not run.
			val itemId = itemIds[i]
			//获取三级界面（菜单项）
			val menuTitle = twoNavigationMenuItemView.findViewById<View>(itemId)
			//监听长按并消费
			menuTitle.setOnLongClickListener { true }
		}
	}

	override fun initListener() {
	}

	/**
	 * Any event, whatever its content, switches the bottom bar to the loans tab.
	 */
	override fun onEvent(event: CaseInsensitiveMatcher) {
		bottomNavigationView?.selectedItemId = R.id.menu_loans
	}

	/**
	 * A tab's fragment is built only on first selection and reused afterwards. Returning true lets
	 * the bar mark the item selected; an unknown id also returns true but switches nothing.
	 */
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		val fragment: Fragment
		when (item.itemId) {
			R.id.menu_home -> {
				// 主页
				if (null == homeFragment) {
					homeFragment = HomeFragment()
				}
				fragment = homeFragment!!
			}
			R.id.menu_loans -> {
				// 贷款
				if (null == loansFragment) {
					// The tab title is passed under TITLE_NAME and is read only when the fragment
					// is first built.
					val commonTitle = item.title.toString()
					val args = Bundle()
					args.putString("TITLE_NAME", commonTitle)
					loansFragment = LoansFragment().apply {
						setArguments(args)
					}
				}
				fragment = loansFragment!!
			}
			R.id.menu_mine -> {
				// 我的
				if (null == mineFragment) {
					val commonTitle = item.title.toString()
					val args = Bundle()
					args.putString("TITLE_NAME", commonTitle)
					mineFragment = MyFragment().apply {
						setArguments(args)
					}
				}
				fragment = mineFragment!!
			}
			else -> return true
		}
		switchFragment(fragment)
		return true
	}


	/**
	 * 切换页面
	 */
	fun switchFragment(target: Fragment) {

		// 1. 如果当前Fragment已经是target，不进行替换
		if (null != currentFragment && currentFragment == target) {
			return
		}
		val transaction = supportFragmentManager.beginTransaction()

		// 2. 如果当前Fragment不为空，隐藏当前Fragment
		if (null != currentFragment) {
			transaction.hide(currentFragment!!)
			currentFragment!!.setUserVisibleHint(false)
		}

		// 3. 显示Fragment,判断target是否以及存在，如果存在，直接show, 如果不存在，需要add
		currentFragment = target
		// The class string, e.g. "class com.zendelia.youxin.fragment.HomeFragment", is the tag, so
		// lookup is one fragment per class.
		val tag = target.javaClass.toString()

		// An added fragment is shown and gets a visible hint of true; one not found under its tag
		// is added into fragment_panel with that tag; otherwise it is only shown.
		if (target.isAdded) {
			transaction.show(target)
			currentFragment!!.setUserVisibleHint(true)
			// target之前没有被add，直接add，针对类的时候加TAG
		} else if (supportFragmentManager.findFragmentByTag(tag) == null) {
			transaction.add(R.id.fragment_panel, target, tag)
		} else {
			// target存在于Activity中，直接show
			transaction.show(target)
		}
		// 4. 提交事务
		transaction.commit()
	}

	override fun onUpdateAvailable(info: UpdateAppInfo) {
		// 新版本号
		val newestVersion = info.newestVersion.replace(".", "").trim().toInt()
		val platform = info.platform
		val versionCode = VersionUtils.getVersionCode(this)
		LogUtils.d("VersionCode-->" + versionCode)
		LogUtils.d("newestVersion-->" + newestVersion)
		// The dialog opens only when isUpdate is 1 and the parsed number exceeds the installed
		// code; otherwise AppCommon is told the check finished.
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
			AppCommon.onUpdateChecked()
		}
	}

	override fun onTreatyChecked(bean: IsCheckTreatyBean) {
		checkTreatyFlag = bean.isCheckTreaty
		// Persisted under is_check_treaty; any non-zero value also resets the shared filter value
		// to 0.
		SPStaticUtils.put("is_check_treaty", checkTreatyFlag)
		if (checkTreatyFlag != 0) {
			filterValue = 0
			AppCommon.setFilterValue(filterValue)
		}
	}

	override fun onAbbrFound(bean: FindByAbbrBean) {
		val paramValue = bean.paramValue
		filterValue = Integer.valueOf(paramValue)
		AppCommon.setFilterValue(filterValue)
	}

	override fun onFailure(message: String, code: Int) {
		// Only code 1001 counts as a finished update check; other failures are ignored.
		if (code == 1001) {
			AppCommon.onUpdateChecked()
		}
	}

	override fun onBackPressed() {
		// A press no more than 2000 ms after the stored one exits; otherwise its time is stored
		// and a toast shown. Presses at 10000 and 11500 ms exit; at 10000 and 12500 they only
		// toast again.
		val currentTimeMillis = System.currentTimeMillis()
		// 如果两次按下的时间间隔小于2秒，则退出app
		if (currentTimeMillis - lastBackPressTime <= 2000) {
			finish()
			exitProcess(0)
		} else {
			// 否则，提示用户再按一次退出
			ToastUtils.showLong(getString(R.string.press_the_return_key_again_to_exit_the_program))
			lastBackPressTime = currentTimeMillis
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_main
	}

	override fun showTitleBar(): Boolean? {
		return false
	}


}
