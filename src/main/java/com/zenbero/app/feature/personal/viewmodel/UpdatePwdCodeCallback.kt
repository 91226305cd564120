package com.zenbero.app.feature.personal.viewmodel

import androidx.lifecycle.x0_2

import com.bumptech.glide.c_2
import com.zenbero.app.NNApplication
import com.zenbero.app.core.base.BaseViewModel

import android.widget.Toast

/** Callback used by [UpdatePwdCodeViewModel]; [opType] selects which action runs. */
class UpdatePwdCodeCallback(private val viewModel: UpdatePwdCodeViewModel, private val opType: Int) : Function1<Any?, Unit>
{
    override fun invoke(value: Any?)
    {
        when (opType)
        {
            0 ->
            {
                // Type 0 starts the countdown with a type 2 callback, so each tick lands in the
                // else branch below.
                BaseViewModel.startCountdown(viewModel, UpdatePwdCodeCallback(viewModel, 2), x0_2(7, viewModel))
            }
            1 ->
            {
                NNApplication.debugMode
                Toast.makeText(c_2.C(), "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show()
                viewModel.navigateBack()
            }
            else ->
            {
                // Any type other than 0 and 1 lands here; a value that is not an Int makes the
                // cast throw.
                val remaining = value as Int
                viewModel.countdownSeconds.value = remaining
            }
        }
    }
}
