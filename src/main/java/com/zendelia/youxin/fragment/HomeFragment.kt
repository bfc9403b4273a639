/*
 * Shows a loan list with a header that features the first loan, and handles pull-to-refresh and
 * load-more. Both gestures end in requestLoanInfo, which first fetches product types. The loans
 * for the first type are then requested in onProductTypesList, and onLoanList fills the adapter
 * and header; these callbacks are overridden here, and onError is also overridden. The shared
 * state is currentPage: onRefresh resets it to 1, onLoadMore raises it, and onError undoes a
 * raise. A click on the header's tvReceive posts a bus event that eventCallBack, subscribed on the
 * main thread, receives.
 */
package com.zendelia.youxin.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.match.CaseInsensitiveMatcher
import app.adapter.LoanAdapter
import app.presenter.HomePresenter
import app.presenter.LoanListCallback
import app.presenter.ProductTypesCallback
import app.view.ExposureCallback
import com.blankj.utilcode.util.ToastUtils
import com.lee.module_common.base.BaseFragment
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.activity.ProductDetailActivity
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.entity.ExposureProductInfo
import com.zendelia.youxin.entity.LoanInfo
import com.zendelia.youxin.entity.ProductTypesInfo
import com.zendelia.youxin.net.YocService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_home_head.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment(), OnRefreshLoadMoreListener, ExposureCallback {

    /**
     * One-based page number sent as the currentPage request parameter; changed only by refresh,
     * load-more and error rollback.
     */
    private var currentPage = 1
    private var adapter: LoanAdapter? = null

    var loanInfo = LoanInfo()
    /**
     * Built on first use, so context!! needs the fragment to be attached when the first request
     * starts.
     */
    private val presenter by lazy { HomePresenter(context!!, this) }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun initView() {

        // Registration is what lets eventCallBack receive events posted by MoreFunClickListener.
        EventBus.getDefault().register(this)
        tv_title?.visibility = View.GONE
        layout_search?.visibility = View.GONE

        refreshLayout.setOnRefreshLoadMoreListener(this)
        val mManager = LinearLayoutManager(context)
        recyclerview.layoutManager = mManager
        adapter = LoanAdapter()
        recyclerview.adapter = adapter

        // The header is inflated on its own so its tvReceive can be kept in receiveTextView for
        // initListener to wire up.
        var loanHeadView = LayoutInflater.from(context).inflate(R.layout.item_home_head, null)
        var tip_layoutView = LayoutInflater.from(context).inflate(R.layout.item_home_food, null)
        receiveTextView = loanHeadView.findViewById(R.id.tvReceive)
        // initListener uses adapter!!, so it must run after this method.
        adapter!!.apply {
            addHeaderView(loanHeadView)
            addFooterView(tip_layoutView)
        }
    }

    fun requestLoanInfo() {
        showLoading()
        // Step one of the chain: the loan request is only made once the product types arrive.
        YocService.getInstance().getProductTypes(presenter.context, ProductTypesCallback(presenter))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Only the first product type is used. An empty type list stops the spinner and both refresh
     * animations without requesting any loans.
     */
    override fun onProductTypesList(list: MutableList<ProductTypesInfo>) {
        if (list.isEmpty()) {
            hideLoading()
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            return
        }
        var map = ArrayMap<String, String>()
        map.put("id", list.first().id)
        map.put("currentPage", currentPage.toString())
        // Page size of 50, matching the full-page test that enables load-more in onLoanList.
        map.put("pageSize", 50.toString())
        map.put("mold", AppCommon.getMold())
        YocService.getInstance().getTextProTypes(presenter.context, map, LoanListCallback(presenter))
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        requestLoanInfo()
    }

    override fun onError(s: String) {
        // Rolls back the page step taken by a load-more that failed, so the next attempt asks for
        // the same page. The counter never goes below the first page.
        if (currentPage > 1) {
            currentPage--
        }
        hideLoading()
        ToastUtils.showLong(s)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onExposureProduct(info: ExposureProductInfo) {
    }

    override fun onLoanList(data: MutableList<LoanInfo>) {

        var list = mutableListOf<LoanInfo>()

        // Example: 7 loans give a list of data[0..2]; 3 loans are shown as they are.
        if (data.size > 3) {
            list.add(data[0])
            list.add(data[1])
            list.add(data[2])
        }
        // The list shows the first three loans, or all of them when there are three or fewer.
        adapter?.setNewData(if (data.size > 3) list else data)

        hideLoading()
        // Load-more stays on only after a full page; 50 loans keep it on, while 37 turn it off.
        refreshLayout?.setEnableLoadMore(data.size >= 50)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        // The header shows the first loan of the list; an empty page leaves it as it was
        loanInfo = data.firstOrNull() ?: return

        tvRate?.text = "${loanInfo.interestRate}%月利率"
        tvLabel?.text = loanInfo.label
        tvMoney?.text = "${loanInfo.maxAmount}"
        tvAppName?.apply {
            text = if (loanInfo.textProName.isEmpty()) "loanInfo.textProName" else loanInfo.textProName
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so it asks for the next page; onError lowers it again if that
        // request fails.
        currentPage++
        requestLoanInfo()
    }

    override fun finishRefresh() {
        // autoRefresh fires onRefresh through the listener set in initView, reloading from page 1.
        refreshLayout.autoRefresh()
    }

    var receiveTextView: TextView? = null
    override fun initListener() {

        // Opens the detail screen with the clicked LoanInfo passed as the product_detail extra.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val info = adapter.data[position] as LoanInfo
            startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("product_detail", info))
        }

        receiveTextView?.setOnClickListener(MoreFunClickListener)

    }

    /**
     * EventBus needs a subscriber method on any registered object; events arrive on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventCallBack(msg: CaseInsensitiveMatcher?) {

    }
}
