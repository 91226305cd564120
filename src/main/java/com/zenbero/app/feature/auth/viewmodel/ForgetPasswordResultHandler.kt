/*
 * Callback for ForgetPasswordViewModel in which kind picks the action. Kind 0 shows a short toast
 * and navigates back. Kind 1 starts the countdown and passes a kind-2 handler for its values. Any
 * other kind stores its Int argument as the countdown.
 */
package com.zenbero.app.feature.auth.viewmodel

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

class ForgetPasswordResultHandler(
    val viewModel: ForgetPasswordViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Boolean?
                        Toast.makeText(ApiEnvConfig.appContext(), "修改成功", Toast.LENGTH_SHORT).show()
                        viewModel.navigateBack()
            }
            1 -> {
                        // The extra lambda passed here sets the countdown back to 0.
                        viewModel.startCountdown(ForgetPasswordResultHandler(viewModel, 2)) { viewModel.mutableCountdown.value = 0 }
            }
            else -> {
                // p1 must be a non-null Int here, or the cast throws.
                val value = p1 as Int
                        viewModel.mutableCountdown.value = value
            }
        }
    }
}
