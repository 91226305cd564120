package com.zenbero.app.setting

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenbero.app.ComposeScreenLambda
import com.zenbero.app.MenuContentLambda
import com.zenbero.app.core.component.dialog.DialogActionInvoker
import dialog.ConfirmDialog
import q2.d0_2

/**
 * 关于我们界面
 */
@Composable
fun AboutUsScreen(
    navController: d0_2,
    model: AboutUsModel = viewModel()
) {
    val context = LocalContext.current
    // Flags 0 asks for no optional package details.
    val info =
        context.packageManager.getPackageInfo(
            context.packageName,
            0
        )
    Scaffold(
        topBar = {
            MenuContentLambda(
                navController = navController,
                title = "关于我们"
            )
        },
        modifier = Modifier.fillMaxSize()
    ) {
        ComposeScreenLambda(model, context, info)
    }
    if (model.showUpdateDialog.value) {
        // 缺省时强制更新为"false"，链接和说明为空
        val forceUpdate = model.getConfigMap()["app.force.update"]?.let { it as String } ?: "false"
        // Each present value must be a String; any other type throws ClassCastException at the
        // cast.
        val downloadUrl = model.getConfigMap()["app.update.url"]?.let { it as String } ?: ""
        val updateInfo = model.getConfigMap()["app.update.info"]?.let { it as String } ?: ""
        ConfirmDialog(
            text = updateInfo,
            updateType = forceUpdate,
            configState = model.configState.intValue,
            onDismissRequest = remember(model) { { model.showUpdateDialog.value = false } },
            actionInvoker = DialogActionInvoker(
                downloadUrl = downloadUrl,
                context = context,
                showUpdateDialog = model
            )
        )
    }
}
