/*
 * Applies a display-mode choice. It sets displayModeState to the index, writes the index to
 * MmkvStore under selectDisplayModeTypeKey, and then sets dialogState to false.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class HideDisplayModeRef(private val receiver: Any?) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val viewModel = receiver as HomeViewModel
        viewModel.displayModeState.value = index
        MmkvStore.store.encode("selectDisplayModeTypeKey", index)
        viewModel.dialogState.value = false
    }
}
