/*
 * Holds Compose state for a selectable item list, with no methods: the index, item, double loading
 * value and phone text are all set by callers, who must keep selectedIndex and selectedItem in
 * step.
 */
package com.zenbero.app.me.buy

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class MobileRenewalModel : ViewModel() {
    val items = mutableStateOf<List<Any>>(emptyList())

    // 当前选中的项目索引（无选择时为 -1）
    val selectedIndex = mutableStateOf<Int>(-1)

    // 当前选中的项对象，若无选中则为 null
    val selectedItem = mutableStateOf<Map<String, Any?>?>(null)

    val loadingState: MutableDoubleState = mutableDoubleStateOf(0.0)

    val phoneNumber = mutableStateOf("")

}
