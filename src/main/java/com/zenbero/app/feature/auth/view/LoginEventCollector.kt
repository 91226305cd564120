package com.zenbero.app.feature.auth.view

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import utils.WebLinks

/**
 * Opens each URL the login page emits (the user agreement and the privacy policy) in the app's web
 * page, as the first commit's ScreenshotSaveCollector kind 0 hands it to the URL opener.
 */
class LoginEventCollector(private val context: Context, private val kind: Int) : FlowCollector<String> {
    override suspend fun emit(value: String) = WebLinks.openWebPage(context, value)
}
