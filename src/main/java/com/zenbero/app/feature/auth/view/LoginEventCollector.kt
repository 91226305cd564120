package com.zenbero.app.feature.auth.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

/** Opens each URL the login page emits (the user agreement and the privacy policy) in the browser. */
class LoginEventCollector(private val context: Context, private val kind: Int) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
