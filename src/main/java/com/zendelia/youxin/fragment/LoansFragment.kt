/*
 * Shows a paged list of loan products under a two-tab filter popup and opens a detail screen for a
 * tapped product. Each refresh or load-more first requests the product types through YocService,
 * and the fragment handles the results in its ProductListCallback methods. onProductTypesList
 * keeps the types and asks LoansPresenter for loans of the first type at the current page, and
 * onLoanList then fills or extends the adapter. pageIndex is the state shared by these steps:
 * refresh sets it to 1, load-more raises it before the request, and onError lowers it again.
 */
package com.zendelia.youxin.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lee.module_common.base.BaseFragment
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.activity.ProductDetailActivity
import app.adapter.LoanAdapter
import app.adapter.ProductTypeAdapter
import com.zendelia.youxin.app.AppCommon
import dialog.SupplierPopupWindow
import com.zendelia.youxin.entity.LoanInfo
import com.zendelia.youxin.entity.ProductTypesInfo
import app.loan.click.LoanTypeClickListener
import app.loan.click.ResetFilterClickListener
import com.zendelia.youxin.net.YocService
import app.presenter.LoansPresenter
import app.presenter.LoansRequestCallback
import app.view.ProductListCallback

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_home.*

import unnamed.ColorUtil

/**
 * Fragment listing loan products with a two-tab filter popup; refresh and load-more callbacks come
 * from the implemented OnRefreshLoadMoreListener.
 */
class LoansFragment : BaseFragment(), ProductListCallback, OnRefreshLoadMoreListener {
    /**
     * Lazy because context is only available once the fragment is attached; the presenter is built
     * on first use.
     */
    val presenter: LoansPresenter by lazy { LoansPresenter(context!!, this) }
    private val adapter: LoanAdapter by lazy { LoanAdapter() }
    private val menuAdapter: ProductTypeAdapter by lazy { ProductTypeAdapter() }

    @JvmField
    var popupWindow: PopupWindow? = null

    /**
     * One-based page number sent with each loan request.
     */
    var pageIndex = 1
    /**
     * Set to 1 or 2 by the tab listener before the popup opens, recording which filter tab is
     * showing.
     */
    var tabIndex = 1

    private var productTypes = mutableListOf<ProductTypesInfo>()

    private val type = listOf("金额不限", "类型不限")
    private val rate = listOf("金额不限", "500-1000元", "1000-5000元", "5000-10000元", "5000+")

