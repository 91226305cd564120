/*
 * Routes four unrelated callback interfaces through one class. Each override casts `target` and
 * `arg` to the pair of types its interface needs, so an instance works only for the interface it
 * was built for. Any other call fails with ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.util.Log
import android.view.View

import app.ui.util.InvitationCodeScreen

import cancellation.CancelCallback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout
import com.qiyukf.unicorn.widget.flowlayout.TagFlowLayout
import com.zenbero.app.login.LoginPageModel

class ClickCallback(
    val target: Any,
    val arg: Any,
) : CancelCallback, com.qiyukf.nimlib.j.d_2.a_2, TagFlowLayout.OnTagClickListener, AuthUIControlClickListener {

    override fun transform(
        result: Any?
    ): Any? = com.qiyukf.nimlib.biz.b.h.k_2.c(target as String, arg as SessionTypeEnum, result as SessionAckInfo?)

    override fun onCancel() {
        val dialog = target as CancellableTask
        val listener = arg as androidx.fragment.app.d_2
        // Cancels first, then runs the listener.
        dialog.cancel()
        listener.run()
    }

    override fun onTagClick(
        view: View?,
        position: Int,
        parent: FlowLayout?
    ): Boolean = com.qiyukf.unicorn.ui.viewholder.b_2.f(
        target as com.qiyukf.unicorn.ui.viewholder.b_2,
        arg as com.qiyukf.unicorn.g.a.d.c_2.a_2,
        view,
        position,
        parent
    )

    override fun onClick(
        code: String?,
        context: Context?,
        json: String?
    ) {
        val model = target as LoginPageModel
        val ctx = arg as Context
        Log.i("appdev", "点击了："+code)
        // Every code is logged, but only these three act. 700000 quits the login page. 700002
        // shows a prompt to agree to the terms when the box is unchecked, and does nothing if
        // phoneAuthHelper is null.
        when (code) {
            "700000" -> {
                model.phoneAuthHelper?.quitLoginPage()
            }
            "700002" -> {
                val checked = model.phoneAuthHelper?.queryCheckBoxIsChecked() ?: return
                if (!checked) {
                    com.bumptech.glide.d_2.a0("请阅读并同意协议条款")
                }
            }
            "700004" -> {
                // Reads json as a string map and opens its "url", or "" when that key is missing.
                // Any exception, such as one from malformed or null json, is swallowed.
                try {
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    val map: Map<String, String> = Gson().fromJson(json, type)
                    InvitationCodeScreen.openUrl(ctx, map["url"] ?: "")
                } catch (_: Exception) {
                }
            }
        }
    }
}
