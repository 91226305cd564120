/*
 * Effect that makes the view-model's selected device IDs equal to ids whenever the view-model or
 * the ids list changes.
 */
package com.zenbero.app.me.file

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Replaces the selected device IDs with the given ones.
 */
@Composable
fun PushFileReplaceIdsEffect(viewModel: PushFileSelectDeviceModel, ids: List<String>) {
    val resolvedViewModel = viewModel
    val nextIds = ids
    LaunchedEffect(resolvedViewModel, nextIds) {
        // Clearing first replaces earlier picks rather than merging with them.
        resolvedViewModel.selectedDeviceIds.clear()
        resolvedViewModel.selectedDeviceIds.addAll(nextIds)
    }
}
