/*
 * The refresh state is the model's loading flag: the refresh callback sets it around
 * MessageListLoader, and PullToRefreshBox shows the spinner while it is true. Rows are built
 * straight from the raw message maps in messages at composition time.
 */
package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zenbero.app.me.message.MessageHeaderItem
import com.zenbero.app.me.message.MessageListLoader
import com.zenbero.app.me.message.MessageListModel
import com.zenbero.app.setting.TitleBar
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `MessageList` (ComposableScreens.MessageListScreen as source): the user's messages, pull to
 * reload, a row opens `MessageDetail/<id>`; an empty list shows the empty picture 200 dp down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageListScreen(navController: NavController, viewModel: MessageListModel? = null) {
    // A passed-in model takes precedence; otherwise viewModel() returns the one held by the
    // current ViewModelStoreOwner.
    val model = viewModel ?: viewModel<MessageListModel>()
    val messages = model.messages.value
    Scaffold(topBar = { TitleBar(navController, "消息") }) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = model.loading.value,
            onRefresh = {
                model.viewModelScope.launch {
                    model.loading.value = true
                    // finally resets loading even when the loader throws or the coroutine is
                    // cancelled, so the spinner stops either way.
                    try { MessageListLoader(model).invoke() } finally { model.loading.value = false }
                }
            },
            modifier = Modifier.padding(innerPadding).fillMaxSize()
        ) {
            LazyColumn(Modifier.fillMaxSize()) {
                // With no messages, only the header item is added, and the items call below adds
                // zero rows.
                if (messages.isEmpty()) {
                    item { MessageHeaderItem() }
                }
                items(messages.size) { index ->
                    // Each message must be a Map with title and createTime Strings.
                    val message = messages[index] as Map<*, *>
                    // The id is inserted into the route by string templating, so a message without
                    // an id navigates to MessageDetail/null.
                    Row(
                        Modifier.fillMaxWidth().clickable { navController.navigate("MessageDetail/${message["id"]}") }
                            .padding(horizontal = 15.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(message["title"] as String, color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Medium)
                            Text(message["createTime"] as String, color = AppColors.HintText, fontSize = 13.sp)
                        }
                        // An 8 dp box clipped with 4 dp corners, half its side, so it draws as a
                        // circle.
                        Box(Modifier.size(8.dp).clip(RoundedCornerShape(4.dp)).background(AppColors.Primary))
                    }
                }
            }
        }
    }
}
