/*
 * Builds the rows of a lazy list for one spec group of a NoviceExperience, chosen by index. Kind 0
 * adds two header items, an item for the expanded specs, and then either one ExperienceItemContent
 * per selected id or the shared empty content; other kinds add one LazyItemRenderer per child of
 * the group. The selected ids and expanded spec ids come from maps keyed by the deviceSpecId of
 * the child whose position loading holds for this group.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.internal.u_2
import kotlin.jvm.internal.Ref

// Kind 0 builds the LazyColumn content, any other kind the LazyRow of the group's children
class NoviceExperienceListContent(
    val experience: NoviceExperience,
    val index: Int,
    val kind: Int
) : Function1<z_2, Unit> {
    override fun invoke(lazyListScope: z_2) {
        when (kind) {
            0 -> {
                z_2.b(lazyListScope, u_2(1389183596, NoviceExperienceItem(experience, index, 0), true))
                z_2.b(lazyListScope, u_2(-1935025053, NoviceExperienceItem(experience, index, 1), true))

                // A null entry means no child is chosen, so both lists stay empty and the empty
                // content is added; for example, loading[index] = 2 takes children[2], whose
                // deviceSpecId keys both lookups.
                val selectionIndex = experience.loading[index] as Int?
                val selectedIds = Ref.ObjectRef<List<*>>()
                selectedIds.element = emptyList<Any>()
                // Held in Ref boxes because NoviceExperienceItem2 and ExperienceItemContent
                // receive the boxes, not the lists.
                val expandedSpecIds = Ref.ObjectRef<List<*>>()
                expandedSpecIds.element = emptyList<Any>()

                if (selectionIndex != null) {
                    val specItem = experience.specList[index] as Map<*, *>
                    val children = specItem["children"] as List<*>
                    val selectedItem = children[selectionIndex] as Map<*, *>
                    val specId = selectedItem["deviceSpecId"]

                    val ids = experience.selectedIds[specId] as List<*>?
                    if (ids != null) {
                        selectedIds.element = ids
                    }
                    val expanded = experience.expanded[specId] as List<*>?
                    if (expanded != null) {
                        expandedSpecIds.element = expanded
                    }
                }

                z_2.b(
                    lazyListScope,
                    u_2(-792677468, NoviceExperienceItem2(expandedSpecIds, experience, index), true)
                )

                // A chosen child that has no selectedIds entry also lands in the empty branch.
                if (selectedIds.element.isNotEmpty()) {
                    z_2.a(
                        lazyListScope,
                        selectedIds.element.size,
                        null,
                        u_2(1354738375, ExperienceItemContent(selectedIds, experience, index, expandedSpecIds), true),
                        6
                    )
                } else {
                    z_2.b(lazyListScope, DeviceActionHandler.emptyContent)
                }
            }
            else -> {
                val specItem = experience.specList[index] as Map<*, *>
                val children = specItem["children"] as List<*>
                z_2.a(
                    lazyListScope,
                    children.size,
                    null,
                    u_2(2087485070, LazyItemRenderer(experience, index, children, 0), true),
                    6
                )
            }
        }
    }
}
