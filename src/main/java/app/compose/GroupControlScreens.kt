/*
 * Shows the group list in one of two modes, chosen by whether selectCategoryDeviceId is null. In
 * pick mode a tapped group receives that device after a confirm dialog; in browse mode a tap
 * navigates to the group's detail route. GroupControlModel holds all the screen's state: the
 * groups, the pending group id and nick, the two dialog flags and the name input. The list taps
 * and both dialogs therefore talk to each other only through that model. Groups are reloaded each
 * time the screen enters composition with a model.
 */
package app.compose

import com.zenbero.app.TextInputClickAction
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.home.group.GroupControlFlagSetter
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.home.group.GroupEditAction
import com.zenbero.app.home.group.addGroup
import com.zenbero.app.home.group.refreshGroups
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `GroupManage/{selectCategoryDeviceId}`: the older group list. With a device id a tap moves
 * that device into the tapped group (after a confirm); without one it opens the group's detail.
 */
@Composable
fun GroupControlScreen(navController: NavHostController, selectCategoryDeviceId: String?, model: GroupControlModel? = null) {
    val m = model ?: viewModel<GroupControlModel>()
    // Keyed on the model, so the reload runs again only when the screen re-enters composition or a
    // different model is supplied, not on every recomposition.
    LaunchedEffect(m) { m.refreshGroups() }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        OlderPageBar(navController, "分组管理")
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // Each group is a map, and its id, nick and deviceCount are read by key.
            items(m.groups.value) { group ->
                Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).clickable {
                    // In pick mode the tap only stores the group's id and nick and raises the
                    // confirm flag; nothing moves until that dialog is confirmed.
                    if (selectCategoryDeviceId != null) {
                        m.groupName = group["id"] as? String
                        m.groupNick = group["nick"] as String
                        m.showDialog.value = true
                    } else {
                        // The nick is URI-encoded because it travels in the query string, where a
                        // space or an & would split the route; id and deviceCount are inserted as
                        // they are.
                        navController.navigate("GroupDetail?id=${group["id"]}&nick=${Uri.encode(group["nick"].toString())}&deviceCount=${group["deviceCount"]}")
                    }
                }.padding(15.dp)) {
                    Text(group["nick"]?.toString() ?: "", color = AppColors.TextPrimary)
                    Spacer(Modifier.weight(1f))
                    // A group with no deviceCount entry shows 0.
                    Text(group["deviceCount"]?.toString() ?: "0", color = AppColors.TextSecondary)
                }
            }
        }
        // Clears the previous name before the add dialog opens, so the dialog never starts with
        // old text.
        TextButton(onClick = { m.nameInput.value = ""; m.submitting.value = true }, Modifier.fillMaxWidth().padding(15.dp)) {
            Text("新增分组", color = AppColors.Accent)
        }
    }
    // submitting serves here as the visibility flag of the add-group dialog; dismissing or
    // cancelling sets it back to false.
    if (m.submitting.value) {
        // The confirm button is a TextInputClickAction built from the add lambda, the nameInput
        // state and 5, and the add runs in the model's own scope, so it is not tied to this
        // composition.
        AlertDialog(
            onDismissRequest = { m.submitting.value = false },
            title = { Text("新增分组") },
            text = { TextField(m.nameInput.value, { m.nameInput.value = it }, placeholder = { Text("请输入分组名称") }) },
            confirmButton = { TextButton(onClick = TextInputClickAction({ m.viewModelScope.launch { m.addGroup(it) } }, m.nameInput, 5)) { Text("确定") } },
            dismissButton = { TextButton(onClick = { m.submitting.value = false }) { Text("取消") } },
        )
    }
    // The move dialog also requires a device id, so a leftover showDialog flag cannot open it in
    // browse mode; both outside dismissal and 取消 use GroupControlFlagSetter(m, 1).
    if (m.showDialog.value && selectCategoryDeviceId != null) {
        // Confirm hides the dialog before launching the edit, and relies on groupName having been
        // set by the tap that opened the dialog.
        AlertDialog(
            onDismissRequest = GroupControlFlagSetter(m, 1),
            text = { Text("是否将该设备切换到" + m.groupNick) },
            confirmButton = {
                TextButton(onClick = {
                    m.showDialog.value = false
                    m.viewModelScope.launch {
                        // Back twice: past this list and the device page that opened it.
                        GroupEditAction().editGroup(selectCategoryDeviceId, m.groupName!!) { navController.popBackStack(); navController.popBackStack() }
                    }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = GroupControlFlagSetter(m, 1)) { Text("取消") } },
        )
    }
}
