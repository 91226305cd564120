package com.zenbero.app

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alipay.sdk.m.c0.e

/**
 * Mode 0 is the in-app web page's client (WebPage): only http(s) links load. Mode 1 is the Alipay
 * SDK's H5 client (its com.alipay.sdk.m.c0.e container): each call goes to the container's
 * web-client proxy as the SDK's own e.d does, the default behaviour when the proxy does not take it.
 */
class SwitchableWebViewClient(@JvmField val host: KeyEvent.Callback, @JvmField val mode: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            1 -> {
                val container = host as e
                if (!container.h.b(container, url)) super.onPageFinished(view, url)
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            1 -> {
                val container = host as e
                // The SDK's client answers an unhandled start with onPageFinished.
                if (!container.h.c(container, url)) super.onPageFinished(view, url)
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            1 -> {
                val container = host as e
                if (!container.h.a(container, errorCode, description, failingUrl)) super.onReceivedError(view, errorCode, description, failingUrl)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            1 -> {
                val container = host as e
                if (!container.h.a(container, handler, error)) super.onReceivedSslError(view, handler, error)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        when (mode) {
            1 -> return (host as e).h.a(view, url)
            else -> return super.shouldInterceptRequest(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (mode) {
            1 -> {
                val container = host as e
                return container.h.d(container, url) || super.shouldOverrideUrlLoading(view, url)
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            0 -> {
                // A null request becomes the string "null", which has no scheme and is therefore
                // blocked.
                val url = request?.url.toString()
                // Only http(s) links are loaded in the WebView; any other scheme is swallowed
                var z = false
                try {
                    val parse = Uri.parse(url)
                    if (parse.scheme == "http" || parse.scheme == "https") {
                        z = true
                    }
                }
                catch (e: Exception) {
                }
                // Returning true stops the WebView from loading the URL.
                return !z
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
