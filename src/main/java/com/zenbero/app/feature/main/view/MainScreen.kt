/*
 * Shows a terms dialog that cannot be dismissed until the model's agreement flow is true, then
 * runs SDK and app start-up, and then shows a pager with one page per NavRoute entry above a
 * bottom tab bar. The pager and the model's tabIndex are linked by three effects keyed on the
 * pager's current page, offset fraction and scroll state. All three read isAnimatingPageChange. A
 * tab tap sets that flag, sends the destination to the model and hands the page to
 * PagerPageChangeHandler. The lambda given to AnimationCompletedEffect is the only place that
 * clears the flag.
 */
package com.zenbero.app.feature.main.view

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenbero.app.NNApplication
import com.zenbero.app.feature.main.vm.MainViewModel
import route.NavRoute

/**
 * The main screen: the privacy terms first, until they are accepted; then the start-up work
 * (initAppLambda) runs and the Home / Me pages show in a pager with a tab bar.
 */
@Composable
fun MainScreen(model: MainViewModel) {
    val context = LocalContext.current
    val agreed by model.agreement.collectAsState()
    val tabIndex by model.tabIndex.collectAsState()
    // firstRun starts false, so after agreeing the screen shows nothing until initAppLambda's
    // callback passes true.
    var firstRun by remember { mutableStateOf(false) }
    var isAnimatingPageChange by remember { mutableStateOf(false) }
    // The initial page is read from tabIndex only on first composition. There is one page per
    // NavRoute entry, so two routes give pages 0 and 1.
    val pagerState = rememberPagerState(tabIndex) { NavRoute.entries.size }
    val scope = rememberCoroutineScope()

    // This is keyed on agreed, so start-up runs on first composition when the terms are already
    // accepted, or when agreed turns true. A later change back to false starts nothing.
    LaunchedEffect(agreed) {
        if (agreed) {
            // The cast throws ClassCastException if the application object is not an
            // NNApplication.
            val app = context.applicationContext as NNApplication
            app.initSdk()
            // initAppLambda returns a function of a CoroutineScope, which is called at once with
            // this effect's scope.
            initAppLambda(app) { firstRun = it }(this)
        }
    }
    // This re-runs for each new pair of settled page and animation flag, passing the model's
    // page-index updater.
    LaunchedEffect(pagerState.currentPage, isAnimatingPageChange) {
        PageChangedEffect(isAnimatingPageChange, UpdatePageIndexReference(model), pagerState)(this)
    }
    // This re-runs on every change of the offset fraction, which means many times during one drag.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        PageOffsetEffect(isAnimatingPageChange, pagerState, PreviewPageChangeReference(model))(this)
    }
    // This re-runs when scrolling starts and when it stops.
    LaunchedEffect(pagerState.isScrollInProgress) {
        AnimationCompletedEffect(pagerState, isAnimatingPageChange) { isAnimatingPageChange = false }(this)
    }

    // onDismissRequest is empty, so back and outside taps leave the dialog open. Only agreeing, or
    // finishing the hosting Activity through disagree, leaves it.
    if (!agreed) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text("用户服务协议和隐私政策") },
            text = { Text(model.agreementText) },
            confirmButton = {
                Button(onClick = { SetUserAgreedProtocolReference(model)(true) }) { ProtocolButtonContent.AGREE(this) }
            },
            dismissButton = {
                TextButton(onClick = { (context as? Activity)?.finish() }) { ProtocolButtonContent.DISAGREE(this) }
            },
        )
    } else if (firstRun) {
        // The handler is remembered on model, scope and pager state, so it survives recomposition.
        // The flag is set before the model hears of the new destination.
        val onTabSelected = remember(model, scope, pagerState) {
            PagerPageChangeHandler({ page: Int ->
                isAnimatingPageChange = true
                UpdateDestinationReference(model)(page)
            }, scope, pagerState, 0)
        }
        Scaffold(
            bottomBar = {
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceAround) {
                    // Tabs follow NavRoute's enum order, so a tab's index is also its pager page.
                    NavRoute.entries.forEachIndexed { index, route ->
                        Column(
                            Modifier.clickable { onTabSelected(index) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The selected icon follows the model's tabIndex, not the pager's
                            // current page.
                            Image(
                                painterResource(if (index == tabIndex) route.selectedIcon else route.icon),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                            Text(stringResource(route.title))
                        }
                    }
                }
            },
        ) { padding ->
            HorizontalPager(pagerState, Modifier.padding(padding)) { page -> HorizontalPagerContent(this, page) }
        }
    }
}
