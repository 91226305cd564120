/*
 * Wraps a Unit value as one LoginUiState that carries no data.
 */
package event

import uistate.LoginUiState

data class UnitResult(val value: Unit) : LoginUiState
