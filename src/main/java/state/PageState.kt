package state

/** Load state of a screen's request (InvitationAddViewModel.uiState; the error handlers of k_2). */
enum class PageState { INITIAL, LOADING, ERROR }
