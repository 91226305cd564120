/*
 * Runs the real MainActivity against a BackendStub and moves through the app with helpers called
 * on the rule: start, signIn, click, await, open and until. The QQ test installs the QQ package,
 * plays QQLoginActivity by hand and feeds its result back to MainActivity. The agreement test
 * builds WebPage from the intent that was started and drives its web clients directly. The
 * password test opens two routes in turn and checks the stored password after each. The backend is
 * stopped after each test.
 */
package com.zenbero.app.start

import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.tauth.Tencent
import com.zenbero.app.R
import com.zenbero.app.WebPage
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.login.QQLoginActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The login page's agreements in the app's web page; the password pages auth/pwdResetRoot and
 * auth/pwdUpdateFromOldPwd (no page links to them: opened through the app's navigator). QQ sign-in from the Me tab's login page: MainActivity hands QQ's answer on to the login, an account
 * without a phone binds one by SMS code (BindPhone after a third-party login), and the home screen follows.
 */
@RunWith(AndroidJUnit4::class)
class AccountsFromStartTest {
    /**
     * Port 0 picks a free port, and the rule's start and signIn helpers are handed this backend.
     */
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun qqSignInOfANewAccountBindsAPhoneAndGoesHome() {
        // The login page is expected to offer QQ sign-in only once the QQ package is installed.
        shadowOf(rule.activity.packageManager).installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })
        rule.start(backend)
        rule.click("我的")
        rule.click("登录/注册")
        rule.await("忘记密码")
        // useUnmergedTree reaches the agreement text inside its merged row, and performScrollTo
        // brings it on screen before the click.
        rule.onNodeWithText("已阅读并同意", useUnmergedTree = true).performScrollTo().performClick()
        rule.await("已阅读并同意")
        // The other ways: one-click, QQ, WeChat; the page's back button comes last.
        val buttons = rule.onAllNodes(hasClickAction())
        // Counting from the end with n clickable nodes, n−1 is the back button, n−2 is WeChat and
        // n−3 is QQ.
        buttons[buttons.fetchSemanticsNodes().size - 3].performScrollTo().performClick()
        // MainActivity started QQ login for a result. The intent is taken from the shadow so the
        // activity can be launched by hand.
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        val qq = Robolectric.buildActivity(QQLoginActivity::class.java, started.intent).setup()
        // QQLoginActivity finishes on its own. Its result code and intent are then read from its
        // shadow and delivered back to MainActivity.
        rule.until { qq.get().isFinishing }
        val answer = shadowOf(qq.get())
        shadowOf(rule.activity).receiveResult(started.intent, answer.resultCode, answer.resultIntent)

        rule.await("绑定手机号")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000009")
        rule.onNodeWithText("获取验证码").performClick()
        // Waiting for the "60s" countdown label makes sure the code was requested before it is
        // read from the backend.
        rule.await("60s")
        fields[1].performTextReplacement(backend.lastSmsCode("13800000009"))
        rule.onNodeWithText("确定").performClick()
        // "全部设备(0)" on the home screen shows that sign-in completed, with no devices.
        rule.await("全部设备(0)")
        val account = backend.rows("accounts").single { it["phone"].asString == "13800000009" }
        // Only the length of the stored qqId is checked, which is 32 characters.
        assertEquals(32, account["qqId"].asString.length)
    }

    @Test
    fun theUserAgreementOpensInTheAppsWebPage() {
        rule.start(backend)
        rule.click("我的")
        rule.click("登录/注册")
        // rule.await returns the text it matched, which then serves as the node to scroll to and
        // click.
        rule.onNodeWithText(rule.await("《用户协议》"), useUnmergedTree = true).performScrollTo().performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity is removed from Robolectric's queue when it is read, so it is
        // captured inside the wait on the first non-null read.
        rule.until { shadowOf(rule.activity.application).nextStartedActivity?.also { started = it } != null }
        assertEquals(WebPage::class.java.name, started!!.component!!.className)
        val page = Robolectric.buildActivity(WebPage::class.java, started).setup().get()
        val web = page.requireViewById<WebView>(R.id.myWebView)
        // The agreement's file name appears percent-encoded in the loaded URL.
        assertEquals("https://portal.example/user/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html", shadowOf(web).lastLoadedUrl)
        // The page's title goes to the bar; only http(s) links load in it.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "用户协议")
        // The title is checked after it has been pushed through the chrome client.
        assertEquals("用户协议", page.mTitleText.text.toString())
        // Builds a WebResourceRequest for a main-frame GET with a gesture, only to feed
        // shouldOverrideUrlLoading.
        fun link(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link("https://portal.example/other.html")))
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link("weixin://dl/business")))
        // The back image finishes the page activity.
        page.requireViewById<android.view.View>(R.id.back_image).performClick()
        assertTrue(page.isFinishing)
    }

    /**
     * Reads the current password of account 13800000001 straight from the backend rows.
     */
    private fun password() = backend.rows("accounts").first { it["phone"].asString == "13800000001" }["password"].asString

    @Test
    fun thePasswordPagesChangeThePasswordFromTheOldOneAndBySmsCode() {
        // The app starts signed in as 13800000001, whose old password abc12345 is typed into the
        // first field below.
        rule.signIn(backend)
        rule.open("auth/pwdUpdateFromOldPwd")
        rule.await("请输入密码")
        var fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("abc12345")
        fields[1].performTextReplacement("newpass123")
        // A confirmation that differs is refused before any request.
        fields[2].performTextReplacement("newpass124")
        rule.onNodeWithText("确定").performClick()
        // The toast is the only sign of the refusal, and the stored password stays abc12345.
        rule.until { ShadowToast.getTextOfLatestToast() == "两次输入的新密码不一致" }
        fields[2].performTextReplacement("newpass123")
        rule.onNodeWithText("确定").performClick()
        // Only a matching confirmation reaches the backend and changes the stored password.
        rule.until { password() == "newpass123" }
        // The page goes back to the Me tab (its fields gone) before the next one opens.
        rule.until { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }

        rule.open("auth/pwdResetRoot")
        rule.await("重置密码")
        // fields is read again because the previous page's nodes are gone.
        fields = rule.onAllNodes(hasSetTextAction())
        // The phone starts as the signed-in user's.
        rule.onNodeWithText("13800000001").assertExists()
        rule.onNodeWithText("获取验证码").performClick()
        rule.until { backend.lastSmsCode("13800000001") != null }
        // fields[0] is the phone, so the code goes to [1] and the new password to [2] and [3].
        fields[1].performTextReplacement(backend.lastSmsCode("13800000001"))
        fields[2].performTextReplacement("reset1234")
        fields[3].performTextReplacement("reset1234")
        rule.onNodeWithText("确定").performClick()
        rule.until { password() == "reset1234" }
        // The success toast is waited for separately, after the backend already shows the new
        // password.
        rule.until { ShadowToast.getTextOfLatestToast() == "修改成功" }
    }
}
