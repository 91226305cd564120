package wxpay

/**
 * Holds the WeChat Pay result callback: PaymentCommitAction sets it before sending the PayReq and
 * WXPayEntryActivity hands it the response's errCode (0 = paid).
 */
object WxPayHandler {
    @JvmStatic
    var callback: ((Int) -> Unit)? = null
}
