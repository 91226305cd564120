/*
 * When triggerRestart is true, shows an environment-switch toast, suspends one second so it can
 * appear, then kills its own process and exits.
 */
package com.zenbero.app.feature.auth.view

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

object RestartAppAction {
    suspend operator fun invoke(triggerRestart: Boolean, context: Context) {
        if (triggerRestart) {
            Toast.makeText(context, "环境已切换，应用即将重启", Toast.LENGTH_SHORT).show();
            delay(1000);
            android.os.Process.killProcess(android.os.Process.myPid());
            exitProcess(0)
        }
    }
}
