package com.zenbero.app.me.file

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

/**
 * Transfer list of the older upload pipeline (route `TransmissionList`): the files queued in
 * FileUploadUtils.pendingUploads, the first one (the one uploading) with its progress
 * (FileScreenContent's list, DeviceUiActionHandler 18).
 */
@Composable
fun TransmissionListScreen(navController: NavHostController) {
    viewModel<TransmissionListModel>()
    @Suppress("UNCHECKED_CAST")
    Scaffold(
        topBar = { DriveTopBar("传输列表", navController) },
        content = FileScreenContent.scaffoldContent as @Composable (PaddingValues) -> Unit,
    )
}
