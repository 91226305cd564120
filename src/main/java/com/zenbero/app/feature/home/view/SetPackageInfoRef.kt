/*
 * Callback that stores the given PackageInfo in the HomeViewModel's packageInfo property; its type
 * matches PackageInfoLoader's setPackageInfo parameter.
 */
package com.zenbero.app.feature.home.view

import android.content.pm.PackageInfo
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class SetPackageInfoRef(
    private val viewModel: HomeViewModel
) : (PackageInfo) -> Unit {

    override fun invoke(t: PackageInfo) {
        viewModel.packageInfo = t
    }
}
