package com.zenbero.app.core.component.ui

class FirstFieldTextHandler(private val callback: (Int, String) -> Unit) :
    Function1<String, Unit> {
    public override fun invoke(newValue: String) {
        // Input is capped at 20 characters and always reported for index 0.
        val truncated = if (newValue.length > 20) {
            // take(20) keeps the first 20 characters, so a 25-character input reports 20.
            newValue.take(20)
        } else {
            newValue
        }
        callback(0, truncated)
    }
}
