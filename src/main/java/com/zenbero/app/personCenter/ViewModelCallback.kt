/*
 * Packs several separate callbacks into one two-argument function object. kind chooses the branch,
 * and target is cast to the receiver that branch needs. Kinds 0 and 1, and any kind other than 0
 * to 3, treat p1 as a Composer and render DigitInputFields, VideoPlayNewScreen or the discovery
 * screen for target. Kind 2 calls the restart observer with false. Kind 3 toasts the string in p1
 * and then stops polling on the phone view model.
 */
package com.zenbero.app.personCenter

import com.zenbero.app.core.utils.ApiEnvConfig
import androidx.compose.runtime.Composer
import com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel
import com.zenbero.app.video.view.RestartObserver
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import com.zenbero.app.video.viewmodel.VideoPlayNewViewModel
import app.compose.ComposeScreens
import android.widget.Toast
import videoplay.VideoPlayNewScreen

public final class ViewModelCallback(val kind: Int, val target: Any) : (Any?, Any?) -> Unit {
    /**
     * Takes target first and discards tag, so both constructors give the same object for equal
     * kind and target.
     */
    public constructor(target: Any, tag: Int, kind: Int) : this(kind, target)

    override fun invoke(p1: Any?, p2: Any?) {
        // Casts are not checked against kind, so a mismatched target or argument throws
        // ClassCastException when invoked.
        when (kind) {
            0 -> {
                val t = target as androidx.compose.runtime.snapshots.a0_2
                val composer = p1 as Composer
                DigitInputFields(t, composer, androidx.compose.runtime.b_2.E(7));
            }

            1 -> {
                val videoPlayNewViewModel = target as VideoPlayNewViewModel
                val composer1 = p1 as Composer
                VideoPlayNewScreen(videoPlayNewViewModel, composer1, androidx.compose.runtime.b_2.E(1));
            }

            2 -> {
                val restartObserver = target as RestartObserver
                val str1 = p1 as String
                val th = p2 as Throwable?
                restartObserver.invoke(false);
            }

            3 -> {
                val vePhoneViewModel = target as VePhoneViewModel
                val str = p1 as String
                val th2 = p2 as Throwable?
                Toast.makeText(
                    com.zenbero.app.core.utils.ApiEnvConfig.appContext(),
                    str,
                    Toast.LENGTH_SHORT
                ).show()
                // The toast is shown before polling stops, so the message appears whatever
                // stopPolling does to the view model's state.
                vePhoneViewModel.stopPolling()
            }
            else -> {
                val discoveryViewModel = target as DiscoveryViewModel
                val composer2 = p1 as Composer
                ComposeScreens.discoveryScreen(discoveryViewModel, composer2, androidx.compose.runtime.b_2.E(1));
            }
        }
    }
}
