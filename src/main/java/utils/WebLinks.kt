package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the agreement and help pages the screens link to. */
object WebLinks {
    /** Shows [url] in the browser; from a non-Activity [context] as a new task. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
