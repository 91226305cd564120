/*
 * Drives buying flows from the app's start against an in-process backend stub, clicking and
 * awaiting on-screen Chinese labels through the shared rule helpers. Each test signs in first,
 * walks one purchase path (upgrade, new purchase, renewal) and ends on a payment or records
 * screen. The stub is created with the test instance and stopped after each test, so every test
 * starts from its seeded data. Assertions read the last row of the stub's "orders" table to check
 * what the flow sent.
 */
package com.zenbero.app.start

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Buying jobs driven from the app's start (terms, sign-in on 我的) against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class CommerceFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Stops the stub after each test so its server does not outlive the test instance that started
     * it.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun upgradingAPhoneFromTheMeTabCreatesTheOrderAndShowsItsPayment() {
        rule.signIn(backend)
        // await's result is passed on as the node's text; performScrollTo brings the entry into
        // view before the click.
        rule.onNodeWithText(rule.await("套餐升级")).performScrollTo().performClick()
        // 选择云手机 sits below the top bar; device/selection hands its phones back as "data".
        rule.click("选择云手机")
        // The first phone of 普通会员 (挂机一号, 1001).
        rule.click("挂机一号")
        rule.click("1")
        rule.click("套餐类型")
        rule.click("安卓12")
        rule.click("升级更换")
        rule.click("确认")
        rule.click("立即升级")
        rule.await("升级-高配型")

        val order = backend.table("orders").last().asJsonObject
        assertEquals(listOf(7, 5), listOf(order["orderType"].asInt, order["status"].asInt))
        assertEquals("102", order["deviceSpecId"].asString)
        assertEquals("1001", order["deviceIds"].asJsonArray.single().asString)
    }

    /**
     * The back dispatcher is driven on the UI thread, as the activity's dispatcher expects.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun theStoreTopBarLeadsToTheNewUserPurchaseAndItsCountBuysSeveralPhones() {
        rule.signIn(backend)
        rule.onNodeWithText(rule.await("购买设备")).performScrollTo().performClick()
        // The top bar's placeholder with its word.
        rule.click("新手")
        rule.await("新手体验")
        back()
        rule.click("高配型 月卡")
        rule.await("120.00")
        // The count never drops below 1; each step recomputes the total.
        rule.onNodeWithContentDescription("减少").performClick()
        rule.await("120.00")
        repeat(2) { rule.onNodeWithContentDescription("增加").performClick() }
        rule.await("360.00")
        rule.onNodeWithContentDescription("减少").performClick()
        rule.await("240.00")
        rule.click("立即购买")
        rule.await("支付订单")

        val order = backend.rows("orders").last()
        assertEquals(listOf("204", "2", "5"), listOf("deviceMenuId", "count", "status").map { order[it].asString })
    }

    @Test
    fun renewingAPhoneFromItsPageOpensItsPaymentAndTheOrderRecordsShowItsSystemAndCount() {
        rule.signIn(backend)
        rule.click("首页")
        rule.click("挂机一号")
        rule.click("续费")
        rule.await("挂机一号(1001)")
        // The card's text starts with the plan name and goes on, hence the prefix match and
        // substring click.
        rule.await { shown -> shown.any { it.startsWith("标准型 月卡") } }
        rule.onNodeWithText("标准型 月卡", substring = true).performClick()
        rule.click("立即支付")
        rule.await("支付订单")
        val order = backend.rows("orders").last()
        // deviceIds is compared as its JSON text, a one-element array.
        assertEquals(listOf("1", "5", "[\"1001\"]"), listOf(order["orderType"].asString, order["status"].asString, order["deviceIds"].toString()))

        repeat(3) { back() }
        rule.click("我的")
        rule.onNodeWithText(rule.await("订单记录")).performScrollTo().performClick()
        rule.click("续费")
        // The order number taken from the stub ties the records entry to the order just created.
        rule.await("订单号: ${order["orderNo"].asString}")
        rule.await("系统：安卓10")
        rule.await("台数：1")
    }
}
