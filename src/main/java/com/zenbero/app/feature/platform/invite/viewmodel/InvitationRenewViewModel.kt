/*
 * Holds the state of the renew form: the entered code, the selected device ids with their summary,
 * and the flags that enable submitting. DeviceSelectionCollector fills the selection fields and
 * then writes allSelected. The init block listens to allSelected and recomputes canSubmit from the
 * input and the id list, so the collector must write the ids before allSelected.
 */
package com.zenbero.app.feature.platform.invite.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InvitationRenewViewModel(
    appState: AuthSessionStore,
    internal val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {

    /**
     * Set by DeviceSelectionCollector to whether any device id is selected.
     */
    internal val mutableAllSelected = MutableStateFlow(false)
    val allSelected: StateFlow<Boolean> = mutableAllSelected

    // 当前输入的代码
    internal val mutableInput = MutableStateFlow("")
    val input: StateFlow<String> = mutableInput

    internal val mutableCanSubmit = MutableStateFlow(false)
    val canSubmit: StateFlow<Boolean> = mutableCanSubmit

    // 续期中状态
    internal val mutableRenewing = MutableStateFlow(false)
    val renewing: StateFlow<Boolean> = mutableRenewing

    internal val mutableSummary = MutableStateFlow("请选择云手机")
    val summary: StateFlow<String> = mutableSummary.asStateFlow()

    // 用于存储选中的云手机ID的列表
    internal val mutableDeviceIds = MutableStateFlow(emptyList<String>())
    val deviceIds: StateFlow<List<String>> = mutableDeviceIds.asStateFlow()

    internal val mutableHasSelection = MutableStateFlow(false)
    val hasSelection: StateFlow<Boolean> = mutableHasSelection

    init {
        // 全选状态每次变化时重新计算是否可提交
        viewModelScope.launch {
            // StateFlow skips equal values, so canSubmit is recomputed only when allSelected
            // actually changes, plus once for its initial value.
            allSelected.collect {
                mutableCanSubmit.value =
                    mutableInput.value.isNotEmpty() && mutableDeviceIds.value.isNotEmpty()
            }
        }
    }
}
