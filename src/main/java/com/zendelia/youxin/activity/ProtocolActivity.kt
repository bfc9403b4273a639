/*
 * Lists four fixed agreement entries in a vertical list and runs an entry's own handler when its
 * row is tapped.
 */
package com.zendelia.youxin.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lee.module_common.base.BaseActivity
import com.xinxinqianbao.hide.R
import app.ui.ids.FunModel
import com.zendelia.youxin.UrlType
import app.adapter.ConvertDelegateAdapter
import app.webview.WebUrls
import app.match.CaseInsensitiveMatcher
import kotlinx.android.synthetic.main.activity_protocol.*

/**
 * 我的--协议
 */
@Route(path = "/mine/proto")
class ProtocolActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_protocol
    // Rows use item_protocol and ProtocolItemBinder, which fills only tvName from each FunModel.
    private val adapter by lazy { ConvertDelegateAdapter(R.layout.item_protocol, ProtocolItemBinder()) }
    override fun initListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as FunModel).let {
                // The tapped item is cast to FunModel; an entry whose handler is null does nothing
                // on tap.
                it.handler?.handle(this, it, null)
            }
        }
    }

    override fun initView() {
        tvTitle.text = "我的协议"
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = adapter
    }

    override fun initData() {
        // The entries are built here, each pointing at a WebUrls address with UrlType.WEB, so the
        // list needs no request.
        val list = mutableListOf(
            FunModel(201, "《用户注册服务协议》",1,
                "", WebUrls.agreementUrl,
                UrlType.WEB, false, null, 128),
            FunModel(202, "《隐私政策》",1,
                "", WebUrls.privacyUrl,
                UrlType.WEB, false, null, 128),
            FunModel(203, "《个人信息授权申明》",1,
                "", WebUrls.authorizationUrl,
                UrlType.WEB, false, null, 128),
            FunModel(204, "《贷款知情书》",1,
                "", WebUrls.loanAgreementUrl,
                UrlType.WEB, false, null, 128)
        )
        adapter.setNewData(list)
    }

    // No messages are handled on this screen.
    override fun onEvent(msg: CaseInsensitiveMatcher) {
    }

    class ProtocolItemBinder : ConvertDelegateAdapter.ConvertCallback<FunModel> {
        override fun convert(holder: BaseViewHolder, item: FunModel) {
            holder.setText(R.id.tvName, item.name)
        }
    }
}
