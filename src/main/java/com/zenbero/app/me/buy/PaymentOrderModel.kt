package com.zenbero.app.me.buy

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentOrderModel : ViewModel() {
    //支付类型
    var payType:String? = null
    /**
     * payIcons, payNames and payValues are read by the same index: index 0 is WeChat with value 1,
     * and index 1 is Alipay with value 0.
     */
    val payIcons = listOf(
        R.mipmap.buy_wechat,//微信支付
        R.mipmap.buy_ali//支付宝
    )
    //支付类型名称
    val payNames = listOf("微信支付", "支付宝")
    //支付类型值
    val payValues = listOf(1,0)
    //选中的支付类型名称
    val selectedPayName = mutableStateOf("微信支付")
    val isChecked = mutableStateOf(false)
    //选中的协议选项
    val selectedIndex = mutableIntStateOf(0)
    //加载中，true显示加载中提示
    val loading = mutableStateOf(false)
    // The screen's agreement checkbox: loading is the flag PaymentToggleAction toggles and
    // AgreementCheckAction checks.
    val agreementChecked get() = loading
    // Set when the Alipay SDK reports a finished payment, before the server confirms it.
    val paySuccess = mutableStateOf(false)
    //支付订单的结果
    internal val resultMap = mutableStateOf<Map<String, Any?>?>(null)
    fun getResultMapValue() = resultMap.value
    //取消支付弹窗开关，true表示显示弹窗
    val dialogVisible = mutableStateOf(false)
    // The payment callbacks hide the "订单处理中" dialog under these names.
    val loadingVisible get() = dialogVisible
    val input get() = dialogVisible

    fun loadOrderDetail(orderId: String) {
        viewModelScope.launch { OrderDetailLoader.load(this@PaymentOrderModel, orderId) }
    }

    /**
     * viewModelScope is cancelled once the ViewModel is cleared, so the cancel call runs in its
     * own IO scope and can still finish afterwards.
     */
    override fun onCleared() {
        CoroutineScope(Dispatchers.IO).launch {
            CancelPayOrderCoroutine(this@PaymentOrderModel).run()
        }
    }
}
