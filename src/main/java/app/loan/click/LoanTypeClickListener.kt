/*
 * Reacts to a tap on a product type row by showing that type's name in the current tab's search
 * label, closing the popup, resetting paging and reloading loans for that type's id.
 */
package app.loan.click

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.zendelia.youxin.app.AppCommon
import com.zendelia.youxin.entity.ProductTypesInfo
import com.zendelia.youxin.fragment.LoansFragment
import app.presenter.LoansPresenter
import ext.listadapter.library.adapter.base.BaseQuickAdapter
import ext.listadapter.library.adapter.base.listener.OnItemClickListener

class LoanTypeClickListener(val fragment:LoansFragment) : OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info:ProductTypesInfo = adapter.data[position] as ProductTypesInfo
        // A tabIndex of 1 picks tvSearch1, and any other value picks tvSearch2.
        val tvSearch:TextView = if (fragment.tabIndex == 1){
            fragment.findCachedView(ViewIds.tvSearch1) as TextView
        }else{
            fragment.findCachedView(ViewIds.tvSearch2) as TextView
        }
        tvSearch.text = info.loanProductTypeName
        fragment.popupWindow!!.dismiss()
        // Paging is reset first, so the pageIndex passed to loadLoans is the reset value.
        fragment.resetPage()
        LoansPresenter.loadLoans(fragment.presenter, fragment.pageIndex,0,
            info.id,AppCommon.getMold(),2)
    }

}
