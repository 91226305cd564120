package com.zenbero.app.me.buy

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import holder.ValueHolder
import theme.AppColors.PageBackgroundColor

object PaymentOrderPage {
   @Composable
    fun PaymentOrderScreen(
        navController: NavController,           // 页面跳转
        orderId: String,
        viewModel: PaymentOrderModel = viewModel()
    ) {
        // The hosting Activity is needed for the payment flow in PaymentPageContent. It is null
        // when the Context chain holds no Activity.
        val context = LocalContext.current
        // Walk the ContextWrapper chain up to the hosting Activity, if any
        val activity =
            context.let {
                var ctx = it
                // The loop stops at the first Activity. It also stops at the first Context that is
                // not a ContextWrapper.
                while (ctx is ContextWrapper) { if (ctx is Activity) return@let ctx; ctx = ctx.baseContext }
                return@let null
            }
        // Keyed on Unit, so the order loads once when the screen enters composition. A different
        // orderId passed later does not reload it.
        LaunchedEffect(Unit) {
            viewModel.loadOrderDetail(orderId)
        }
        // Coroutines in this scope are cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        Scaffold(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            topBar = { PaymentOrderTopBar(navController) },
            containerColor = PageBackgroundColor
        ) {
            PaymentPageContent(viewModel, context, orderId, activity, scope, navController)
        }
    }
    var viewModel: ValueHolder? = null
    val loaderLock = androidx.loader.content.l_2()

}
