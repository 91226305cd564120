package devicelist

/** The tabs of batch management (device/management): every device, and those about to expire. */
enum class DeviceListType(val label: String) {
    ALL("全部设备"),
    DUE("即将到期"),
}
