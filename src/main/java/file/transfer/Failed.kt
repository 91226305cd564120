/*
 * Transfer status for a failed transfer, holding its error text.
 */
package file.transfer


data class Failed(val error:String) : TransferStatus()
