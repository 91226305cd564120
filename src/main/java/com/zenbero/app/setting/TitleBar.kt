/*
 * A single stateless composable over Material 3's CenterAlignedTopAppBar; each tap on the arrow
 * pops whatever entry is on top of navController at that moment.
 */
package com.zenbero.app.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.R

/** The older pages' title bar (`d_2.d(navController, title, …)`): centred title, back arrow popping the page. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleBar(navController: NavController, title: String) {
    // Padding comes before clickable in the chain, so the 10 dp start inset sits outside the tap
    // area and only the icon itself responds.
    CenterAlignedTopAppBar(
        title = { Text(title) },
        navigationIcon = { Box(Modifier.padding(start = 10.dp).clickable { navController.popBackStack() }) { d_2.l(R.mipmap.back) } }
    )
}
