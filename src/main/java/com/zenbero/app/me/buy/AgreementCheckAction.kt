/*
 * Click handler that gates a payment commit on the order model's loading flag. When the flag is
 * true, it launches PaymentCommitAction in the given scope, passing along the text, context,
 * activity reference and navigation controller. Otherwise it shows the agreement prompt through
 * d_2.a0.
 */
package com.zenbero.app.me.buy

import android.content.Context
import com.bumptech.glide.d_2
import android.app.Activity
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class AgreementCheckAction(private val context: Context, private val orderModel: PaymentOrderModel, private val text: String, private val resultRef: Ref.ObjectRef<Activity>, private val scope: CoroutineScope, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        val loading = orderModel.loading.value
        // The cast throws if the value is null or not a Boolean.
        if (loading as Boolean) {
            scope.launch {
                PaymentCommitAction(orderModel, text, context, resultRef, scope, navController).invoke()
            }
        } else {
            d_2.a0("请先阅读示例应用服务协议")
        }
    }
}
