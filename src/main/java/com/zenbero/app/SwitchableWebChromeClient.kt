package com.zenbero.app

import android.view.KeyEvent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.o0_2
import com.alipay.sdk.m.c0.d_2
import com.alipay.sdk.m.c0.e_2

/**
 * Mode 0 expects host to be a WebPage and only handles titles; every other mode expects an e_2.
 */
class SwitchableWebChromeClient(@JvmField val host: KeyEvent.Callback, @JvmField val mode: Int) : WebChromeClient() {

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        when (mode) {
            1 -> {
                val v = (host as e_2).g as d_2
                synchronized(v) {
                    // A null message or result throws here. The prompt is always cancelled and
                    // true returned, so no dialog appears; only a "<head>" message containing
                    // "sdk_result_code:" posts the o0_2 task.
                    if (message!!.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        v.a_5.runOnUiThread(o0_2(24, v))
                    }
                    result!!.cancel()
                }
                return true
            }
            else -> return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            1 -> {
                val container = host as e_2
                // When f.b is false the bar is removed from layout. Otherwise it is hidden above
                // 90 and shown again, if it was hidden, for progress of 90 or less.
                if (container.f.b) {
                    if (newProgress > 90) {
                        container.d.setVisibility(View.INVISIBLE)
                    } else {
                        if (container.d.getVisibility() == View.INVISIBLE) {
                            container.d.setVisibility(View.VISIBLE)
                        }
                        container.d.setProgress(newProgress)
                    }
                } else {
                    container.d.setVisibility(View.GONE)
                }
            }
            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (mode) {
            0 -> {
                super.onReceivedTitle(view, title)
                (host as WebPage).mTitleText.setText(title ?: "")
            }
            else -> {
                val container = host as e_2
                val v = container.g as d_2
                synchronized(v) {
                    // Titles starting with "http" or matching the end of the current URL are
                    // ignored; a null title throws.
                    if (!title!!.startsWith("http") && !(container.getUrl().endsWith(title))) {
                        v.j.getTitle().setText(title)
                    }
                }
            }
        }
    }
}
