package com.zenbero.app.start

import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.tauth.Tencent
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.login.QQLoginActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * QQ sign-in from the Me tab's login page: MainActivity hands QQ's answer on to the login, an account
 * without a phone binds one by SMS code (BindPhone after a third-party login), and the home screen follows.
 */
@RunWith(AndroidJUnit4::class)
class AccountsFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun qqSignInOfANewAccountBindsAPhoneAndGoesHome() {
        shadowOf(rule.activity.packageManager).installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })
        rule.start(backend)
        rule.click("我的")
        rule.click("登录/注册")
        rule.await("忘记密码")
        rule.onNodeWithText("已阅读并同意", useUnmergedTree = true).performScrollTo().performClick()
        rule.await("已阅读并同意")
        // The other ways: one-click, QQ, WeChat; the page's back button comes last.
        val buttons = rule.onAllNodes(hasClickAction())
        buttons[buttons.fetchSemanticsNodes().size - 3].performScrollTo().performClick()
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        val qq = Robolectric.buildActivity(QQLoginActivity::class.java, started.intent).setup()
        rule.until { qq.get().isFinishing }
        val answer = shadowOf(qq.get())
        shadowOf(rule.activity).receiveResult(started.intent, answer.resultCode, answer.resultIntent)

        rule.await("绑定手机号")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000009")
        rule.onNodeWithText("获取验证码").performClick()
        rule.await("60s")
        fields[1].performTextReplacement(backend.lastSmsCode("13800000009"))
        rule.onNodeWithText("确定").performClick()
        rule.await("全部设备(0)")
        val account = backend.rows("accounts").single { it["phone"].asString == "13800000009" }
        assertEquals(32, account["qqId"].asString.length)
    }
}
