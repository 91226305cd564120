/*
 * Text-change callback that stores the typed phone number first and then recomputes whether
 * submitting is allowed, so the check sees the new value.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel

class PhoneChangeHandler(private val receiver: BindMobileViewModel) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        receiver.mutablePhone.value = phone
        receiver.updateSubmitEnabled()
    }
}
