package com.zenbero.app.me.buy

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MobileRenewalTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun renewalPackagesLoadAndThePickedOneBecomesARenewOrder() {
        val model = MobileRenewalModel()
        runBlocking { DeviceMenuLoader("101", model).load() }
        val pkg = model.items.value.map { it as Map<*, *> }.first { it["id"] == "202" }

        @Suppress("UNCHECKED_CAST")
        model.selectedItem.value = pkg as Map<String, Any?>
        val nav = session.navController()
        runBlocking { createRenewalOrder(model, listOf("1001", "1004"), nav) }
        val orderId = nav.currentBackStackEntry!!.arguments!!.getString("orderId")!!
        val order = session.order(orderId)
        assertEquals(1, order.get("orderType").asInt)
        assertEquals(90.0, order.get("amount").asDouble, 0.0)
    }

    @Test
    fun noPackageChosenIsRefusedBeforeAnyOrder() {
        val model = MobileRenewalModel()
        val nav = session.navController()
        val before = session.backend.table("orders").size()
        runBlocking { createRenewalOrder(model, listOf("1001"), nav) }
        assertEquals("请选择续费设备", ShadowToast.getTextOfLatestToast())
        assertEquals("start", nav.currentDestination!!.route)
        assertEquals(before, session.backend.table("orders").size())
    }
}
