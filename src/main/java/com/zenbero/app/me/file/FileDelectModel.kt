package com.zenbero.app.me.file

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Deletion state for the file screen; isDeleting stays true until the launched delete finishes.
 */
class FileDelectModel : ViewModel() {

    var files = mutableStateListOf<FileManagerDTO>()
        private set

    // 当前选中的文件ID集合
    val selectedFiles = mutableStateListOf<Long>()

    // 是否处于选择模式
    var isSelectionMode by mutableStateOf(false)

    // 当前筛选的分类下标
    var selectedCategory by mutableStateOf(0)

    // 正在删除中的文件ID集合
    val deletingIds = mutableStateListOf<Long>()

    // 当前分类选项
    val categories = listOf("全部", "文档", "图片", "应用")

    // 是否正在删除
    var isDeleting by mutableStateOf(false)

    // 删除文件，删除期间 isDeleting 为 true
    fun deleteFiles(
        saveId: Int,
    ) {
        // Set before launch so the UI sees the deleting state before the coroutine starts.
        isDeleting = true
        viewModelScope.launch {
            try {
                deleteFileById(
                    saveId = saveId,
                    viewModel = this@FileDelectModel
                )
            } finally {
                // Runs even if deleteFileById throws or the scope is cancelled, so isDeleting
                // never stays true.
                isDeleting = false
            }
        }
    }
}
