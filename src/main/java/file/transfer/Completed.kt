/*
 * Transfer status for a finished transfer, holding the resulting url.
 */
package file.transfer


data class Completed(val url:String) : TransferStatus()
