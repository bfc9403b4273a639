// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_auth_identity.
package kotlinx.android.synthetic.main.activity_auth_identity

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.xinxinqianbao.hide.R

val Activity.tvGo get() = findViewById<TextView>(R.id.tvGo)
val Activity.etName get() = findViewById<EditText>(R.id.etName)
val Activity.etCard get() = findViewById<EditText>(R.id.etCard)
