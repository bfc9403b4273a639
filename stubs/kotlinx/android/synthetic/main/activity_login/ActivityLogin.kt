// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_login.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.xinxinqianbao.hide.R

/**
 * Each read calls findViewById again, while the plugin caches views.
 */
val Activity.tvLogin get() = findViewById<TextView>(R.id.tvLogin)
val Activity.etPhone get() = findViewById<EditText>(R.id.etPhone)
val Activity.etCode get() = findViewById<EditText>(R.id.etCode)
val Activity.tvSend get() = findViewById<TextView>(R.id.tvSend)
val Activity.tvPro1 get() = findViewById<TextView>(R.id.tvPro1)
val Activity.tvPro2 get() = findViewById<TextView>(R.id.tvPro2)
