package uistate

/** What the login screen shows: idle (InitViewState), a request in flight (LoadingState) or signed in (UnitResult). */
interface LoginUiState
