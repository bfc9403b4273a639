// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_home.
package kotlinx.android.synthetic.main.fragment_home

import androidx.fragment.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xinxinqianbao.hide.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each read looks the view up again through SyntheticViews.find, while the plugin caches fragment
 * views until onDestroyView.
 */
val Fragment.tv_title get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
val Fragment.layout_search get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_search)
val Fragment.tvSearch1 get() = SyntheticViews.find<TextView>(this, R.id.tvSearch1)
val Fragment.tvSearch2 get() = SyntheticViews.find<TextView>(this, R.id.tvSearch2)
val Fragment.ivSearch1 get() = SyntheticViews.find<ImageView>(this, R.id.ivSearch1)
val Fragment.ivSearch2 get() = SyntheticViews.find<ImageView>(this, R.id.ivSearch2)
val Fragment.refreshLayout get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)
val Fragment.recyclerview get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerview)
