package com.zenbero.app.me.buy

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.core.component.dialog.ConfirmDialog
import com.zenbero.app.me.file.CategoryTabs
import com.zenbero.app.me.file.DriveButton
import com.zenbero.app.me.file.DriveTopBar
import java.io.File
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The older pipeline's picker (route `FileUploadSelectApk`, ComposeHelpers.ApkSelectScreen / FileUploadPage):
 * tabs 本机应用 / 安装包 / 图片 (each loaded once), ticked entries -> 上传; 文件浏览器 picks any file.
 */
@Composable
fun FileUploadSelectApkScreen(navController: NavHostController, model: FileUploadSelectApkModel?) {
    val vm = model ?: viewModel()
    val context = LocalContext.current
    val pagerState = rememberPagerState { vm.tabTitles.size }
    val scope = rememberCoroutineScope()
    LaunchedEffect(pagerState.currentPage) { vm.onTabSelected(context, pagerState.currentPage) }
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { vm.onFilePicked(it, context, navController) }
    // The list is reloaded whenever Settings returns, granted or not.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vm.onTabSelected(context, pagerState.currentPage)
    }
    Scaffold(topBar = {
        DriveTopBar("上传文件", navController, actions = {
            TextButton(onClick = { pickLauncher.launch("*/*") }) { Text("文件浏览器", color = AppColors.TextPrimary) }
        })
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            CategoryTabs(vm.tabTitles, pagerState) { scope.launch { pagerState.animateScrollToPage(it) } }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                val (entries, selected) = when (page) {
                    0 -> vm.localApps.value.map { it.path } to vm.selectedApps
                    1 -> vm.apkFiles.value.map { it.path } to vm.selectedApkFiles
                    else -> vm.images.value.map { it.toString() } to vm.selectedImages
                }
                if (vm.isLoading.value && entries.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else {
                    SelectableEntries(entries, selected, page)
                }
            }
            val current = when (pagerState.currentPage) {
                0 -> vm.localApps.value
                1 -> vm.apkFiles.value
                else -> vm.images.value
            }
            if (current.isNotEmpty()) {
                DriveButton("上传", Modifier.padding(bottom = 10.dp).width(200.dp).align(Alignment.CenterHorizontally)) {
                    vm.upload(context, pagerState.currentPage, navController)
                }
            }
        }
    }
    if (vm.permissionDenied.value) {
        ConfirmDialog(
            title = "是否允许app获取手机所有文件和媒体的权限",
            subtitle = "用户扫描手机所有安装包",
            onConfirm = {
                vm.permissionDenied.value = false
                settingsLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            },
            onCancel = { vm.permissionDenied.value = false },
        )
    }
}

/** One tab's entries (paths, or image URIs) with a check box each; [selected] holds the ticked ones. */
@Composable
private fun SelectableEntries(entries: List<String>, selected: SnapshotStateList<String>, page: Int) {
    val pm = LocalContext.current.packageManager
    LazyColumn(Modifier.fillMaxSize()) {
        items(entries) { entry ->
            val toggle = { if (entry in selected) selected.remove(entry) else selected.add(entry) }
            val label = when (page) {
                0 -> pm.getInstalledApplications(0).firstOrNull { it.sourceDir == entry }?.loadLabel(pm)?.toString() ?: File(entry).name
                1 -> File(entry).name
                else -> Uri.parse(entry).lastPathSegment.orEmpty()
            }
            Row(Modifier.fillMaxWidth().clickable { toggle() }.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(label, Modifier.weight(1f), color = AppColors.TextPrimary)
                Checkbox(checked = entry in selected, onCheckedChange = { toggle() })
            }
        }
    }
}
