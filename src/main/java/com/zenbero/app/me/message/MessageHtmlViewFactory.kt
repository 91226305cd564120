package com.zenbero.app.me.message

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/** Shows HTML content in a WebView with JavaScript disabled. */
@Composable
fun MessageHtmlView(content: String) {
    // The content is loaded only in the factory, which runs once per view.
    AndroidView(
        factory = { context -> WebView(context).apply { settings.javaScriptEnabled = false; loadDataWithBaseURL(null, content, "text/html", "UTF-8", null) } },
    )
}

/** Returns a predicate that matches strings equal to [text]. */
fun equalsText(text: String): (String) -> Boolean = { it == text }
