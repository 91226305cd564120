package com.zenbero.app.me.file

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

/**
 * Delete cloud-drive files (route `FileDelect`, the shrunk build's `c_2.c`): each category tab lists
 * the drive's files (loaded the first time the tab shows, or by pulling down); the ticked files of
 * the current tab are deleted (DELETE cloud/drive/file) after "是否删除选中文件".
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FileDeleteScreen(navController: NavHostController) {
    val model: FileDelectModel = viewModel()
    val pagerState = rememberPagerState { FileDeleteActions(model, 0)() as Int }
    val scope = rememberCoroutineScope()
    val pullRefreshState = rememberPullRefreshState(model.isDeleting.value, FileSelectionActions(model, pagerState, 0)::invoke)
    LaunchedEffect(pagerState.currentPage) { PageLoadCheck(model, pagerState) }
    Scaffold(
        topBar = { DriveTopBar("删除文件", navController) },
    ) { padding ->
        FileDeleteContent(pullRefreshState, model, pagerState, scope, emptyList<Any>())(padding)
    }
}

/** One tab of the delete page: its files with a check box each. */
@Composable
internal fun FileDeleteList(model: FileDelectModel, files: List<*>, page: Int) {
    DriveFileList(model.deletingIds[page], model.selectedFiles, page, model.isDeleting.value)
}
