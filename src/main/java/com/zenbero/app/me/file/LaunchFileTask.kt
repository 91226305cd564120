/*
 * Launches a coroutine in viewModelScope that passes this model to refreshCloudCapacity.
 */
package com.zenbero.app.me.file

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun FileUploadModel.launchFileTask() {
                viewModelScope.launch {
                    refreshCloudCapacity(this@launchFileTask)
                }
}
