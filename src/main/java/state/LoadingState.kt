/*
 * A stateless singleton LoginUiState; every use refers to one shared instance.
 */
package state

import uistate.LoginUiState

object LoadingState : LoginUiState
