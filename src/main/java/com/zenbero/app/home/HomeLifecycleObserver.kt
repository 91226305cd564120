/*
 * Reacts to lifecycle events according to kind. Kind 0 restarts the home model's refresh timer job
 * on resume and cancels it on stop. Kind 1 copies each event's target state onto target f and onto
 * every entry's holder. Any other kind keeps n4_2's c flag true between start and stop.
 */
package com.zenbero.app.home

import androidx.compose.ui.platform.n4_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import s2.f

class HomeLifecycleObserver(
    private val kind: Int,
    private val target: Any?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val model = target as HomePageModel
                with(model) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            println("进入前台，启动定时器")
                            println("进入页面，开始定时器")
                            // Cancelling the stored job before launching means repeated resumes
                            // here do not leave a second timer running. The new job is kept in
                            // errorMessage so that ON_STOP can cancel it.
                            errorMessage.value?.cancel()
                            errorMessage.value = model.viewModelScope.launch { runRefreshTimer() }
                        }
                        Lifecycle.Event.ON_STOP -> {
                            println("进入后台，取消定时器")
                            println("离开页面，取消定时器")
                            errorMessage.value?.cancel()
                        }
                        else -> { }
                    }
                }
            }
            1 -> {
                val navController = target as f
                navController.q = event.targetState
                if (navController.c != null) {
                    // toMutableList iterates over a copy, so changes to f during the b() calls do
                    // not disturb the loop. While c is null, only f.q is updated.
                    navController.f.toMutableList().forEach {
                        val lifecycleHolder = it.h
                        lifecycleHolder.a.d = event.targetState
                        lifecycleHolder.d = event.targetState
                        lifecycleHolder.b()
                    }
                }
            }
            else -> {
                val holder = target as n4_2
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        holder.c = true
                    }
                    Lifecycle.Event.ON_STOP -> {
                        holder.c = false
                    }
                    else -> { }
                }
            }
        }
    }
}
