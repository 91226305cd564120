/*
 * Builds the cloud-phone renewal page from a view model's state flows. deviceRenewScreen collects
 * the page state, the devices, the packages, the selected package id, the price text and the
 * renewing flag. It hands them, with callback objects remembered per model, to deviceRenewContent,
 * which holds no state of its own. That layout lists the devices, then either one message or one
 * deviceItem per package, and keeps a total row with the pay button under the scrolling list. A
 * package tap goes back through OnItemClickRef, and the selected id comes back down for deviceItem
 * to compare with each entity's id.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.store.view.OnBackClickRef
import com.zenbero.app.feature.store.view.OnItemClickRef
import com.zenbero.app.feature.store.view.OnSubmitRef
import com.zenbero.app.feature.store.view.RefreshCompleteCallback
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import theme.AppColors as Palette
import uistate.DeviceState
import uistate.EmptyState
import uistate.LoadError

/**
 * Selection is matched by id. The border is always drawn, white when unselected, so selecting an
 * item does not change its size. The selected item also gets the badge at its bottom-right.
 */
@Composable
fun deviceItem(
    entity: DeviceEntity,
    name: String,
    selectedId: String,
    onClick: (DeviceEntity) -> Unit
) {
    // The outer Box adds only the vertical gap and serves as the frame for the badge, which is
    // stacked over the card's bottom-right corner and takes no layout space of its own.
    Box(Modifier.padding(vertical = 6.dp)) {
        val shape = RoundedCornerShape(10.dp)
        // Modifier order matters here: clickable comes before the inner padding, so the 12 dp
        // padding is part of the touch area, and background and border share one shape, so the
        // fill and the outline have the same rounded corners.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .clickable { onClick(entity) }
                .background(Color.White, shape)
                .border(1.dp, if (selectedId == entity.id) Palette.Accent else Color.White, shape)
                .padding(12.dp, 12.dp)
        ) {
            // name arrives already formatted by the caller, for example "${pkg.name}
            // ￥${pkg.discountPrice}", so this item reads no text fields of the entity.
            Text(text = name)
        }
        // This is the same id test as the border colour, so the accent outline and the badge
        // always appear together on the same item.
        if (selectedId == entity.id) {
            d_2.l(R.mipmap.buy_select, Modifier.align(Alignment.BottomEnd))
        }
    }
}

/** Route `device/renew?deviceResult=`: the phones to renew, their renewal packages, the total and "立即支付". */
@Composable
fun deviceRenewScreen(model: DeviceRenewViewModel? = null) {
    // A model passed in is used as it is; only when it is null is one obtained from Hilt for the
    // current navigation entry.
    val viewModel = model ?: hiltViewModel()
    // Each flow is collected in this scope, so a change in any one of them recomposes the whole
    // screen.
    val renewState by viewModel.pageStateFlow.collectAsState()
    val devices by viewModel.devicesFlow.collectAsState()
    val packages by viewModel.specListFlow.collectAsState()
    // The selected package id is read from searchTextFlow, and deviceItem matches it against each
    // package's id.
    val selectedPackageId by viewModel.searchTextFlow.collectAsState()
    val priceText by viewModel.priceTextFlow.collectAsState()
    val renewing by viewModel.renewingFlow.collectAsState()
    // Each callback object is remembered with the model as key, so recomposition reuses the same
    // instances, and a different model instance gets new ones.
    val submit = remember(viewModel) { OnSubmitRef(viewModel) }
    // renewStarted is invoked immediately before submit on every tap that passes the renewing
    // check.
    val renewStarted = remember(viewModel) { RefreshCompleteCallback(viewModel) }
    deviceRenewContent(
        state = renewState,
        devices = devices,
        packages = packages,
        selectedPackageId = selectedPackageId,
        priceText = priceText,
        onBack = remember(viewModel) { OnBackClickRef(viewModel) },
        onSelectPackage = remember(viewModel) { OnItemClickRef(viewModel) },
        // renewing holds for a moment after a tap, so a double tap creates one order.
        onPay = { if (!renewing) { renewStarted(); submit() } }
    )
}

/**
 * The opt-in is needed for CenterAlignedTopAppBar, which Material 3 marks as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun deviceRenewContent(
    state: DeviceState,
    devices: List<DeviceEntity>,
    packages: List<DeviceEntity>,
    selectedPackageId: String,
    priceText: String,
    onBack: () -> Unit,
    onSelectPackage: (DeviceEntity) -> Unit,
    onPay: () -> Unit
) {
    // Everything this layout shows comes in through parameters, so it can be driven by any source
    // of these values, not only the view model.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("云手机续费") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        containerColor = Palette.PageBackground
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // weight(1f) gives the list whatever height the pay row leaves, so the row stays at
            // the bottom and only the list scrolls.
            LazyColumn(Modifier.weight(1f).padding(horizontal = 15.dp)) {
                item { Text("续费设备", Modifier.padding(vertical = 8.dp), color = Palette.TextSecondary) }
                // Each device is shown as nick(id), and the device section is drawn in every
                // state, whatever the package state is.
                items(devices) { device -> Text("${device.nick}(${device.id})", Modifier.padding(vertical = 4.dp)) }
                item { Text("续费套餐", Modifier.padding(vertical = 8.dp), color = Palette.TextSecondary) }
                // Only the package section depends on state: EmptyState and LoadError each replace
                // it with a single message, and any other state lists whatever packages holds,
                // which may show nothing under the heading if the list is empty.
                when (state) {
                    EmptyState -> item { Text("暂无续费套餐") }
                    LoadError -> item { Text("加载失败") }
                    else -> items(packages) { pkg -> deviceItem(pkg, "${pkg.name} ￥${pkg.discountPrice}", selectedPackageId, onSelectPackage) }
                }
            }
            Row(Modifier.fillMaxWidth().background(Color.White).padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                // priceText is shown exactly as the model formats it; weight(1f) pushes the button
                // to the right edge.
                Text("总金额: $priceText", Modifier.weight(1f), color = Palette.Accent)
                // The button itself is never disabled; repeated taps are filtered by the renewing
                // check in the onPay lambda of deviceRenewScreen.
                Button(onClick = onPay) { Text("立即支付") }
            }
        }
    }
}
