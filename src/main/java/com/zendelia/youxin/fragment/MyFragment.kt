/*
 * Shows the user's nickname above a three-column grid of function entries, each loaded from the
 * server and opened by its own handler. Pulling to refresh, started once by initData, shows
 * loading and calls listWindowTabs(3). The results come back in onLocationList, where each entry
 * becomes a FunModel. That FunModel gets either a native path chosen by its name (jumpType 1) or a
 * web URL (jumpType 2). Tapping the nickname opens MineInfoActivity, and tapping layout_content
 * opens OrderActivity.
 */
package com.zendelia.youxin.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import app.network.RetrofitCallback
import com.lee.module_common.base.BaseFragment
import com.xinxinqianbao.hide.R
import app.ui.ids.FunModel
import com.zendelia.youxin.UrlType
import com.zendelia.youxin.activity.MineInfoActivity
import com.zendelia.youxin.activity.OrderActivity
import app.adapter.FunctionAdapter
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.entity.ListByLocationBean
import com.zendelia.youxin.net.YocService
import app.presenter.MineFunRequestCallback
import app.presenter.MineFunctionPresenter
import app.view.LocationCallback

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_my.*

class MyFragment : BaseFragment(), LocationCallback, OnRefreshListener {
    private val presenter: MineFunctionPresenter by lazy { MineFunctionPresenter(context!!, this) }
    private val adapter: FunctionAdapter by lazy { FunctionAdapter() }

    // Index 0 opens the profile screen and index 1 the order screen; any other index does nothing.
    class MenuClickListener(private val index: Int, private val fragment: MyFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    fragment.startActivity(Intent(fragment.context, MineInfoActivity::class.java))
                }

                1 -> {
                    fragment.startActivity(Intent(fragment.context, OrderActivity::class.java))
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun initView() {
        refreshLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is used here, since the function list is fetched in one piece
        // without paging.
        refreshLayout.setEnableLoadMore(false)

        val manager = GridLayoutManager(context, 3)
        recyclerview.layoutManager = manager
        recyclerview.adapter = adapter
    }

    override fun initData() {
        tvUserName.text = AppCommon.getUserInfo().nickName
        // Triggers onRefresh, which loads the function grid.
        refreshLayout.autoRefresh()
    }

    override fun initListener() {
        tvUserName.setOnClickListener(MenuClickListener(0, this))
        layout_content?.setOnClickListener(MenuClickListener(1, this))

        adapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.data[position] as FunModel
            // An entry with no URL only shows a toast and does not open anything.
            if (model.url.isEmpty()) {
                ToastUtils.showLong("敬请期待")
                return@setOnItemClickListener
            }
            model.handler!!.handle(context, model, this)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        showLoading()
        YocService.instance.api(presenter.context).listWindowTabs(3)
            .enqueue(RetrofitCallback(MineFunRequestCallback(presenter)))
    }

    override fun onLocationList(list: List<ListByLocationBean>) {
        val funModels = mutableListOf<FunModel>()
        list.forEach {
            val funModel = FunModel()
            funModel.name = it.name
            funModel.strIcon = it.logo

            // jumpType 1 maps three known names to native paths; any other name keeps FunModel's
            // default url. Other jumpType values set neither url nor urlType.
            when (it.jumpType) {
                1 -> {
                    when (it.name) {
                        "我的协议" -> funModel.url = "/mine/proto"
                        "关于我们" -> funModel.url = "/mine/about"
                        "意见反馈" -> funModel.url = "/mine/feed"
                    }
                    funModel.urlType = UrlType.NATIVE
                }

                2 -> {
                    funModel.url = it.jumpUrl
                    funModel.urlType = UrlType.WEB
                }
            }

            funModels.add(funModel)
        }
        // Loading ends only after every entry is converted, and the grid is then replaced as a
        // whole.
        hideLoading()
        refreshLayout.finishRefresh()
        adapter.setNewData(funModels)
    }

    override fun onError(s: String) {
        hideLoading()
        refreshLayout.finishRefresh()
        ToastUtils.showLong(s)
    }
}
