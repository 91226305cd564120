/*
 * Keeps the suspended state of DeviceSelectionViewModel.checkSelectionCount: on resume it stores
 * the result, flags label and calls that method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenbero.app.feature.device.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state used when resuming DeviceSelectionViewModel.checkSelectionCount
internal class  DeviceSelectionResumeState(private val viewModel: DeviceSelectionViewModel,completion: Continuation<Any?>?) :
  ContinuationImpl(completion) {
  var `L$0`: Any? = null
  var label: Int = 0
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Sets only the sign bit and keeps the lower bits, so label 1 becomes Int.MIN_VALUE + 1.
    label = label or Int.MIN_VALUE
    return viewModel.checkSelectionCount(this)
  }
}
