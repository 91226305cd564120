/*
 * Wraps a KeyEvent so that equality, hashing and the string form all delegate to the wrapped
 * event.
 */
package app.ui.util2

import android.view.KeyEvent

class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=${keyEvent})"

    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }
}
