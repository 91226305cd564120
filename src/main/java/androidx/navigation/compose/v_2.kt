/*
 * Packs several no-argument actions that share the Context b into one function object, with a_5
 * choosing the action in invoke. Tag 0 returns a navigation controller, and tags 1 and 2 return
 * the cache directory. Every other tag opens a fixed web page and returns Unit.
 */
package androidx.navigation.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.createNavController
import utils.WebLinks

// Several no-argument lambdas merged into one class; a_5 selects which one runs.
class v_2(
    @JvmField val b: Context, @JvmField val a_5: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (a_5) {
            0 -> {
                return createNavController(b)
            }

            1 -> {
                // mkdirs creates the directory if it is missing, and its Boolean result is dropped
                // because apply hands back the File either way; a null cacheDir throws instead.
                return b.cacheDir?.apply { mkdirs() }
                    ?: throw IllegalStateException("cacheDir == null")
            }

            2 -> {
                return b.cacheDir?.apply { mkdirs() }
                    ?: throw IllegalStateException("cacheDir == null")
            }

            3 -> {
                // Tags 3 to 11 each pass one fixed address to WebLinks.openWebPage; tags 5 and 9
                // use the same address, as do tags 6 and 10.
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E6%8E%88%E6%9D%83%E5%8D%8F%E8%AE%AE.html")
            }

            4 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E8%BD%AC%E7%A7%BB%E5%8D%8F%E8%AE%AE.html")
            }

            5 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
            }

            6 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html")
            }

            7 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/VIP%E7%B1%BB%E5%9E%8B%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html")
            }

            8 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E4%BA%91%E7%9B%98%E4%BD%BF%E7%94%A8%E5%8D%8F%E8%AE%AE.html")
            }

            9 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
            }

            10 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html")
            }

            11 -> {
                WebLinks.openWebPage(b, "https://help-center.example/user/html/%E5%B9%B3%E5%8F%B0%E5%85%8D%E8%B4%A3%E5%A3%B0%E6%98%8E.html")
            }

            else -> {
                // Opens the page in an external browser
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://beian.miit.gov.cn/")
                // Every tag outside 0 to 11 ends here; FLAG_ACTIVITY_NEW_TASK lets startActivity
                // work when b is not an Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no installed app can handle the view intent, startActivity throws
                // ActivityNotFoundException, which nothing here catches.
                b.startActivity(intent)
            }
        }
        return Unit
    }
}
