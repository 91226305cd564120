/*
 * Renders the Me tab as one scrolling column. From top to bottom: an action row, the profile
 * header with binding badges, a card of center items, a four-column tool grid and a
 * customer-service button. When its flag is set, a bottom sheet of activation-code options also
 * appears. State comes from the model's user, login, unread-count and sheet flows. Two launched
 * effects hand the lifecycle owner and the context to loader objects. Clicks go to handler objects
 * bound to the model, and the private helpers at the end only lay out cards, cells and sheet rows.
 */
package personal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.feature.personal.view.ActivationRecordRef
import com.zenbero.app.feature.personal.view.CustomerServiceClickRef
import com.zenbero.app.feature.personal.view.FuncItemClickRef
import com.zenbero.app.feature.personal.view.InviteBottomSheetRef
import com.zenbero.app.feature.personal.view.IsBindRef
import com.zenbero.app.feature.personal.view.MsgPageRef
import com.zenbero.app.feature.personal.view.NavHostInitializer
import com.zenbero.app.feature.personal.view.PersonCenterRef
import com.zenbero.app.feature.personal.view.PersonalCenterFuncItemRef
import com.zenbero.app.feature.personal.view.PersonalDataLoader
import com.zenbero.app.feature.personal.view.PersonalEndRowContent
import com.zenbero.app.feature.personal.view.SettingPageRef
import com.zenbero.app.feature.personal.view.customerServiceButtonContent
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import mode.CenterFunctionItem
import mode.PlatformServerItem
import theme.AppColors