    /**
     * Handles both filter tabs: index 0 is the first tab and index 1 the second, and any other
     * index does nothing. popupWindow must already be created by initView, or the forced unwrap
     * fails.
     */
    class TabClickListener(private val index: Int, private val fragment: LoansFragment) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    fragment.tabIndex = 1
                    fragment.popupWindow!!.showAsDropDown(fragment.layout_search)
                    fragment.tvSearch1.setTextColor(ColorUtil.getColor(R.color.blue))
                    fragment.tvSearch2.setTextColor(ColorUtil.getColor(R.color.color_666666))
                    fragment.ivSearch1.setImageResource(R.mipmap.ic_down)
                    fragment.ivSearch2.setImageResource(R.mipmap.ic_up)
                }

                1 -> {
                    // Reloads the popup list with the product types kept by onProductTypesList, so
                    // it stays empty until a first load succeeds.
                    fragment.menuAdapter.setNewData(fragment.productTypes)
                    fragment.tabIndex = 2
                    fragment.popupWindow!!.showAsDropDown(fragment.layout_search)
                    fragment.tvSearch1.setTextColor(ColorUtil.getColor(R.color.color_666666))
                    fragment.tvSearch2.setTextColor(ColorUtil.getColor(R.color.blue))
                    fragment.ivSearch1.setImageResource(R.mipmap.ic_up)
                    fragment.ivSearch2.setImageResource(R.mipmap.ic_down)
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun initView() {
        tv_title?.visibility = View.VISIBLE
        layout_search?.visibility = View.VISIBLE

        refreshLayout.setOnRefreshLoadMoreListener(this)

        val layoutManager = LinearLayoutManager(context)
        recyclerview.layoutManager = layoutManager

        recyclerview.adapter = adapter

        val view = View.inflate(context, R.layout.popwin_supplier_list, null)
        // The popup fills the screen, and a transparent background together with outside touch
        // lets a tap beyond its content dismiss it.
        popupWindow = SupplierPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val menuRv = view.findViewById<RecyclerView>(R.id.recyclerview)
        val popup_content = view.findViewById<LinearLayout>(R.id.popup_content)

        val layoutManager2 = LinearLayoutManager(context)
        menuRv.layoutManager = layoutManager2
        menuRv.adapter = menuAdapter

        popup_content.setOnClickListener(ResetFilterClickListener(this))

        menuAdapter.setOnItemClickListener(LoanTypeClickListener(this))
    }

    override fun initListener() {
        tvSearch1?.setOnClickListener(TabClickListener(0, this))
        tvSearch2?.setOnClickListener(TabClickListener(1, this))

        adapter.setOnItemClickListener { adapter, _, position ->
            val info = adapter.data[position] as LoanInfo
            startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("product_detail", info))
        }
    }

    /**
     * Resets to the first page and restores the second tab's default label and colours before
     * reloading.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        tvSearch2.text = "类型不限"
        tvSearch2.setTextColor(ColorUtil.getColor(R.color.color_666666))
        ivSearch2.setImageResource(R.mipmap.ic_up)
        requestLoans()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so onLoanList sees the new page; onError lowers it if the
        // request fails.
        ++pageIndex
        requestLoans()
    }

    /** Starts the list over at the first page. */
    fun resetPage() {
        pageIndex = 1
    }

    override fun initData() {
        // Starts the first load by triggering the refresh listener, which calls onRefresh.
        refreshLayout.autoRefresh()
    }

    override fun onProductTypesList(list: List<ProductTypesInfo>) {
        // With no product types there is nothing to filter by, so no loan request is made and
        // loading stops.
        if (list.isEmpty()) {
            hideLoading()
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            return
        }

        productTypes = list.toMutableList()
        // Loans are always requested for the first product type in the list, using the current
        // pageIndex.
        LoansPresenter.loadLoans(presenter, pageIndex, 0, list.first().id, AppCommon.getMold(), 2)
    }

    override fun onLoanList(list: List<LoanInfo>) {
        hideLoading()
        var resultList = mutableListOf<LoanInfo>()
        // The first page shows at most five items: a page of 8 is cut to list[0] through list[4],
        // while a page of 5 or fewer is shown whole.
        if (pageIndex == 1) {
            if (list.size > 5) {
                resultList.add(list[0])
                resultList.add(list[1])
                resultList.add(list[2])
                resultList.add(list[3])
                resultList.add(list[4])
                adapter.setNewData(resultList)
            } else {
                adapter.setNewData(list as MutableList<LoanInfo>)
            }
        } else {
            // Append the page and notify the inserted range, counting the header if present
            adapter.data.addAll(list)
            // Example: with 5 items already shown and 5 new ones, data grows to 10 and the insert
            // starts at 10 - 5 = 5, or 6 with a header.
            val itemCount = adapter.data.size - list.size + (if (adapter.hasHeaderLayout()) 1 else 0)
            adapter.notifyItemRangeInserted(itemCount, list.size)
            // True only when the data was empty before the append, and then the whole list is
            // redrawn.
            if (adapter.data.size == list.size) {
                adapter.notifyDataSetChanged()
            }
        }
        // More pages are allowed only when a full page (the default page size of 5) arrived.
        refreshLayout?.setEnableLoadMore(list.size >= 5)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onError(s: String) {
        // Undoes the page increment from load-more so the next attempt asks for the same page; a
        // failed refresh stays on the first page.
        if (pageIndex > 1) {
            pageIndex--
        }
        hideLoading()
        ToastUtils.showLong(s)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /**
     * Shows the loading state and starts with the product type request; the loan request follows
     * only when types come back.
     */
    private fun requestLoans() {
        showLoading()
        YocService.instance.getProductTypes(presenter.context, LoansRequestCallback(presenter))
    }
}
