/*
 * Copies a result map from another screen into three of the view model's fields, changing nothing
 * when the state or its value is null.
 */
package com.zenbero.app.feature.platform.replace.view

import androidx.compose.runtime.State
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SystemResultApplier(selectSystemResult: State<*>?, viewModel: ReplacementViewModel) {
    val value = selectSystemResult?.value as Map<String, Any?>?
    if (value != null) {
        @Suppress("UNCHECKED_CAST")
        val map = value as Map<String, Any?>
        // Missing or non-String entries fall back to a fixed label for vipName and to an empty
        // string for the other two keys, so a map holding only vipName clears vipType and
        // requestRemark.
        viewModel._vipTypeName.value = map["vipName"] as? String ?: "选择VIP类型"
        viewModel.vipType.value = map["deviceSpecId"] as? String ?: ""
        viewModel.requestRemark.value = map["mRoomVersionId"] as? String ?: ""
    }
}
