package com.zenbero.app.setting

import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2

/**
 * Route `AppSetting` ("APP设置", the older settings page): cache size and transparency are read
 * each time the page is shown, the rows and dialogs are SettingScreenContent's.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(navController: NavController, model: AppSettingModel? = null) {
    val vm = model ?: viewModel<AppSettingModel>()
    val context = LocalContext.current
    LaunchedEffect(vm) { LoadCacheSizeAndAlphaAction(vm, context).invoke(this) }
    val content = remember(vm, context, navController) { SettingScreenContent(vm, context, navController) }
    Scaffold(topBar = { d_2.d(navController, "APP设置") }) { innerPadding -> content(innerPadding) }
}
