/*
 * Hosts the real-name page: it owns the name and ID text states, derives whether both are filled,
 * and hands them to RealNameAuthContent as the Scaffold body under a top bar from d_2.d. Input
 * edits write to these states, which recomposes the screen and recomputes the flag.
 */
package com.zenbero.app.personCenter

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.d_2
import androidx.navigation.NavHostController
import theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RealNameAuthScreen(navController: NavHostController) {
    val context = LocalContext.current
    // remember keeps typed text across recompositions, but it is lost on configuration changes.
    val nameRef = remember { mutableStateOf("") }
    val idRef = remember { mutableStateOf("") }
    // Recomputed on every recomposition; whitespace-only input counts as blank, so "  " with a
    // filled ID still gives false.
    val submitEnabled = nameRef.value.isNotBlank() && idRef.value.isNotBlank()

    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = {
            d_2.d(navController, "实名认证")
        },
        containerColor = AppColors.pageBackground,
        content = RealNameAuthContent(submitEnabled, nameRef, idRef, navController)
    )
}
