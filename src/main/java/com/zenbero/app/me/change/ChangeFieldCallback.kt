/*
 * Applies an edited text value to one field of DevicesAuthorizeOrTransferModel, where kind picks
 * the field: 0 for deviceName, 1 for remark, and any other value for quantity.
 */
package com.zenbero.app.me.change

/**
 * 字段变更回调 lambda
 * 使用 kind 区分不同字段
 */
class ChangeFieldCallback(
    private val model: DevicesAuthorizeOrTransferModel,
    private val kind: Int
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                // 被授权账号，最多11位
                if (value.length <= 11) {
                    // Values longer than 11 characters are dropped and the previous value stays,
                    // so typing a twelfth character has no effect.
                    model.deviceName.value = value
                }
            }

            1 -> {
                // 安全密码
                model.remark.value = value
            }

            else -> {
                // 数量：最多5位的正整数，清空时重置为 "1"
                when {
                    // Only digit strings with no leading zero, up to 5 characters long, are
                    // accepted: "120" is set, while "0", "012" and "123456" are ignored.
                    value.isNotEmpty() &&
                            value.matches(Regex("^[1-9]\\d*$")) &&
                            value.length <= 5 -> {
                        model.setQuantity(value)
                    }

                    value.isEmpty() -> {
                        // Clearing the field resets quantity to "1" instead of leaving it empty.
                        model.setQuantity("1")
                    }
                }
            }
        }
    }
}
