package com.zenbero.app.start

import android.preference.PreferenceManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel
import com.zenbero.stub.backend.BackendStub
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The steps the start tests share: the app's start on the backend stand-in, sign-in, and waits on the main looper. */

/** The texts on screen (unmerged tree). */
fun AndroidComposeTestRule<*, *>.texts() = onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

/** Runs the main looper, moving its clock [tick] ms a turn, until [done] holds (20 s at most). */
fun AndroidComposeTestRule<*, *>.until(tick: Long = 0, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not done; shown: ${texts()}" }
        ShadowLooper.idleMainLooper(tick, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** Waits until the texts on screen are as [shown] asks. */
fun AndroidComposeTestRule<*, *>.await(tick: Long = 0, shown: (List<String>) -> Boolean) = until(tick) { shown(texts()) }

/** Waits until [text] is shown and gives it back. */
fun AndroidComposeTestRule<*, *>.await(text: String, tick: Long = 0) = text.also { await(tick) { text in it } }

fun AndroidComposeTestRule<*, *>.click(text: String) = onAllNodesWithText(await(text))[0].performClick()

/** The start on [backend]'s domain list (default SharedPreferences `domain_config_url`): terms accepted, the main screen shown. */
fun AndroidComposeTestRule<*, *>.start(backend: BackendStub) {
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("domain_config_url", backend.domainXmlUrl()).commit()
    onNodeWithText("同意").performClick()
    await("我的")
}

/** On the login page: [phone] with its password, or with the SMS code [backend] sent when [code]; the Me tab shows it. */
fun AndroidComposeTestRule<*, *>.logIn(backend: BackendStub, phone: String = "13800000001", code: Boolean = false) {
    if (code) click("验证码登录") else await("忘记密码")
    val fields = onAllNodes(hasSetTextAction())
    fields[0].performTextReplacement(phone)
    if (code) {
        click("获取验证码")
        await("60s")
    }
    fields[1].performTextReplacement(if (code) backend.lastSmsCode(phone) else "abc12345")
    click("登录")
    click("同意")
    await("用户名：$phone")
}

/** The start, then 我的 -> 登录/注册 and [logIn]. */
fun AndroidComposeTestRule<*, *>.signIn(backend: BackendStub, phone: String = "13800000001", code: Boolean = false) {
    start(backend)
    click("我的")
    click("登录/注册")
    logIn(backend, phone, code)
}

/** Opens [route], which no page links to, through the app's own navigator (a view model's navigateTo). */
fun AndroidComposeTestRule<*, *>.open(route: String) =
    runOnUiThread { ViewModelProvider(activity as ComponentActivity)[UpdatePwdViewModel::class.java].navigateTo(route) }
