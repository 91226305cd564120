package app.ui.util3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zenbero.app.me.message.MessageDetailLoadEffect
import com.zenbero.app.me.message.MessageDetailModel
import com.zenbero.app.me.message.MessageHtmlView
import com.zenbero.app.setting.TitleBar

/**
 * Route `MessageDetail/{id}` (ComposeUiHelpers.MessageDetailScreen in the restart lambda): loads the
 * message (the server marks it read) and shows its HTML content once it arrives.
 */
@Composable
fun MessageDetailScreen(navController: NavController, messageId: String, model: MessageDetailModel? = null) {
    val vm = model ?: viewModel<MessageDetailModel>()
    MessageDetailLoadEffect(vm, messageId)
    Scaffold(topBar = { TitleBar(navController, "消息详情") }) { innerPadding ->
        val content = vm.details.value["content"]
        if (content != null) {
            Box(Modifier.padding(innerPadding)) { MessageHtmlView(content as String) }
        }
    }
}
