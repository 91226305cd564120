/*
 * One LifecycleEventObserver serves two jobs, picked by kind. Its three constructor values are
 * untyped and are cast on each event to what that kind needs, so values of the wrong types fail
 * with a cast error at the first event rather than at construction.
 */
package com.zenbero.app.feature.home.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * kind 0: runs the resume callback once per resume and the stop callback on stop.
 * Otherwise: adds or removes the observer on the host's list as the lifecycle crosses minState.
 */
class LifecycleCallbackObserver(
    val state: Any,
    val callback: Any,
    val stopCallback: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val hasResumed = state as Ref.BooleanRef
                val onResume = callback as () -> Unit
                val onStop = stopCallback as () -> Unit
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        vb.a_2.a.v("Lifecycle.Event.ON_RESUME")
                        // ON_PAUSE leaves the flag set, so RESUME, PAUSE, RESUME calls onResume
                        // once, and only after ON_STOP does the next resume call it again.
                        if (!hasResumed.element) {
                            onResume()
                            hasResumed.element = true
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        vb.a_2.a.v("Lifecycle.Event.ON_STOP")
                        onStop()
                        hasResumed.element = false
                    }

                    else -> Unit
                }
            }

            else -> {
                val lifecycleRef = state as u1.n_2
                val minState = callback as Lifecycle.State
                val observer = stopCallback as u1.o_2
                val onChanged = lifecycleRef.a
                val observers = lifecycleRef.b
                // upTo and downFrom map minState to its crossing events, e.g. STARTED gives
                // ON_START and ON_STOP. With CREATED, downFrom is ON_DESTROY, which the ON_DESTROY
                // check matches before it.
                if (event == Lifecycle.Event.upTo(minState)) {
                    observers.add(observer)
                    onChanged.run()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycleRef.b(observer)
                } else if (event == Lifecycle.Event.downFrom(minState)) {
                    observers.remove(observer)
                    onChanged.run()
                }
            }
        }
    }
}
