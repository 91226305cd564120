/*
 * Invoking it passes the pager's current page index and the held context to the view model's tab
 * selection.
 */
package com.zenbero.app.me.buy

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ApkPageSelectLambda(
    private val viewModel: FileUploadSelectApkModel,
    private val pagerState: PagerState,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The page is read at call time, so the latest settled page is used.
        viewModel.onTabSelected(context, pagerState.currentPage)
    }
}
