/*
 * Computes the formatted cache size with CacheUtils and publishes it on cacheSizeFlow for the
 * settings page to show.
 */
package com.zenbero.app.feature.setting.view

import android.content.Context
import com.zenbero.app.core.utils.CacheUtils
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

suspend fun SettingCacheSizeUpdater(
    viewModel: SettingViewModel,
    context: Context
) {
    val data: String = CacheUtils.formatCacheSize(context)
    viewModel.cacheSizeFlow.value = data
}
