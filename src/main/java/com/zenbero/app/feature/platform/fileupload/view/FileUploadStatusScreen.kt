/*
 * Lists the tasks from the model's status flow. Each row shows a name, a status label and a
 * progress bar, and passes row taps and delete taps to the model's click references. The effect
 * that starts uploads is keyed on the task count. It re-runs when tasks are added or removed, but
 * not when only status or progress changes. It receives the State object itself rather than a
 * snapshot of the list.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import file.transfer.Completed
import file.transfer.Failed
import file.transfer.UploadCheckpoint
import file.transfer.UploadStatus
import theme.AppColors

/**
 * The newer pipeline's upload list (route `file/upload`): UploadManager's tasks with their progress;
 * opening it starts the queued ones (StartUploadsContinuation); a tap pauses an uploading task or
 * resumes a paused one; 删除 cancels and removes a task.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileUploadStatusScreen(viewModel: FileUploadStatusViewModel) {
    // The State is kept rather than delegated so it can be handed to StartUploadsContinuation.
    val tasks = viewModel.uploadStatusFlow.collectAsState()
    // Keyed on size: if one task is removed and another added between recompositions, the size is
    // the same and the effect does not re-run.
    LaunchedEffect(tasks.value.size) { StartUploadsContinuation(viewModel, tasks)() }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("上传列表", fontSize = 18.sp) },
            navigationIcon = { TextButton(onClick = StatusBackClickReference(viewModel)) { Text("返回", color = AppColors.TextPrimary) } },
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize()) {
            // Keys by id keep each row tied to its task when the list reorders. LazyColumn throws
            // if two tasks share an id.
            items(tasks.value, key = { it.id }) { task ->
                Row(Modifier.fillMaxWidth().clickable { OnMultiClickReference(viewModel)(task) }.padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // The name falls back to fileName, then to filePath.
                        Text(task.appName ?: task.fileName ?: task.filePath, color = AppColors.TextPrimary)
                        val status = task.status
                        // The first matching type wins. Any status of none of these four types,
                        // including null, shows 等待上传. Failed shows its own error text, such as
                        // 获取上传凭证失败.
                        Text(when (status) {
                            is UploadStatus -> "上传中"
                            is UploadCheckpoint -> "已暂停"
                            is Completed -> "上传成功"
                            is Failed -> status.error
                            else -> "等待上传"
                        }, color = AppColors.TextHint, fontSize = 12.sp)
                        // The lambda is read when the bar is drawn. A progress of 0.5 fills half
                        // the bar.
                        LinearProgressIndicator(progress = { task.progress }, modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = AppColors.Accent)
                    }
                    // The delete button sits inside the clickable row, and a tap on it runs only
                    // the delete reference.
                    TextButton(onClick = { OnDeleteClickReference(viewModel)(task) }) { Text("删除", color = AppColors.TextSecondary) }
                }
            }
        }
    }
}
