/*
 * Acts as a filter function that is true when an entity's account equals the target's account,
 * whatever the variant.
 */
package com.zenbero.app.core.data.imp

import com.zenbero.app.core.model.entity.AccountEntity

class AccountMatchPredicate(
    private val target: AccountEntity,
    private val variant: Int
) : (AccountEntity) -> Boolean {
    override fun invoke(entity: AccountEntity): Boolean = when (variant) {
        0 -> entity.account == target.account
        else -> entity.account == target.account
    }
}
