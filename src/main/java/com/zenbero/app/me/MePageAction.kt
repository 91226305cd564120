/*
 * Is a no-argument action whose behaviour depends only on which constructor built it. With
 * (context, pageModel) it copies the current user's id from the page model's data and shows a
 * toast. With (pageModel, context) it starts an Intent for a group card URI.
 */
package com.zenbero.app.me

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bumptech.glide.d_2
import app.compose.AuthCardComposables

class MePageAction : Function0<Unit> {
    val mode: Int
    val context: Context
    val pageModel: MePageModel

    constructor(context: Context, pageModel: MePageModel) {
        mode = 0
        this.context = context
        this.pageModel = pageModel
    }

    constructor(pageModel: MePageModel, context: Context) {
        mode = 1
        this.pageModel = pageModel
        this.context = context
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // getData must be non-null and hold a String under id, or this throws.
                val data = pageModel.getData()!!
                val userId = data["id"] as String
                AuthCardComposables.copyToClipboard(context, userId)
                d_2.b0("复制成功")
            }
            else -> {
                // Opens the QQ group card; shows a hint when QQ cannot be started.
                val intent = Intent()
                // The intent has only data and no action; startActivity throws when no app
                // resolves it, which the catch below handles.
                intent.data = Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=external")
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    d_2.a0("还未安装QQ")
                }
            }
        }
    }
}
