/*
 * Both indexes call IdentityAuth3Activity.onBackPressed, so back and go behave alike; other
 * indexes throw.
 */
package com.zendelia.youxin.activity

import android.view.View

class BackClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (index) {
			0 -> (target as IdentityAuth3Activity).onBackPressed()
			1 -> (target as IdentityAuth3Activity).onBackPressed()
			else -> throw NullPointerException()
		}
	}

}
