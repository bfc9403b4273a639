// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_order.
package kotlinx.android.synthetic.main.activity_order

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import net.lucode.hackware.magicindicator.MagicIndicator
import com.xinxinqianbao.hide.R

val Activity.magicIndicator get() = findViewById<MagicIndicator>(R.id.magicIndicator)
val Activity.recyclerview get() = findViewById<RecyclerView>(R.id.recyclerview)
