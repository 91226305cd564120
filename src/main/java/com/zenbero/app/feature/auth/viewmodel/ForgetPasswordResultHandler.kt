package com.zenbero.app.feature.auth.viewmodel

import androidx.lifecycle.x0_2
import com.bumptech.glide.c_2
import com.zenbero.app.core.base.BaseViewModel
import app.net.response.NetworkResponse
import android.widget.Toast

class ForgetPasswordResultHandler(
    val viewModel: ForgetPasswordViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Boolean?
                        Toast.makeText(c_2.C(), "修改成功", Toast.LENGTH_SHORT).show()
                        viewModel.navigateBack()
            }
            1 -> {
                val value = p1 as NetworkResponse
                        BaseViewModel.startCountdown(viewModel, ForgetPasswordResultHandler(viewModel, 2), x0_2(5, viewModel))
            }
            else -> {
                val value = p1 as Int
                        viewModel.mutableCountdown.value = value
            }
        }
    }
}
