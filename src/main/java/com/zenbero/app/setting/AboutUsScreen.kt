/*
 * Renders the about-us page and, while the model's showUpdateDialog flag is true, an update dialog
 * built from the model's config map. AboutUsScreen resolves the model and reads the app's package
 * info, then hands both to the private content composable. That content draws the header image,
 * the logo, three agreement links and the version label. Tapping the version label launches
 * VersionCheckCoroutine in the model's viewModelScope. The dialog's dismiss callback clears the
 * flag, and its confirm action is an ApkUpdateAction built from the download URL, the context and
 * the model.
 */
package com.zenbero.app.setting

import android.content.Context
import android.content.pm.PackageInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.v_2
import com.bumptech.glide.d_2
import com.zenbero.app.R
import kotlinx.coroutines.launch
import theme.AppColors
import update.UpdateDialog

/**
 * 关于我们界面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutUsScreen(
    navController: NavController,
    model: AboutUsModel?
) {
    // A model passed in by the caller is used as is; only when it is null does viewModel() supply
    // the instance scoped to the current ViewModelStoreOwner.
    val model = model ?: viewModel<AboutUsModel>()
    val context = LocalContext.current
    // Flags 0 asks for no extra sections, and only versionName is read from the result; this
    // lookup runs again on every recomposition.
    val info =
        context.packageManager.getPackageInfo(
            context.packageName,
            0
        )
    Scaffold(
        topBar = {
            d_2.d(navController, "关于我们", TopAppBarDefaults.centerAlignedTopAppBarColors(Color.Transparent))
        },
        modifier = Modifier.fillMaxSize()
    ) {
        // The Scaffold's inner padding is forwarded so the content column applies it.
        AboutUsContent(it, model, context, info)
    }
    // Reading the state here subscribes this composable, so setting showUpdateDialog to true
    // recomposes it and adds the dialog.
    if (model.showUpdateDialog.value) {
        // 缺省时强制更新为"false"，链接和说明为空
        val forceUpdate = model.getConfigMap()["app.force.update"]?.let { it as String } ?: "false"
        // Each value is cast with as String, so a present non-String value throws
        // ClassCastException instead of taking the default; only a missing key falls back.
        val downloadUrl = model.getConfigMap()["app.update.url"]?.let { it as String } ?: ""
        val updateInfo = model.getConfigMap()["app.update.info"]?.let { it as String } ?: ""
        // The current configState int is passed along with the three strings; remember(model)
        // keeps one dismiss lambda per model instance, and that lambda only hides the dialog.
        UpdateDialog(
            updateInfo,
            forceUpdate,
            model.configState.intValue,
            onDismiss = remember(model) { { model.showUpdateDialog.value = false } },
            onConfirm = ApkUpdateAction(downloadUrl, context, model)
        )
    }
}

/** The page under the bar (ComposeScreenLambda's About-us kind): logo, agreement link, version (tap: update check). */
@Composable
private fun AboutUsContent(innerPadding: PaddingValues, data: AboutUsModel, context: Context, packageInfo: PackageInfo) {
    // The image and the Column are both direct children of the Scaffold content, laid out at the
    // same origin, with the Column drawn after the image.
    Image(painterResource(R.mipmap.me_top), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
    Column(
        modifier = Modifier.background(AppColors.pageBackground).fillMaxSize().padding(innerPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        d_2.l(R.mipmap.about_us_logo, Modifier.padding(top = 50.dp))
        // The weighted spacer takes all leftover height, keeping the logo at the top and pushing
        // the links and version to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The second and third links (privacy policy, disclaimer) have empty labels.
                listOf(9 to "《用户协议》", 10 to "", 11 to "").forEach { (kind, label) ->
                    val onClick = remember(context) { v_2(context, kind) }
                    // Clickable comes before padding, so the 10 dp vertical padding is part of
                    // each link's tap area.
                    Text(label, Modifier.clickable { onClick() }.padding(vertical = 10.dp), color = AppColors.textPrimary, fontSize = 14.sp)
                }
            }
            // PersonCenterAction kind 1: the version check in the model's scope.
            val onVersionClick = remember(data, context) { { data.viewModelScope.launch { VersionCheckCoroutine(data, context).invoke() }; Unit } }
            // Concatenating with an empty string shows a null versionName as the text "null"; each
            // tap launches a new coroutine, so repeated taps start separate checks, and all are
            // cancelled when the model is cleared.
            Text(
                text = "" + packageInfo.versionName,
                modifier = Modifier.clickable(onClick = onVersionClick).padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
                color = AppColors.textSecondary,
                fontSize = 14.sp
            )
        }
    }
}
