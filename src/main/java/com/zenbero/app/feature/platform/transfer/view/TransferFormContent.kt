/*
 * Stateless composable that passes each value and callback unchanged to TransferPageContent, with
 * submitRef renamed onSubmit. The Ref classes in this package fit its function parameters, for
 * instance UpdateGiveAccountRef as onGiveAccountChange, VisiblePasswordRef as
 * visiblePasswordChange and SubmitRef as submitRef. It keeps no state of its own, so what it shows
 * changes only when its arguments change.
 */
package com.zenbero.app.feature.platform.transfer.view

import androidx.compose.runtime.Composable
import app.compose.util.TransferPageContent

@Composable
fun TransferFormContent(
    passwordVisible: Boolean,
    agreed: Boolean,
    recipientAccount: String,

    password: String,
    loading: Boolean,
    selectedDeviceName: String,

    onGiveAccountChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,

    forgetPassword: () -> Unit,

    selectPageRef: () -> Unit,

    visiblePasswordChange: (Boolean) -> Unit,
    agreeChange: (Boolean) -> Unit,
    submitRef: () -> Unit,
) {

    // submitRef is passed as onSubmit.
    TransferPageContent(
        passwordVisible = passwordVisible,
        agreed = agreed,
        recipientAccount = recipientAccount,
        password = password,
        loading = loading,
        selectedDeviceName = selectedDeviceName,
        onGiveAccountChange = onGiveAccountChange,
        onPasswordChange = onPasswordChange,
        forgetPassword = forgetPassword,
        selectPageRef = selectPageRef,
        visiblePasswordChange = visiblePasswordChange,
        agreeChange = agreeChange,
        onSubmit = submitRef
    )

}
