// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_protocol.
package kotlinx.android.synthetic.main.activity_protocol

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.xinxinqianbao.hide.R

val Activity.recyclerview get() = findViewById<RecyclerView>(R.id.recyclerview)
