/*
 * Reads one binding flag from the current user in the view model and reports it as a Boolean.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel

/** PersonalViewModel.isBind as a function: whether the user's [key] field reads bound. */
class IsBindRef(private val receiver: PersonalViewModel) : (String) -> Boolean {
    override fun invoke(p0: String): Boolean {
        var isBound = false
        val user = receiver.userFlow.value
        var numericValue = 0
        if (user != null) {
            // An unknown key and a null user both leave numericValue at 0, so both read as not
            // bound.
            when (p0) {
                "realNameAuth" -> {
                    numericValue = user.realNameAuth
                }
                "phoneBind" -> {
                    numericValue = user.phoneBind
                }
                "qqBind" -> {
                    numericValue = user.qqBind
                }
                "wxBind" -> {
                    numericValue = user.wxBind
                }
                else -> {
                    numericValue = 0
                }

            }
        }
        // Only exactly 1 counts as bound; a flag of 2 or -1 returns false.
        if (numericValue == 1) {
            isBound = true
        }

        return isBound
    }
}
