package com.zenbero.app.personCenter

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import q2.d0_2
import q2.p_2
import util.copyText

/**
 * kind picks the group and index the row. Pairs not listed do nothing.
 */
class PersonCenterItemClickLambda(
    private val kind: Int,
    private val index: Int,
    private val launcher: ManagedActivityResultLauncher<Array<String>, *>,
    private val model: PersonCenterModel,
    private val context: Context,
    private val navController: d0_2,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> when (index) {
                0 -> launcher.launch(arrayOf("image/*"))
                1 -> model.isLoading.value = true
                2 -> {
                    // A null statusMap or a missing or non-string username copies an empty string,
                    // and the success text is still passed on.
                    copyText(
                        context,
                        model.statusMap?.get("username") as? String ?: "",
                    )
                    d_2.b0("复制成功")
                }
            }

            1 -> when (index) {
                0 -> p_2.b(navController, "ChangePassword", 6)
                1 -> {
                    // Set before the launch so the flag is already true while DeleteCodeLoader
                    // runs.
                    model.isRefreshing.value = true
                    model.viewModelScope.launch {
                        DeleteCodeLoader(model)
                    }
                }

                2 -> p_2.b(navController, "SafeCodeEdit", 6)
            }

            2 -> when (index) {
                3 -> {
                    // Only 0.0 or 2.0 opens the screen. A null map or missing key gives null and
                    // does nothing.
                    val isCertified =
                        model.statusMap?.get("realNameAuth").let { it == 0.0 || it == 2.0 }
                    if (isCertified) {
                        p_2.b(navController, "RealNameAuthentication", 6)
                    }
                }
            }
        }
    }
}
