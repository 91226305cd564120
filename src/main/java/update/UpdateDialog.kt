/*
 * Draws the update prompt as a near-full-width dialog: a rounded card with a peach-to-white
 * gradient holding a heading, the notes and one action button, plus a badge image over the card's
 * top and an optional close image below it. The caller owns the download and feeds its state back
 * through progress, so one onConfirm callback means download, retry or install depending on the
 * value it passed.
 */
package update

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenbero.app.R
import theme.AppColors

/**
 * The older pages' update dialog (DialogContentLambda kind 0's layout): [info] as the update notes,
 * the button starts the download or, at [progress] 200, the install; it is disabled while
 * [progress] is -1..100. A [force] of "true" leaves out the close icon and ignores dismissal.
 */
@Composable
fun UpdateDialog(info: String, force: String, progress: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Back presses and outside taps reach onDismiss only when force is not exactly the string
    // "true"; with "true" the dialog cannot be closed from here.
    Dialog(
        onDismissRequest = { if (force != "true") onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Because usePlatformDefaultWidth is false, the 0.85 fraction is measured against the
        // window instead of the platform's narrower dialog width.
        Box(Modifier.fillMaxWidth(0.85f)) {
            // The 50 dp bottom padding leaves room under the card for the 30 dp close image drawn
            // at the Box's BottomCenter.
            Column(Modifier.fillMaxWidth().padding(bottom = 50.dp)) {
                // The 30 dp gap starts the card below the Box top, so the 80 dp badge drawn later
                // at TopCenter covers the card's top 50 dp; the heading's 60 dp top padding then
                // begins 10 dp below the badge.
                Spacer(Modifier.height(30.dp))
                Column(
                    Modifier.clip(RoundedCornerShape(12.dp)).fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color(0xFFFFEEE6), Color.White, Color.White)))
                ) {
                    Text("发现新版本", Modifier.padding(top = 60.dp).align(Alignment.CenterHorizontally),
                        color = AppColors.textColor, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                    Text("更新内容：", Modifier.padding(start = 16.dp, top = 20.dp), color = AppColors.textColor, fontSize = 15.sp)
                    Text(info, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), color = AppColors.textColor, fontSize = 15.sp)
                    // Enabled only below -1 or above 100, so -200 and 200 are tappable, while -1
                    // through 100 are not; at 45 it reads 下载中 45% and cannot be pressed.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp).fillMaxWidth(),
                        enabled = progress < -1 || progress > 100,
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
                    ) {
                        Text(
                            when (progress) {
                                // 200 reads Install now, 0..100 shows the percentage, -200 reads
                                // Download failed, retry, and anything else, -1 included, reads
                                // Update now.
                                200 -> "立即安装"
                                in 0..100 -> "下载中 $progress%"
                                -200 -> "下载失败，重试"
                                else -> "立即更新"
                            }
                        )
                    }
                }
            }
            Image(painterResource(R.mipmap.img_update_top_icon), "update icon", Modifier.size(80.dp).align(Alignment.TopCenter))
            if (force != "true") {
                Image(painterResource(R.mipmap.img_update_close), "update close",
                    Modifier.size(30.dp).clickable(onClick = onDismiss).align(Alignment.BottomCenter))
            }
        }
    }
}
