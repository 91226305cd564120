package file.transfer

/**
 * State of one upload task in UploadManager's list (the shrunk build merged this base into
 * `com.bumptech.glide.c_2`). Added tasks start Idle (also spelled `transfer.Idle`, `upload.Pending`,
 * `UploadStatus2`); with credentials they wait as PendingStatus, run as UploadStatus, pause as
 * UploadCheckpoint and end Completed or Failed.
 */
sealed class TransferStatus

data object Idle : TransferStatus()

data object PendingStatus : TransferStatus()

data object UploadStatus : TransferStatus()

data class UploadCheckpoint(val progress: Float) : TransferStatus()
