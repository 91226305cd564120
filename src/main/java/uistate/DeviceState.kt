package uistate

/** What a list screen shows: nothing loaded yet, no rows, rows, or a first load that failed. */
sealed interface DeviceState

data object DefaultDeviceState : DeviceState

data object EmptyState : DeviceState

data object LoadedState : DeviceState

data object LoadError : DeviceState

/** The list footer: more can be loaded, a page is loading, no more pages, or the last page failed. */
enum class DeviceStatus { IDLE, LOADING, NO_MORE, FAILED }
