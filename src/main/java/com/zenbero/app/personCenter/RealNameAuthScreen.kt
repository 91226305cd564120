package com.zenbero.app.personCenter

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zenbero.app.MenuContentLambda
import q2.d0_2
import theme.AppColors

@Composable
fun RealNameAuthScreen(navController: d0_2) {
    val context = LocalContext.current
    // Both fields start empty, so the submit button first shows its disabled colour.
    val nameRef = remember { mutableStateOf("") }
    val idRef = remember { mutableStateOf("") }
    // Recomputed on each recomposition. Whitespace-only input counts as blank.
    val submitEnabled = nameRef.value.isNotBlank() && idRef.value.isNotBlank()

    Scaffold(
        modifier = d_2.m(Modifier.fillMaxSize()),
        topBar = {
            MenuContentLambda(
                title = "实名认证",
                navController = navController
            )
        },
        containerColor = AppColors.pageBackground,
        content = RealNameAuthContent(submitEnabled, nameRef, idRef, navController)
    )
}
