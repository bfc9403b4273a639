// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_my.
package kotlinx.android.synthetic.main.fragment_my

import androidx.fragment.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xinxinqianbao.hide.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Looked up anew on each read, while the plugin caches them per fragment.
 */
val Fragment.tvUserName get() = SyntheticViews.find<TextView>(this, R.id.tvUserName)
val Fragment.layout_content get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_content)
val Fragment.refreshLayout get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)
val Fragment.recyclerview get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerview)
