package com.zenbero.app.setting

import android.content.Context
import com.zenbero.app.core.utils.CacheUtils
import com.zenbero.app.getMmkv
import kotlinx.coroutines.CoroutineScope

class LoadCacheSizeAndAlphaAction(val viewModel: AppSettingModel, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sums the internal and external app cache directories into one byte count before
        // formatting.
        // The external cache directory is null when shared storage is unavailable; its size is
        // then left out.
        viewModel.cacheSize.value = CacheUtils.formatCacheSize(context)
        // An unset key reads as 0, so the first alpha option is shown by default. Any stored value
        // must be a valid index into alphaOptions.
        getMmkv().getInt("SphereAlphaModelCacheAlphaKey", 0).run {
            viewModel.backgroundMode.value = SettingDefaults.alphaOptions[this]
        }
    }
}
