package com.zenbero.app.start

import androidx.compose.ui.test.junit4.createAndroidComposeRule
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

    @After
    fun stop() = backend.stop()

    @Test
    fun upgradingAPhoneFromTheMeTabCreatesTheOrderAndShowsItsPayment() {
        rule.signIn(backend)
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
}
