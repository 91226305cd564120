package com.zenbero.app.me.file

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * Upload screen state only; all fields are set from outside.
 */
class FileUploadModel : ViewModel() {
    // 分类参数
    val categories = listOf("全部", "文档", "图片", "应用")

    // 文件列表
    val files = mutableStateListOf<FileManagerDTO>()

    // 上传结果数据
    val resultList = mutableStateListOf<FileUploadResultDTO>()

    // 当前选中的文件ID集合
    private val selectedFiles = mutableStateListOf<Long>()

    // 当前选中的分类
    var selectedCategory by mutableStateOf("全部")

    // 当前搜索关键字
    var keyword by mutableStateOf("")

    // 进度条参数
    var progress by mutableStateOf(0.0)
    /**
     * Compose state, so changing it recomposes views that read the upload flag.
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
