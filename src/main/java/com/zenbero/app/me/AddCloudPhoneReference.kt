/*
 * Wraps a bound MePageModel receiver as a no-argument function; invoking it calls
 * isLoggedIn.l(null, false), then navigates to "invite/add".
 */
package com.zenbero.app.me

import kotlin.jvm.internal.FunctionReferenceImpl

class AddCloudPhoneReference(boundReceiver: Any?) :
    FunctionReferenceImpl(0, boundReceiver, MePageModel::class.java, "onAddCloudPhone", "onAddCloudPhone()V", 0),
    Function0<Unit> {

    override fun invoke() {
        val model = receiver as MePageModel
        model.isLoggedIn.l(null, false)
        model.navigateTo("invite/add")
    }
}
