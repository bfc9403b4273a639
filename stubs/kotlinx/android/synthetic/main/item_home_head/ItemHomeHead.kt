// Stand-in for the Kotlin Android Extensions synthetic views of layout item_home_head.
package kotlinx.android.synthetic.main.item_home_head

import androidx.fragment.app.Fragment
import android.widget.TextView
import com.xinxinqianbao.hide.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Found anew each read, while the plugin caches fragment views.
 */
val Fragment.tvAppName get() = SyntheticViews.find<TextView>(this, R.id.tvAppName)
val Fragment.tvLabel get() = SyntheticViews.find<TextView>(this, R.id.tvLabel)
val Fragment.tvMoney get() = SyntheticViews.find<TextView>(this, R.id.tvMoney)
val Fragment.tvRate get() = SyntheticViews.find<TextView>(this, R.id.tvRate)
