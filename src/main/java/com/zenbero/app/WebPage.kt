package com.zenbero.app

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity

/**
 * The in-app web page (layout activity_web_page) that opens the agreement and help pages: the URL of
 * the Intent's "url" extra in the WebView with the SwitchableWebViewClient / SwitchableWebChromeClient
 * of mode 0 (http(s) links only; the page's title in the bar), back closes it.
 */
class WebPage : ComponentActivity() {
    lateinit var mTitleText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        mTitleText = requireViewById(R.id.title_view)
        requireViewById<View>(R.id.back_image).setOnClickListener { finish() }
        val webView = requireViewById<WebView>(R.id.myWebView)
        webView.webViewClient = SwitchableWebViewClient(this, 0)
        webView.webChromeClient = SwitchableWebChromeClient(this, 0)
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
