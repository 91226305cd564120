/*
 * Routes WebView chrome callbacks by the mode fixed at construction. Mode 1 passes prompts,
 * progress and titles to the SDK container e, mode 0 only writes titles into WebPage, and other
 * cases use the WebChromeClient defaults. host is cast on each call, so a host of the wrong type
 * fails with ClassCastException only when a callback fires.
 */
package com.zenbero.app

import android.view.KeyEvent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alipay.sdk.m.c0.e

/**
 * Mode 0 expects host to be a WebPage and only handles titles; every other mode expects the Alipay
 * SDK's H5 container (com.alipay.sdk.m.c0.e) and hands prompts and titles to its chrome proxy, as the
 * SDK's own e.c does.
 */
class SwitchableWebChromeClient(@JvmField val host: KeyEvent.Callback, @JvmField val mode: Int) : WebChromeClient() {

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        when (mode) {
            1 -> {
                val container = host as e
                return container.g.a(container, url, message, defaultValue, result)
            }
            else -> return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            1 -> {
                val container = host as e
                // If container.f.b is false, the bar is set to GONE. Otherwise progress 95 hides
                // it as INVISIBLE, while progress 50 makes an INVISIBLE bar VISIBLE again and sets
                // it to 50.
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
                val container = host as e
                container.g.a(container, title)
            }
        }
    }
}
