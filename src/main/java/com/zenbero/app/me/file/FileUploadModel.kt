/*
 * Holds the state of a file upload screen: per-page file lists and selected indexes, category and
 * keyword filters, progress and mode flags. It has no methods, so callers read and write these
 * fields directly.
 */
package com.zenbero.app.me.file

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * selectedCount is a plain var, so Compose does not recompose when it changes. The delegated
 * states do trigger recomposition.
 */
class FileUploadModel : ViewModel() {
    // 分类参数
    val categories = listOf("全部", "文档", "图片", "应用")

    // 每页的文件列表（cloud/drive/file）
    val uploadTasks = mutableStateMapOf<Int, List<Map<String, Any?>>>()

    // 每页选中的文件下标
    val selectedFiles = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    // 当前选中的分类
    var selectedCategory by mutableStateOf("全部")

    // 当前搜索关键字
    var keyword by mutableStateOf("")

    // 进度条参数
    var progress by mutableStateOf(0.0)
    /**
     * progress starts at 0.0 and is a Double, so callers assign values like 0.5 rather than Ints.
     */
    var isUploading by mutableStateOf(false)

    // 是否全选
    var isSelectAll by mutableStateOf(false)

    // 选中文件数量
    var selectedCount = 0

    // 是否处于编辑模式
    var isEditMode by mutableStateOf(false)

    // 控制是否显示弹窗
    var showDialog = mutableStateOf(false)
}
