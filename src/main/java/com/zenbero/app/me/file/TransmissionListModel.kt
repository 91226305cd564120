/*
 * Sets FileUploadUtils.onQueueEmpty to null when this ViewModel is cleared.
 */
package com.zenbero.app.me.file

import androidx.lifecycle.ViewModel

class TransmissionListModel : ViewModel() {

    /**
     * ViewModel结束时清理资源
     */
    override fun onCleared() {
        // 清除队列无任务回调函数引用
        FileUploadUtils.onQueueEmpty = null
    }
}
