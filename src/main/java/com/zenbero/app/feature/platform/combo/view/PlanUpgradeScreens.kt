package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import theme.AppColors

/**
 * Route `planUpgrade` (AuthCardComposables.PlanUpgradeScreen's role): the phones to upgrade (device/selection
 * hands back "data"), the plan picked on `planUpgrade/select` (its result is read from this entry's saved
 * state), and 立即升级, which creates the upgrade order and opens its payment page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanUpgradeScreen(navController: NavHostController, model: PlanUpgradeViewModel = hiltViewModel()) {
    val entry = navController.currentBackStackEntry
    LaunchedEffect(entry) { BackStackArgsReader(model, entry).read() }
    val title by model.title.collectAsState()
    val planType by model.planTypeTitle.collectAsState()
    val deviceIds by model.deviceIdsState.collectAsState()
    Scaffold(topBar = { d_2.d(navController, "云手机升级") }, containerColor = AppColors.PageBackground) { padding ->
        PlanUpgradeContent(
            isPhoneSelected = deviceIds.isNotEmpty(),
            subtitle = title,
            syncDataTitle = planType,
            onCloudPhoneClick = remember(model) { SelectDeviceHandler(model) },
            onSyncDataClick = remember(model) { SelectComboHandler(model) },
            onUpgradeClick = remember(model) { SubmitHandler(model) },
            paddingValues = padding,
        )
    }
}

/**
 * Route `planUpgrade/select?deviceIds=` (AppHelper.PlanUpgradeSelectScreen's role): the Android versions, the
 * upgrade plans of the chosen version for the phones (upgrade/price/getPrice), and 确认, which returns the plan.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanUpgradeSelectScreen(navController: NavHostController, model: PlanUpgradeSelectViewModel = hiltViewModel()) {
    val versions by model.systemVersions.collectAsState()
    val versionIndex by model.selectedVersionIndex.collectAsState()
    val menus by model.menuList.collectAsState()
    val specIndex by model.selectedSpecIndex.collectAsState()
    val menuIndex by model.selectedMenuIndex.collectAsState()
    val canConfirm by model.canConfirm.collectAsState()
    val specs = menus.flatMap { it.children }
    // One group per version: the plans of that version, as selectSpec counts them.
    val groups = versions.map { version -> specs.filter { it.roomVersion == version.roomVersion } }
    val onVersion = remember(model) { SelectSystemAction(model) }
    Scaffold(topBar = { d_2.d(navController, "选择套餐") }, containerColor = AppColors.PageBackground) { padding ->
        Column(Modifier.padding(padding)) {
            LazyRow(Modifier.padding(vertical = 10.dp)) { SystemVersionRowContent(0, versions, versionIndex, onVersion)(this) }
            if (groups.isNotEmpty()) {
                UpgradePanel(
                    specs, groups, versionIndex, specIndex, menuIndex,
                    remember(model) { SelectIndexAction(model) }, remember(model) { SelectGroupAction(model) },
                    onVersion, canConfirm, remember(model) { PlanUpgradeSubmitAction(model) }
                )(padding)
            }
        }
    }
}
