/*
 * Creates five orders through the new-user purchase flow, then checks how OrderRecordModel pages
 * the buy-order list. The first loadOrders call with true fills slot 0, and a later call with
 * false appends the next page to it. The id read from the navigation arguments ties the newest
 * order to the head of the list.
 */
package com.zenbero.app.me.buy

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OrderRecordTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun newUserPurchaseOrderIsListedFirstUnderBuyWithNextPagesLoadedOnDemand() {
        // The new-user purchase screen's package list, then its buy action with the first package.
        val purchase = NewUserPurchaseModel()
        // Waits until the purchase model's package tree is non-empty, so the create actions below
        // run against a loaded list.
        session.await { purchase.trialTreeState.value.isNotEmpty() }
        val nav = session.navController()
        runBlocking {
            repeat(5) {
                purchase.inputText.value = "202"
                CreateOrderAction(purchase, nav)()
            }
        }
        // The current entry is the one the last of the five creates navigated to, so orderId is
        // the newest order.
        val orderId = nav.currentBackStackEntry!!.arguments!!.getString("orderId")!!

        val model = OrderRecordModel()
        runBlocking { model.loadOrders(0, true) }
        assertEquals(5, model.records[0]!!.size)
        assertEquals(orderId, model.records[0]!!.first()["id"])
        assertEquals(5.0, model.records[0]!!.first()["status"])
        assertEquals(true, model.loadedFlags[0])

        // Six buy orders (one from the seed): the second page holds the last one.
        runBlocking { model.loadOrders(0, false) }
        // Slot 0 grows from 5 to 6 records once the second page returns its single record, and
        // loadedFlags[0] then reads false.
        assertEquals(6, model.records[0]!!.size)
        assertEquals("5001", model.records[0]!!.last()["id"])
        assertEquals(false, model.loadedFlags[0])
    }
}
