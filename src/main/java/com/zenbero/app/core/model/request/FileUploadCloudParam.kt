package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

// 文件上传参数模型
@Serializable
data class FileUploadCloudParam(
    val fileName: String,           // 文件名
    val fileSuffix: String,         // 文件后缀
    val md5: String,                // 文件MD5值
    val packageName: String? = null // 包名（可选，默认null）
)
