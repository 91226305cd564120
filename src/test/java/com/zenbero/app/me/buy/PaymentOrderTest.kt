/*
 * Checks PaymentOrderModel and PaymentCommitAction without a UI. newOrder makes an order through
 * the purchase flow, and the model loads that order's detail. The commit action then records the
 * channel. pollPayStatus navigates to main only after the backend has marked the order paid. The
 * ViewModel is obtained from a ViewModelProvider over a fresh ViewModelStore.
 */
package com.zenbero.app.me.buy

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PaymentOrderTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * Returns the id that CreateOrderAction put into the arguments of the entry it navigated to.
     */
    private fun newOrder(): String = runBlocking {
        val model = NewUserPurchaseModel()
        model.inputText.value = "202"
        val nav = session.navController()
        CreateOrderAction(model, nav)()
        nav.currentBackStackEntry!!.arguments!!.getString("orderId")!!
    }

    @Test
    fun orderIsShownCommittedWithWeChatAndPaidOnlyWhenTheServerSaysSo() {
        val orderId = newOrder()
        val store = ViewModelStore()
        val model = ViewModelProvider.create(store, viewModelFactory { initializer { PaymentOrderModel() } })[PaymentOrderModel::class]
        model.loadOrderDetail(orderId)
        session.await { model.resultMap.value != null }
        assertEquals("标准型 月卡", model.resultMap.value!!["orderName"])
        assertEquals(45.0, model.resultMap.value!!["amount"])

        // Index 0 is WeChat (channel 1): the server takes the commit, the SDK cannot pay here.
        val nav = session.navController()
        runBlocking {
            // An empty Ref.ObjectRef<Activity> is passed, so the action gets no Activity; the
            // toast asserted next shows the payment step stopping after the commit has been sent.
            PaymentCommitAction(model, orderId, ApplicationProvider.getApplicationContext<Context>(), Ref.ObjectRef<Activity>(),
                CoroutineScope(Dispatchers.Main), nav).invoke()
        }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(1, session.order(orderId).get("paymentChannel").asInt)
        // Status 5 remains after the commit: recording the channel alone does not mark the order
        // paid.
        assertEquals(5, session.order(orderId).get("status").asInt)

        // Once the gateway has paid it, the status poll sends the user to the main page.
        session.backend.markOrderPaid(orderId)
        // markOrderPaid changes only the backend row, so the model can learn of it only through
        // the poll started here.
        val scope = CoroutineScope(Dispatchers.Main)
        val job = scope.launch { PaymentCommitAction.pollPayStatus(model, orderId, scope, nav) }
        // The test waits for the polling job to finish, then checks the route and the toast it
        // left behind.
        session.await { job.isCompleted }
        assertEquals("main", nav.currentDestination!!.route)
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
    }
}
