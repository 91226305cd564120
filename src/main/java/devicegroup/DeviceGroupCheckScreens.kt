/*
 * Renders the move-to-group picker from DeviceGroupCheckViewModel. groups and busy are collected
 * as state, and the list refreshes through CheckRefreshAction. A tapped row reports to a
 * DeviceGroupItemClickHandler bound to the same view model.
 */
package devicegroup

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.grouping.view.CheckBackClickAction
import com.zenbero.app.feature.grouping.view.CheckRefreshAction
import com.zenbero.app.feature.grouping.view.DeviceGroupItemClickHandler
import com.zenbero.app.feature.grouping.view.GroupRow
import com.zenbero.app.feature.grouping.view.GroupTopBar
import com.zenbero.app.feature.grouping.view.RefreshableList
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel

/**
 * Holds the screen as a member; the object has no fields.
 */
object DeviceGroupCheckScreens {

    /** Route device/group/check?device_id=: the group to move one device into. */
    @Composable
    fun DeviceGroupCheckScreen(vm: DeviceGroupCheckViewModel = hiltViewModel()) {
        val groups by vm.groupsFlow.collectAsState()
        // busy also serves as the pull-to-refresh indicator's state.
        val busy by vm.busyFlow.collectAsState()
        Scaffold(topBar = { GroupTopBar("选择分组", CheckBackClickAction(vm)) }) { padding ->
            RefreshableList(busy, CheckRefreshAction(vm), Modifier.padding(padding)) {
                // showCount = false is passed to every row. Each row builds its own
                // DeviceGroupItemClickHandler over vm.
                items(groups) { GroupRow(it, showCount = false, onClick = DeviceGroupItemClickHandler(vm)) }
            }
        }
    }
}
