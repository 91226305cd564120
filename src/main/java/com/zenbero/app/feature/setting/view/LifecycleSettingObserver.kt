/*
 * Loads the stored transparency choice into the view model each time the owner reaches RESUMED, so
 * a change made elsewhere shows up on return.
 */
package com.zenbero.app.feature.setting.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.setting.SettingDefaults

suspend fun LifecycleSettingObserver(
    lifecycleOwner: LifecycleOwner,
    viewModel: SettingViewModel
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so the calling coroutine does not
    // return before then.
    lifecycleOwner.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.RESUMED
    ) {
        // The stored value is an index into SettingDefaults.alphaOptions, and 0 is used when
        // nothing is stored.
        val storedIndex = MmkvStore.store.decodeInt("SphereAlphaModelCacheAlphaKey", 0)
        // Out-of-range stored indexes fall back to the first option
        val index = if (storedIndex >= 0 && storedIndex < SettingDefaults.alphaOptions.size) storedIndex else 0
        viewModel.transparencyFlow.value = SettingDefaults.alphaOptions[index]
    }
}
