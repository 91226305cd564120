/*
 * Draws the discovery tab as a static page: a page-coloured background, a header image cropped to
 * the full width, and a transparent, centred title bar laid over that image.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.R
import com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel
import theme.AppColors

// Route `discovery` (moved out of the left-out ComposeScreens.kt).

@Composable
fun discoveryScreen(model: DiscoveryViewModel = hiltViewModel()) {
    discoveryContent()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun discoveryContent() {
    // Box stacks its children, so the Column holding the bar is drawn on top of the image rather
    // than below it.
    Box(Modifier.fillMaxSize().background(AppColors.PageBackground, RectangleShape)) {
        // ContentScale.Crop fills the full width and keeps the image's aspect ratio, cutting off
        // what overflows instead of stretching it.
        Image(
            painter = painterResource(R.mipmap.home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f),
            contentScale = ContentScale.Crop
        )
        Column {
            // The transparent container lets the header image show through, and the empty
            // navigationIcon and actions slots leave the title alone in the bar.
            CenterAlignedTopAppBar(
                title = { Text("发现") },
                navigationIcon = {},
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    }
}

