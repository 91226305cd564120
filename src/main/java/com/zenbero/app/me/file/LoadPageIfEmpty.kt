/*
 * When the pager's current page has no cached upload tasks, sets the dialog flag, records the page
 * in selectedCount and launches LoadFilesPageLambda for it.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun FileUploadModel.loadPageIfEmpty(pagerState: PagerState) {
            val page = pagerState.currentPage
            // A missing entry counts as empty too, since null is not false.
            if (uploadTasks[page]?.isEmpty() != false) {
                showDialog.value = true
                //去完成请求任务
                val selectedPage = pagerState.currentPage
                selectedCount = selectedPage
                showDialog.value = true
                viewModelScope.launch {
                    LoadFilesPageLambda(selectedPage, this@loadPageIfEmpty)()
                }
            }
}
