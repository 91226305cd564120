/*
 * Stores a non-null PackageInfo on the view model for the version check; a null one keeps the
 * previous value.
 */
package com.zenbero.app.feature.setting.view

import android.content.pm.PackageInfo
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

suspend fun PackageInfoUpdater(
    packageInfo: PackageInfo?,
    viewModel: SettingViewModel
) {
    if (packageInfo!=null) {
        viewModel.packageInfo=packageInfo
    }
}
