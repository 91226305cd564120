/*
 * Builds the payment-order screen. It picks the view model, finds the hosting Activity by
 * unwrapping the context, starts one order-detail load, and hands these to a remembered content
 * object that fills the Scaffold body. A singleton object also holds an untyped view-model slot
 * and a lock object.
 */
package com.zenbero.app.me.buy

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import theme.AppColors.PageBackgroundColor
import kotlin.jvm.internal.Ref

/** Route `PaymentOrder/{orderId}`: the order's detail, the payment channel, the agreement and "确认支付". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentOrderScreen(
    navController: NavController,           // 页面跳转
    orderId: String,
    model: PaymentOrderModel? = null
) {
    // A passed-in model takes priority over the composition-scoped one.
    val viewModel = model ?: viewModel()
    val context = LocalContext.current
    // Walk the ContextWrapper chain up to the hosting Activity, if any
    val activity =
        context.let {
            var ctx = it
            // When no Activity is found in the chain, the result is null.
            while (ctx is ContextWrapper) { if (ctx is Activity) return@let ctx; ctx = ctx.baseContext }
            return@let null
        }
    // Because the key is Unit, this runs once per entry into composition and does not run again if
    // orderId later changes.
    LaunchedEffect(Unit) {
        viewModel.loadOrderDetail(orderId)
    }
    val scope = rememberCoroutineScope()
    // The Activity, which may be null, is wrapped in a holder that is recreated only when the
    // Activity changes.
    val activityRef = remember(activity) { Ref.ObjectRef<Activity>().apply { element = activity } }
    // The content object is rebuilt whenever any of these keys changes.
    val content = remember(viewModel, orderId, activityRef, scope, navController) {
        PaymentPageContent(context, viewModel, orderId, activityRef, scope, navController)
    }
    Scaffold(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        topBar = { d_2.d(navController, "支付订单") },
        containerColor = PageBackgroundColor
    ) {
        // The Scaffold's inner padding is passed through to the content.
        content.content(it)
    }
}

object PaymentOrderPage {
    var viewModel: Any? = null
    val loaderLock = Any()
}
