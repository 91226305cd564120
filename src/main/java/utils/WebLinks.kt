package utils

import android.content.Context
import android.content.Intent
import com.zenbero.app.WebPage

/** Opens the agreement and help pages the screens link to. */
object WebLinks {
    /** Shows [url] in the app's web page (WebPage); from a non-Activity [context] as a new task. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        val intent = Intent(context, WebPage::class.java).putExtra("url", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
