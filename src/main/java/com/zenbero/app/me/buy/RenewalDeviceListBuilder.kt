/*
 * Fills the renewal dialog's lazy lists for spec group index. With kind 0 it always emits a header
 * item, then looks up the child that model.pendingDevices picked for this group and maps its
 * deviceSpecId through model.skuSpecs to a device list. It emits one card per device, or a single
 * fallback item when nothing is found.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.lazy.LazyListScope
import com.zenbero.app.core.component.dialog.DialogContentLambda3
import kotlin.jvm.internal.Ref

/** Kind 0 builds the device column for the chosen spec; other kinds build the row of spec children. */
internal class RenewalDeviceListBuilder(
    val model: RenewalSelectionDeviceModel,
    val index: Int,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> with(scope) {
                item(content = DialogContentLambda3(model, index, 4))
                val specId = model.pendingDevices[index]
                // Uses a Ref.ObjectRef because RenewalDeviceItemBuilder reads devices through this
                // same reference. It starts empty, so a missing pick or unknown id leads to the
                // fallback item.
                val filteredSpec = Ref.ObjectRef<List<Any?>>()
                filteredSpec.element = emptyList()
                if (specId != null) {
                    // specId indexes the group's children. For example, pendingDevices[index] = 1
                    // reads the second child's deviceSpecId.
                    val cfgId = (((model.getSpecList()[index] as Map<String, Any?>)["children"] as List<Map<String, Any?>>)[specId]["deviceSpecId"])
                    val specs = model.skuSpecs[cfgId]
                    if (specs != null) {
                        filteredSpec.element = specs
                    }
                }
                if (filteredSpec.element.isNotEmpty()) {
                    // All device items share one builder, and each item passes its position as
                    // specIdx.
                    val itemBuilder = RenewalDeviceItemBuilder(filteredSpec, model, index)
                    items(filteredSpec.element.size) { specIdx ->
                        itemBuilder(this, specIdx)
                    }
                } else {
                    item(content = RenewalComposables.renewalDetailLambda)
                }
            }
            else -> with(scope) {
                // Each child map becomes one item, rendered by LazyItemRenderer with kind 1.
                val childSpec = (model.getSpecList()[index] as Map<String, Any?>)["children"] as List<Map<String, Any?>>
                items(
                    count = childSpec.size,
                    itemContent = LazyItemRenderer(model, index, childSpec, 1)
                )
            }
        }
    }
}
