package file.transfer

/** What a picked file is, as the new upload pipeline's callers name it. */
enum class FileType { APK, IMAGE, DOCUMENT }
