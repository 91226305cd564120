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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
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
 * The older pipeline's picker (route `FileUploadSelectApk`; moved out of ComposeHelpers, which cannot come off the
 * left-out list yet: ComposeHelpers.FileUploadPage(navController, model) names it): tabs 本机应用 / 安装包 / 图片,
 * ticked entries -> 上传; 文件浏览器 picks any file.
 */
@Composable
fun ApkSelectScreen(navController: NavHostController, model: FileUploadSelectApkModel?) {
    val vm = model ?: viewModel()
    val context = LocalContext.current
    val pagerState = rememberPagerState(pageCount = { vm.tabTitles.size })
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        vm.onFilePicked(uri, context, navController)
    }
    // The result is ignored: the list is reloaded whenever the launched activity returns,
    // whether or not access was granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vm.onTabSelected(context, pagerState.currentPage)
    }
    Scaffold(topBar = {
        DriveTopBar("上传文件", navController, actions = {
            TextButton(onClick = { pickLauncher.launch("*/*") }) { Text("文件浏览器", color = AppColors.TextPrimary) }
        })
    }) { padding ->
        Box(Modifier.padding(padding)) { FileUploadPage(vm, navController, pagerState) }
    }
    if (vm.permissionDenied.value) {
        ConfirmDialog(
            title = "是否允许app获取手机所有文件和媒体的权限",
            subtitle = "用户扫描手机所有安装包",
            onCancel = { vm.permissionDenied.value = false },
            onConfirm = {
                vm.permissionDenied.value = false
                permissionLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FileUploadPage(model: FileUploadSelectApkModel, navController: NavHostController, pagerState: PagerState) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // A pull-to-refresh reloads the page currently shown, not the page that was shown when
    // the state was created.
    val pullRefreshState = rememberPullRefreshState(model.isLoading.value, {
        model.onTabSelected(context, pagerState.currentPage)
    })
    // Keyed on the current page, so each swipe to another tab loads that tab (once). It also
    // runs on the first composition.
    LaunchedEffect(pagerState.currentPage) { ApkPageSelectLambda(model, pagerState, context)(this) }
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        Column(Modifier.fillMaxSize()) {
            CategoryTabs(model.tabTitles, pagerState) { scope.launch { pagerState.animateScrollToPage(it) } }
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                FileList(model, page)
            }
            // Pages 0, 1 and 2 pair with the app, apk and image lists. The button only shows
            // while the visible page's list is non-empty.
            if (pagerState.currentPage == 0 && model.localApps.value.isNotEmpty()
                || 1 == pagerState.currentPage && model.apkFiles.value.isNotEmpty()
                || 2 == pagerState.currentPage && model.images.value.isNotEmpty()
            ) {
                DriveButton("上传", Modifier.padding(bottom = 10.dp).width(200.dp).align(Alignment.CenterHorizontally)) {
                    model.upload(context, pagerState.currentPage, navController)
                }
            }
        }
        PullRefreshIndicator(model.isLoading.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** One tab's entries (paths, or image URIs) with a check box each; the model's selected list of the tab holds the ticked ones. */
@Composable
fun FileList(model: FileUploadSelectApkModel, page: Int) {
    val (entries, selected) = when (page) {
        0 -> model.localApps.value.map { it.path } to model.selectedApps
        1 -> model.apkFiles.value.map { it.path } to model.selectedApkFiles
        else -> model.images.value.map { it.toString() } to model.selectedImages
    }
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