/**
 * The Me tab (main screen page 1, route `personal`): notices and settings at the top, the profile
 * header with the binding badges, the order / renew / buy row, the tool grid, 在线客服 (customer service)
 * and the activation-code sheet. The user and the unread count are reloaded on each resume while logged in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalScreen(viewModel: PersonalViewModel? = null) {
    // A passed model is used; otherwise Hilt provides one.
    val vm = viewModel ?: hiltViewModel()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val user by vm.userFlow.collectAsState()
    // loggedIn chooses between showing the user's nick and username and showing the 登录/注册 prompt.
    val loggedIn by vm.appState.loggedIn.collectAsState()
    // tabIndex holds the unread count (PersonalViewModelCallback 1).
    val unreadCount by vm.tabIndexFlow.collectAsState()
    // inviteSheetVisible decides whether the activation-code sheet at the end of this function is
    // shown.
    val inviteSheetVisible by vm.inviteSheetVisible.collectAsState()
    // Keyed on the model and the lifecycle owner, this effect restarts only if either one changes;
    // PersonalDataLoader's block is invoked with the effect's coroutine scope.
    LaunchedEffect(vm, lifecycleOwner) { PersonalDataLoader(lifecycleOwner, vm)(this) }
    // NavHostInitializer runs the same way, once per pair of model and context.
    LaunchedEffect(vm, context) { NavHostInitializer(vm, context)(this) }
    // isBind is called with each badge's key to choose its bound or unbound icon.
    val isBind = remember(vm) { IsBindRef(vm) }
    val onCenterItem = remember(vm) { PersonalCenterFuncItemRef(vm) }
    val onTool = remember(vm) { FuncItemClickRef(vm) }
    // endRow is rebuilt on every recomposition so the action row gets the latest unread count;
    // only its two handlers are remembered.
    val endRow = PersonalEndRowContent(unreadCount, remember(vm) { MsgPageRef(vm) }, remember(vm) { SettingPageRef(vm) })
    // Order matters here: the background before statusBarsPadding paints behind the status bar,
    // and verticalScroll comes last, so the padded content is what scrolls.
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding().verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The spacer takes all the free width and pushes the actions to the right edge.
            Spacer(Modifier.weight(1f))
            endRow.TopAppBarActions(this)
        }
        // The whole header row is clickable, and because padding follows clickable, the 15dp
        // padding is part of the touch area.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = remember(vm) { PersonCenterRef(vm) }).padding(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The login logo shows while the avatar loads, when it fails to load, and when the
            // avatar is null.
            AsyncImage(
                model = user?.avatar, contentDescription = null,
                placeholder = painterResource(R.mipmap.login_logo), error = painterResource(R.mipmap.login_logo),
                modifier = Modifier.size(60.dp).clip(CircleShape),
            )
            Column(Modifier.padding(start = 12.dp)) {
                // When logged out, the header shows 登录/注册 even if a user is still held; a missing
                // nick shows as empty text.
                Text(
                    if (loggedIn) user?.nick.orEmpty() else "登录/注册",
                    color = AppColors.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                )
                if (loggedIn) Text("用户名：${user?.username.orEmpty()}", color = AppColors.TextSecondary, fontSize = 12.sp)
                Row(Modifier.padding(top = 6.dp)) {
                    // Badges follow menuList order; each passes its chosen icon and an 18dp
                    // modifier to d_2.l.
                    vm.menuList.forEach { item ->
                        d_2.l(if (isBind(item.key)) item.selectedIcon else item.icon, Modifier.padding(end = 8.dp).size(18.dp))
                    }
                }
            }
        }
        // The three center items share the row equally through weight 1, in enum order.
        Card {
            Row(Modifier.fillMaxWidth()) {
                CenterFunctionItem.entries.forEach { item ->
                    MenuCell(item.title, item.icon, Modifier.weight(1f)) { onCenterItem(item) }
                }
            }
        }
        Card {
            Text("常用工具", color = AppColors.TextPrimary, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 6.dp))
            // Tools are placed four per row. Example: nine entries give rows of 4, 4 and 1.
            PlatformServerItem.entries.chunked(4).forEach { row ->
                Row(Modifier.fillMaxWidth()) {
                    row.forEach { item -> MenuCell(item.title, item.icon, Modifier.weight(1f)) { onTool(item) } }
                    // Spacers fill the missing cells so a short last row keeps the same column
                    // widths; a row with one item gets three spacers.
                    repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
        // A new CustomerServiceClickRef is created on each tap and given the context; the
        // transparent colour and zero padding leave the look to customerServiceButtonContent.
        Button(
            onClick = { CustomerServiceClickRef(vm).invoke(context) },
            modifier = Modifier.fillMaxWidth().padding(15.dp).height(44.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp),
            content = customerServiceButtonContent,
        )
    }
    // The first two options hide the sheet through the same handler as the dismiss request and
    // then navigate; the records option leaves everything to ActivationRecordRef.
    if (inviteSheetVisible) {
        val onVisible = remember(vm) { InviteBottomSheetRef(vm) }
        ModalBottomSheet(onDismissRequest = { onVisible(false) }, containerColor = Color.White) {
            SheetOption("激活新设备") { onVisible(false); vm.navigateTo("invite/add") }
            SheetOption("激活码续费") { onVisible(false); vm.navigateTo("invite/renew") }
            SheetOption("激活记录", remember(vm) { ActivationRecordRef(vm) })
            Spacer(Modifier.padding(bottom = 20.dp))
        }
    }
}

/** A white rounded card with the page's 15dp margins. */
@Composable
private fun Card(content: @Composable () -> Unit) {
    // The margins come before clip and background, so the white area is inset 15dp from the screen
    // edges; the inner 12dp pads the content.
    Column(
        Modifier.padding(horizontal = 15.dp, vertical = 6.dp).fillMaxWidth()
            .clip(RoundedCornerShape(10.dp)).background(Color.White).padding(12.dp),
    ) { content() }
}

/** An icon over its title, the whole cell clickable. */
@Composable
private fun MenuCell(title: String, icon: Int, modifier: Modifier, onClick: () -> Unit) {
    // The caller's weight modifier comes first, and clickable before padding puts the 8dp vertical
    // padding inside the touch area.
    Column(modifier.clickable(onClick = onClick).padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        d_2.l(icon, Modifier.size(28.dp))
        Text(title, color = AppColors.TextPrimary, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * One centred, full-width sheet row; the 15dp vertical padding lies inside the clickable area.
 */
@Composable
private fun SheetOption(title: String, onClick: () -> Unit) {
    Text(
        title, color = AppColors.TextPrimary, fontSize = 16.sp, textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 15.dp),
    )
}
