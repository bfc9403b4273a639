// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_product_detail.
package kotlinx.android.synthetic.main.activity_product_detail

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.xinxinqianbao.hide.R

/**
 * Each property calls findViewById on every read, where the Kotlin Android Extensions plugin keeps
 * a per-activity view cache.
 */
val Activity.ivLogo get() = findViewById<ImageView>(R.id.ivLogo)
val Activity.tvAppName get() = findViewById<TextView>(R.id.tvAppName)
val Activity.tvLabel get() = findViewById<TextView>(R.id.tvLabel)
val Activity.tvDes get() = findViewById<TextView>(R.id.tvDes)
val Activity.tvMoney get() = findViewById<TextView>(R.id.tvMoney)
val Activity.etMoney get() = findViewById<EditText>(R.id.etMoney)
val Activity.tvInterest get() = findViewById<TextView>(R.id.tvInterest)
val Activity.etTime get() = findViewById<EditText>(R.id.etTime)
val Activity.tvRate get() = findViewById<TextView>(R.id.tvRate)
val Activity.tvNum get() = findViewById<TextView>(R.id.tvNum)
val Activity.tvCondition get() = findViewById<TextView>(R.id.tvCondition)
val Activity.tvOrg get() = findViewById<TextView>(R.id.tvOrg)
val Activity.xieyi_img get() = findViewById<CheckBox>(R.id.xieyi_img)
val Activity.tvPro1 get() = findViewById<TextView>(R.id.tvPro1)
val Activity.tvPro2 get() = findViewById<TextView>(R.id.tvPro2)
val Activity.tvNext get() = findViewById<TextView>(R.id.tvNext)
