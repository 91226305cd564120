package videoroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The content of route "videoPlay". Nothing navigates there and the tree holds no body for its
 * screen (videoplay.VideoPlayNewScreen is named only by a restart lambda), so it shows nothing; the
 * players are the activities VePhoneActivity, VideoPlayActivity and VideoPlay2Activity.
 */
object VideoPlayContent {
    val videoPlay: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }
}
