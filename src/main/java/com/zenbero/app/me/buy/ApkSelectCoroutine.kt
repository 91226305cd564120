/*
 * Suspend step that reads an index from pagerState.j() and passes it, with the context, to the
 * view model's onTabSelected.
 */
package com.zenbero.app.me.buy

import android.content.Context
import androidx.compose.foundation.pager.s0_2
import kotlinx.coroutines.CoroutineScope

internal class ApkSelectCoroutine(private val viewModel: FileUploadSelectApkModel, private val pagerState: s0_2, private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val index = pagerState.j()
        viewModel.onTabSelected(context, index)
    }
}
