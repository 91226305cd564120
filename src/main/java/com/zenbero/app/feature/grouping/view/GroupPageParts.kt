/*
 * Shared Compose pieces for the group pages: a top bar with a back arrow, clickable group and
 * device rows, and a list that refreshes on pull. The caller supplies the data and callbacks. The
 * only state held here is the pull-refresh state, which RefreshableList remembers.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup

// The rows and bar the group pages (device/group, .../children, .../check, .../devices) share.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // actions defaults to nothing, so pages without buttons in the bar can leave it out.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
        actions = actions,
    )
}

/** A group: its name, and with [showCount] its number of devices. */
@Composable
fun GroupRow(group: DeviceGroup, showCount: Boolean, onClick: (DeviceGroup) -> Unit) {
    // The whole padded row is clickable and passes the group back, so one callback can serve every
    // row of a list.
    Row(Modifier.fillMaxWidth().clickable { onClick(group) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // showCount is passed on as 1 when true and 0 when false.
        GroupRowContent(group, if (showCount) 1 else 0)
    }
}

/** A device: its name and id, and an optional trailing action ([actionText]). */
@Composable
fun DeviceRow(device: DeviceEntity, onClick: () -> Unit, actionText: String? = null, onAction: () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the name fill the free width, which pushes the id and the action to the
        // row's end.
        Text(device.nick, Modifier.weight(1f))
        Text(device.id, Modifier.padding(horizontal = 8.dp))
        // The action has its own clickable inside the row's, so tapping it runs onAction and not
        // the row's onClick.
        if (actionText != null) Text(actionText, Modifier.clickable(onClick = onAction))
    }
}

/** A list that pulls to refresh: [refreshing] shows the indicator, a pull calls [onRefresh]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshableList(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier, content: LazyListScope.() -> Unit) {
    // The state is remembered across recompositions, and the current refreshing and onRefresh
    // values reach it on each recomposition.
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(modifier.fillMaxSize().pullRefresh(state)) {
        LazyColumn(Modifier.fillMaxSize(), content = content)
        // The indicator is drawn after the list, so it sits on top of the list at the top center.
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))
    }
}
