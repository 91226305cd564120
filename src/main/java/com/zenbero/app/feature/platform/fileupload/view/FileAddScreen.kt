/*
 * Lets the user tick items in three pager tabs and submit them. Each tab pairs an item list flow
 * with a flow of selected indices. The indices are mapped to items to build the tab's key set. A
 * tap looks up the item's index and toggles it in the model. Page changes reach the model through
 * a snapshotFlow, and system-picker URIs go to OnUriClickReference. The model's permission flag
 * opens a dialog that can open the all-files-access settings page, and retryLoad runs when that
 * page returns.
 */
package com.zenbero.app.feature.platform.fileupload.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import file.transfer.FileInfo
import kotlinx.coroutines.flow.drop
import theme.AppColors

/**
 * Pick files to upload (route `file/add`): installed apps, APKs found on storage, images; the ticked
 * ones of the current tab, or files from the system picker (文件浏览器), go to UploadManager and the
 * upload list (file/upload). The storage tab asks for all-files access when it lacks it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileAddScreen(viewModel: FileAddViewModel) {
    val context = LocalContext.current
    // step sets the pager's first page and the highlighted tab.
    val step by viewModel.currentStepFlow.collectAsState()
    val apps by viewModel.recentFilesFlow.collectAsState()
    val apks by viewModel.searchResultsFlow.collectAsState()
    val images by viewModel.selectedFilesFlow.collectAsState()
    // These three flows hold indices into the lists above, not items. For example, apps [a, b, c]
    // with appIds [2, 5] gives the key set {c}, because getOrNull drops 5.
    val appIds by viewModel.ignoredPathsFlow.collectAsState()
    val apkIds by viewModel.checkedPathsFlow.collectAsState()
    val imageIds by viewModel.selectedUrisFlow.collectAsState()
    val askStorage by viewModel.permissionRequestedFlow.collectAsState()
    // The pager reads step only on first composition and always has three pages.
    val pagerState = rememberPagerState(step) { 3 }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), OnUriClickReference(viewModel))
    // The result code is ignored, so retryLoad runs however the user leaves the settings page.
    val settings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.retryLoad() }
    // Page 0 is loaded by the model itself; a later page loads the first time it is shown.
    LaunchedEffect(pagerState) { snapshotFlow { pagerState.currentPage }.drop(1).collect(UpdateTabByPageReference(viewModel)) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("添加文件", fontSize = 18.sp) },
            navigationIcon = { TextButton(onClick = AddBackClickReference(viewModel)) { Text("返回", color = AppColors.TextPrimary) } },
            actions = { TextButton(onClick = { picker.launch("*/*") }) { Text("文件浏览器", color = AppColors.TextPrimary) } },
        )
    }) { padding ->
        Column(Modifier.padding(padding)) {
            // onTabClick does nothing, so the model learns of tab changes only through the page
            // flow collected above. indexOf finds the first equal item, so when two entries are
            // equal, only the first one is toggled.
            FileUploadScreenContent(
                selectedTabIndex = step,
                onTabClick = {},
                coroutineScope = rememberCoroutineScope(),
                pagerState = pagerState,
                firstTabKeys = appIds.mapNotNull(apps::getOrNull).toSet(),
                secondTabKeys = apkIds.mapNotNull(apks::getOrNull).toSet(),
                thirdTabKeys = imageIds.mapNotNull(images::getOrNull).toSet(),
                onUploadClick = OnSubmitReference(viewModel),
                tabContent = { item ->
                    if (item is FileInfo) {
                        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                            // A null appName falls back to the file path.
                            Text(item.appName ?: item.filePath, color = AppColors.TextPrimary)
                            // formatFileSize turns the byte count into a short readable size with
                            // a unit such as KB or MB.
                            Text(Formatter.formatFileSize(context, item.fileSize), color = AppColors.TextHint, fontSize = 12.sp)
                        }
                    } else {
                        // Any item that is not a FileInfo is cast to Uri, and the cast throws if
                        // it is neither.
                        AsyncImage(item as Uri, contentDescription = null, modifier = Modifier.padding(4.dp).size(96.dp))
                    }
                },
                firstTabItems = apps,
                onFirstTabItemClick = { ToggleAppSelectionReference(viewModel)(apps.indexOf(it)) },
                secondTabItems = apks,
                onSecondTabItemClick = { TogglePackageSelectionReference(viewModel)(apks.indexOf(it)) },
                thirdTabItems = images,
                onThirdTabItemClick = { ToggleImageSelectionReference(viewModel)(images.indexOf(it)) },
            )
        }
    }
    // 去设置 clears the flag itself. Cancel and outside taps go through
    // DismissDiskPermissionReference. Below API 30, confirming only clears the flag, so no
    // settings page opens and retryLoad does not run.
    if (askStorage) {
        AlertDialog(
            onDismissRequest = DismissDiskPermissionReference(viewModel),
            title = { Text("需要文件访问权限") },
            text = { Text("扫描设备上的安装包需要允许访问所有文件") },
            dismissButton = { TextButton(onClick = DismissDiskPermissionReference(viewModel)) { Text("取消") } },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.permissionRequested.value = false
                    // The all-files-access settings page exists only from API 30.
                    if (Build.VERSION.SDK_INT >= 30) settings.launch(Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"))
                }) { Text("去设置") }
            },
        )
    }
}
