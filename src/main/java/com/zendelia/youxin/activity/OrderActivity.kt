/*
 * Shows the user's loan application records in one list that three tabs filter. initView sends a
 * single request for page 1 (10 items) through a callback built on the presenter, and the parsed
 * records come back to this activity's ApplyRecordCallback methods. onApplyRecordList keeps only
 * type 2 records and sorts them into three lists. showTab then hands one of those lists to the one
 * shared adapter. Tapping a row opens OrderDetailActivity with the tapped record as the
 * "product_detail" extra.
 */
package com.zendelia.youxin.activity

import android.content.Intent
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ConvertDelegateAdapter
import app.listener.OrderNavigatorAdapter
import app.match.CaseInsensitiveMatcher
import app.network.RetrofitCallback
import app.presenter.OrderListCallback
import app.presenter.OrderPresenter
import app.view.ApplyRecordCallback
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.entity.ApplyRecordBean
import com.zendelia.youxin.net.YocService
import com.zendelia.youxin.ext.formatAmount
import kotlinx.android.synthetic.main.activity_order.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.ColorUtil

class OrderActivity : BaseActivity(), ApplyRecordCallback {

    /**
     * Indexed by tab position, so the order must match the cases in showTab.
     */
    val tabTitles = arrayListOf("全部订单", "待完成", "已完成")
    val allRecords = mutableListOf<ApplyRecordBean>()
    /**
     * Holds records whose result is 0, the value the row binding labels as under review.
     */
    val reviewingRecords = mutableListOf<ApplyRecordBean>() //审核中
    /**
     * Holds every kept record whose result is not 0.
     */
    val completedRecords = mutableListOf<ApplyRecordBean>()//已完成
    private val presenter: OrderPresenter by lazy { OrderPresenter(this, this) }
    override fun getLayoutId(): Int = R.layout.activity_order
    override fun initListener() {
        // The click reads the adapter's current data, so position refers to whichever tab list
        // showTab last set.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.data[position] as ApplyRecordBean
            if (item.type == 1) {
                ToastUtils.showLong("贷款正在审核中....")
            } else {
                startActivity(
                    Intent(
                        this@OrderActivity,
                        OrderDetailActivity::class.java
                    ).putExtra("product_detail", item)
                )
            }
        }
    }


    override fun initView() {

        // Adjust mode spreads the tab titles across the indicator's width.
        magicIndicator.navigator = CommonNavigator(this).apply {

            isAdjustMode = true
            adapter = OrderNavigatorAdapter(this@OrderActivity)

        }

        recyclerview.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.adapter = adapter


        val params = ArrayMap<String, String>()
        params["currentPage"] = "1"
        params["pageSize"] = "10"
        // The mold value comes from AppCommon and goes out with the page parameters on every
        // request.
        params["mold"] = AppCommon.getMold()
        OrderListCallback(presenter).let {
            YocService.getInstance().api(presenter.context).getUserApplyRecords(params).enqueue(RetrofitCallback(it))
        }

    }

    /**
     * One adapter serves all three tabs; each tab only swaps its data list.
     */
    private val adapter by lazy {
        ConvertDelegateAdapter<ApplyRecordBean>(
            R.layout.item_order,
            object : ConvertDelegateAdapter.ConvertCallback<ApplyRecordBean> {
                override fun convert(helper: BaseViewHolder, item: ApplyRecordBean)  {

                    helper
                        .setText(R.id.tvAppName, item.textProName)
                        .setText(R.id.tvMoney, item.maxAmount.formatAmount())
                        .setText(
                            R.id.tvTime,
                            TimeUtils.date2String(
                                TimeUtils.string2Date(item.applyDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ")
                            )

                        )
                        .setText(R.id.tvLimit, "期限：${item.textData}个月")
                    // This is the same result test used for the bucket lists: 0 shows the orange
                    // "under review" label, and any other value shows the green "completed" label.
                    if (item.result == 0) helper.setText(R.id.tvType, "正在审核")
                        .setBackgroundColor(R.id.tvType, ColorUtil.getColor(R.color.color_FF975C))
                    else helper.setText(R.id.tvType, "已完成")
                        .setBackgroundColor(R.id.tvType, ColorUtil.getColor(R.color.color_83D890))


                    val options: RequestOptions = RequestOptions()
                        .placeholder(R.mipmap.ic_app_logo_place)
                        .error(R.mipmap.ic_app_logo_place)
                        .fitCenter()
                        .transform(RoundedCorners(8))
                    Glide.with(this@OrderActivity)
                        .load(StringBuilder().apply {
                            // A logo path that does not start with "http" is treated as relative
                            // and gets the image host prefix; the "http" check also matches
                            // "https" URLs.
                            if (!item.textProLogo.startsWith("http")) append(AppCommon.getImageAddress())
                            append(item.textProLogo)
                        }.toString())
                        .apply(options)
                        .into(helper.getView<ImageView>(R.id.ivLogo))

                }


            }
        )
    }

    override fun initData() {
    }

    override fun onError(error: String) {
    }

    override fun onApplyRecordList(result: List<ApplyRecordBean>) {
        result.forEach {
            // Every record's term is overwritten with "12". The detail screen later parses this
            // value as the month count in its interest calculation.
            it.textData = "12"
            // Records of any type other than 2 are dropped from all three lists.
            if (it.type == 2) {
                allRecords.add(it)
                if (it.result == 0) reviewingRecords.add(it) else completedRecords.add(it)
            }
        }
        // Results are appended to whatever the lists already hold, so a second response would
        // duplicate entries.
        showTab(0)
    }


    /**
     * A position outside 0 to 2 returns early and leaves both the list and the title unchanged.
     */
    fun showTab(position: Int) {
        val adapter: ConvertDelegateAdapter<ApplyRecordBean>
        when (position) {
            0 -> {
                adapter = this.adapter
                adapter.setNewData(allRecords)
            }
            1 -> {
                adapter = this.adapter
                adapter.setNewData(reviewingRecords)
            }
            2 -> {
                adapter = this.adapter
                adapter.setNewData(completedRecords)
            }
            else -> return
        }
        tvTitle.text = tabTitles[position]
    }

    override fun onEvent(event: CaseInsensitiveMatcher) {
    }
}
