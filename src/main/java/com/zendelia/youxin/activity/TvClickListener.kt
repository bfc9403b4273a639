/*
 * Opens IdentityAuth2Activity's popup under the tapped view. Index 0 anchors at tvCard with isCard
 * true, index 1 at tvWld with isCard false, and both list cardOptions. Other indexes throw.
 */
package com.zendelia.youxin.activity

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds

class TvClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (index) {
			0 -> {
				val parent = target as IdentityAuth2Activity
				IdentityAuth2Activity.showPopup(parent, parent.findViewById<View>(ViewIds.tvCard) as TextView, parent.cardOptions, true)
			}
			1 -> {
				val parent = target as IdentityAuth2Activity
				IdentityAuth2Activity.showPopup(parent, parent.findViewById<View>(ViewIds.tvWld) as TextView, parent.cardOptions, false)
			}
			else -> throw NullPointerException()
		}
	}

}
