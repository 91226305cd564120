/*
 * Builds the settings page from the model's flows. On top of the page it adds, in order, a cache
 * dialog, an update dialog, a logout dialog, an account sheet and a full-screen spinner, each
 * shown while its flow is true. Set-up runs once per model: package info and cache size go to the
 * model. A lifecycle observer is attached, keyed on owner and model. Row callbacks are remembered
 * per model. Dialog buttons call SettingViewModelAction with numbers 0 to 3 or the page's named
 * functions.
 */
package com.zenbero.app.feature.setting.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.core.utils.CacheUtils
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

/**
 * Route `setting` (`PayHandlerHolder.SettingScreen` in the restart lambdas): cache, updates, about
 * us, floating-ball transparency, open-last-group, switch account and logout, each row handing on
 * to the page's action classes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(navController: NavController, viewModel: SettingViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cacheSize by viewModel.cacheSize.collectAsState()
    val hasCache by viewModel.hasCache.collectAsState()
    // showLogout follows the model's autoUpdate flow, and showUpdate follows its notification
    // flow.
    val showLogout by viewModel.autoUpdate.collectAsState()
    val showUpdate by viewModel.notification.collectAsState()
    // appVersion and progress stay as State objects so they can be handed to UpdateDownloadAction.
    val appVersion = viewModel.appVersion.collectAsState()
    val progress = viewModel.statusCode.collectAsState()
    val transparency by viewModel.transparency.collectAsState()
    val openLastGroup by viewModel.openLastGroup.collectAsState()
    val hasSavedAccounts by viewModel.hasSavedAccounts.collectAsState()
    val switchIdSheet by viewModel.switchIdSheet.collectAsState()
    val accounts by viewModel.accounts.collectAsState()
    val login by viewModel.login.collectAsState()

    // This runs once per model instance; a new instance runs it again.
    LaunchedEffect(viewModel) {
        // Flags 0 asks for no optional package details; the version check compares against versionName.
        PackageInfoUpdater(context.packageManager.getPackageInfo(context.packageName, 0), viewModel)
        SettingCacheSizeUpdater(viewModel, context)
    }
    // Re-keyed when the lifecycle owner or model changes.
    LaunchedEffect(lifecycleOwner, viewModel) { LifecycleSettingObserver(lifecycleOwner, viewModel) }

    Scaffold(topBar = {
        CenterAlignedTopAppBar(
            title = { Text("设置") },
            navigationIcon = { Box(Modifier.padding(start = 10.dp).clickable(onClick = OnBackClickFunction(viewModel))) { d_2.l(R.mipmap.back) } }
        )
    }) { innerPadding ->
        SettingScreenContent(
            title = cacheSize,
            onTitleClick = remember(viewModel) { OnItemClickFunction(viewModel) },
            subtitle = transparency,
            onSubtitleClick = remember(viewModel) { ToAlphaPageFunction(viewModel) },
            subtitleEnabled = openLastGroup,
            onSubtitleEnabledChange = remember(viewModel) { UpdateEnableLastGroupFunction(viewModel) },
            checked = hasSavedAccounts,
            onCheckedChange = remember(viewModel) { SwitchIdSheetRef(viewModel) },
            onDismiss = remember(viewModel) { SetLogoutDialogFunction(viewModel) },
            innerPadding = innerPadding
        )
    }
    // Kind 0 closes this dialog after an outside tap, 取消, or clearing. Clearing removes each child
    // of the internal cache directory but keeps the directory itself, and skips it when listFiles
    // returns null. It then deletes the external cache directory and writes the new size to
    // cacheSizeFlow before closing.
    if (hasCache) {
        val hide = SettingViewModelAction(viewModel, 0)
        AlertDialog(
            onDismissRequest = { hide.invoke() },
            title = { Text("缓存大小:$cacheSize") },
            confirmButton = {
                TextButton(onClick = {
                    // 清除缓存 (the older page's PersonCenterAction 2), then show what is left.
                    context.cacheDir.listFiles()?.forEach { CacheUtils.deleteRecursively(it) }
                    CacheUtils.deleteRecursively(context.externalCacheDir)
                    viewModel.cacheSizeFlow.value = CacheUtils.formatCacheSize(context)
                    hide.invoke()
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { hide.invoke() }) { Text("取消") } }
        )
    }
    if (showUpdate) {
        // Traced through the label and the enabled check below: 45 shows 下载中 45% and disables the
        // button, while -200 shows 下载失败，重试 and enables it.
        val percent = progress.value
        // For a forced update there is no cancel button, and outside taps do nothing.
        val forced = appVersion.value.appForceUpdate
        // The action is remembered on the model only, so it keeps the context from first
        // composition.
        val onConfirm = remember(viewModel) { UpdateDownloadAction(context, viewModel, appVersion, progress) }
        AlertDialog(
            onDismissRequest = { if (!forced) HideUpdateDialogFunction(viewModel).invoke() },
            title = { Text("发现新版本 ${appVersion.value.appVersion ?: ""}") },
            text = { Text(appVersion.value.appUpdateInfo ?: "") },
            confirmButton = {
                TextButton(onClick = onConfirm, enabled = percent !in 0..100 || percent == 200) {
                    Text(
                        when (percent) {
                            // 200 is outside 0..100, so the install button is enabled. Values such
                            // as -1 show 立即更新.
                            200 -> "立即安装"
                            in 0..100 -> "下载中 $percent%"
                            -200 -> "下载失败，重试"
                            else -> "立即更新"
                        }
                    )
                }
            },
            dismissButton = { if (!forced) TextButton(onClick = HideUpdateDialogFunction(viewModel)) { Text("取消") } }
        )
    }
    // Kind 1 runs on 确定, and kind 2 runs on 取消 or an outside tap.
    if (showLogout) {
        AlertDialog(
            onDismissRequest = { SettingViewModelAction(viewModel, 2).invoke() },
            title = { Text("是否退出登录") },
            confirmButton = { TextButton(onClick = { SettingViewModelAction(viewModel, 1).invoke() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { SettingViewModelAction(viewModel, 2).invoke() }) { Text("取消") } }
        )
    }
    if (switchIdSheet) {
        // Kind 3 runs when the sheet is dismissed.
        ModalBottomSheet(onDismissRequest = { SettingViewModelAction(viewModel, 3).invoke() }) {
            // Every account row shares one SettingResultHandler of kind 0, and each row passes it
            // its own account. An empty list gives an empty sheet.
            val onAccount = remember(viewModel) { SettingResultHandler(viewModel, 0) }
            accounts.forEach { account ->
                Text(account.account, Modifier.fillMaxWidth().clickable { onAccount(account) }.padding(16.dp))
            }
        }
    }
    // Drawn last, so the spinner sits over everything above while login is true.
    if (login) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
