/*
 * Runs one of three actions on an UpdatePwdCodeViewModel, chosen by opType: 0 starts a countdown
 * whose ticks go to a new callback with opType 2, 1 shows a toast and navigates back, and any
 * other value stores the received tick.
 */
package com.zenbero.app.feature.personal.viewmodel

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig




/** Callback used by [UpdatePwdCodeViewModel]; [opType] selects which action runs. */
class UpdatePwdCodeCallback(private val viewModel: UpdatePwdCodeViewModel, private val opType: Int) : Function1<Any?, Unit>
{
    override fun invoke(value: Any?)
    {
        when (opType)
        {
            0 ->
            {
                // The trailing lambda sets countdownSeconds back to 0.
                viewModel.startCountdown(UpdatePwdCodeCallback(viewModel, 2)) { viewModel.countdownSeconds.value = 0 }
            }
            1 ->
            {
                Toast.makeText(ApiEnvConfig.appContext(), "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show()
                viewModel.navigateBack()
            }
            else ->
            {
                // Only Int values are expected here; any other type makes this cast throw.
                val remaining = value as Int
                viewModel.countdownSeconds.value = remaining
            }
        }
    }
}
