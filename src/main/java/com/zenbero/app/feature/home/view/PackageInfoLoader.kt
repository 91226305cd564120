/*
 * Suspend block taking a CoroutineScope: when built with a non-null PackageInfo it hands it to
 * setPackageInfo; with null it does nothing.
 */
package com.zenbero.app.feature.home.view

import android.content.pm.PackageInfo
import kotlinx.coroutines.CoroutineScope

class PackageInfoLoader(
    private val packageInfo: PackageInfo?,
    private val setPackageInfo: (PackageInfo) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        packageInfo?.let { setPackageInfo(it) }
    }
}
