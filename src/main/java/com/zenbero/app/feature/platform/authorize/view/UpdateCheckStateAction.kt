package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.UpdateCheckStateJob
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AuthorizeManageViewModel.updateCheckState]; launches the update
 * in the view model's scope.
 */
class UpdateCheckStateAction(receiver: Any?) : FunctionReferenceImpl(
  1,
  receiver,
  AuthorizeManageViewModel::class.java,
  "updateCheckState",
  "updateCheckState(Ljava/lang/String;)V",
  0
), Function1<String, Unit> {
  /**
   * This returns once the job is handed to the view model's scope, before the update runs. Each
   * call builds its own UpdateCheckStateJob, so repeated ids are not merged.
   */
  override fun invoke(id: String) {
    val viewModel = receiver as AuthorizeManageViewModel
    kotlinx.coroutines.i0_2.i(
      androidx.lifecycle.w0_2.h(viewModel),
      null,
      null,
      UpdateCheckStateJob(viewModel, id, null),
      3
    )
  }
}
