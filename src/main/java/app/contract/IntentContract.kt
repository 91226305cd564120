/*
 * Declares the two hooks a subclass must supply, building an Intent from an input and parsing a
 * result code plus Intent, with getSynchronousResult returning null unless overridden.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.e_2

abstract class IntentContract {

    abstract fun createIntent(context: Context, input: Any?): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    open fun getSynchronousResult(
        context: Context,
        input: Any?
    ): e_2? = null
}
