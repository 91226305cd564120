package datasource

/**
 * Locally stored cloud-phone display settings (DeviceConfigRepository reads and writes them).
 */
interface DeviceConfigLocalSource
