/*
 * The login screen's idle state, one shared LoginUiState instance.
 */
package viewstate

import uistate.LoginUiState

object InitViewState : LoginUiState
