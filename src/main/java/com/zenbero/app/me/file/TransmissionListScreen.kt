package com.zenbero.app.me.file

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import theme.AppColors

/**
 * Transfer list of the older upload pipeline (route `TransmissionList`): the files queued in
 * FileUploadUtils.pendingUploads, the first one (the one uploading) with its progress.
 */
@Composable
fun TransmissionListScreen(navController: NavHostController) {
    viewModel<TransmissionListModel>()
    Scaffold(
        topBar = { DriveTopBar("传输列表", navController) },
    ) { padding ->
        if (FileUploadUtils.pendingUploads.isEmpty()) {
            Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) { Text("暂无传输任务", color = AppColors.TextHint) }
        } else {
            LazyColumn(Modifier.padding(padding).fillMaxSize()) {
                items(FileUploadUtils.pendingUploads.size) { index -> BuyItemContent.Item(index) }
            }
        }
    }
}
