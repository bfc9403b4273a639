// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xinxinqianbao.hide.R

val Activity.bottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
