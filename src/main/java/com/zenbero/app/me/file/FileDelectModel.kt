/*
 * Holds Compose-observable state for a file deletion screen, mostly keyed by page index, and
 * starts deletion work in viewModelScope, so that work is cancelled when the model is cleared.
 */
package com.zenbero.app.me.file

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FileDelectModel : ViewModel() {

    // 每页的选中下标
    val selectedFiles = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    // 每页是否全选
    val uploadQueue = mutableStateMapOf<Int, Boolean>()

    // 是否处于选择模式
    var isSelectionMode by mutableStateOf(false)

    // 当前筛选的分类下标
    var selectedCategory by mutableStateOf(0)

    // 每页的文件列表（cloud/drive/file）
    val deletingIds = mutableStateMapOf<Int, List<Map<String, Any?>>?>()

    // 当前分类选项
    val categories = listOf("全部", "文档", "图片", "应用")

    // 是否正在删除
    val isDeleting = mutableStateOf(false)

    // 是否显示删除确认弹窗
    val showDeleteDialog = mutableStateOf(false)

    // 删除文件，删除期间 isDeleting 为 true
    fun deleteFiles(
        saveId: Int,
    ) {
        // Set before launching, so the flag is already true when this call returns, not only once
        // the coroutine starts.
        isDeleting.value = true
        viewModelScope.launch {
            try {
                loadDeletingPage(saveId)
            } finally {
                // In finally, so the flag is cleared whether loadDeletingPage returns, throws or
                // is cancelled.
                isDeleting.value = false
            }
        }
    }

    // 删除当前页选中的文件（"是否删除选中文件" 确认后）
    fun deleteSelected(page: Int) {
        // Selection mode is switched off right away, before the coroutine that receives this model
        // and the page runs.
        isSelectionMode = false
        viewModelScope.launch { DeleteFilesCoroutine(this@FileDelectModel, page)() }
    }
}
