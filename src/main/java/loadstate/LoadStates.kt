package loadstate

/** A list page before its first answer (the loading placeholder shows). */
object DefaultDeviceState

/** The answer came with no rows. */
object EmptyState

/** The answer came with rows. */
object LoadedState

/** Paging state of a list tab: idle between requests, loading, failed, or at its end. */
enum class DeviceStatus { DEFAULT, IDLE, LOADING, FAILED, NO_MORE, EMPTY }
