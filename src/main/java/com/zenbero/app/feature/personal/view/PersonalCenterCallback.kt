package com.zenbero.app.feature.personal.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.personal.viewmodel.InitPersonalDataLambda
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.personal.viewmodel.SaveUserLambda
import kotlinx.coroutines.launch

/**
 * Results of the personal centre's requests: 5 the user (saved to the session), 6 the account-deletion
 * code (kept for the confirm step), 7 an avatar or nickname saved (the user is fetched again), else
 * the account deleted (session cleared, back).
 */
class PersonalCenterCallback(
    private val viewModel: PersonalCenterViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            5 -> (p1 as User?)?.let { viewModel.viewModelScope.launch { SaveUserLambda(viewModel, it).invoke() } }
            6 -> viewModel.phoneNumber = p1 as String?
            7 -> {
                Toast.makeText(ApiEnvConfig.appContext(), "修改成功", Toast.LENGTH_SHORT).show()
                viewModel.fetchUserInfo()
            }
            else -> viewModel.viewModelScope.launch { InitPersonalDataLambda(viewModel).invoke() }
        }
    }
}
