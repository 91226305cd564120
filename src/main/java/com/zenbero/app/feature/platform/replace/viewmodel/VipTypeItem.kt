package com.zenbero.app.feature.platform.replace.viewmodel

/** A rental period parsed from the back-stack data, e.g. 月租 of 30 days. */
data class VipTypeItem(val name: String, val days: Int)
