package com.zendelia.youxin.ext

import java.text.DecimalFormat

/** The amount with thousands grouping and no decimals, e.g. 200000 gives "200,000". */
fun Int.formatAmount(): String = DecimalFormat("#,##0").format(this.toLong())
