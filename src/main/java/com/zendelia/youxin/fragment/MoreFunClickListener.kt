/*
 * Shared click listener that posts a CaseInsensitiveMatcher tagged TAG_HOME_MORE_FUN to the
 * default EventBus, whichever view was clicked.
 */
package com.zendelia.youxin.fragment

import android.view.View
import app.match.CaseInsensitiveMatcher
import org.greenrobot.eventbus.EventBus

object MoreFunClickListener : View.OnClickListener {

    override fun onClick(v: View) {

        EventBus.getDefault().post(CaseInsensitiveMatcher("TAG_HOME_MORE_FUN"))
    }




}
