/*
 * Adds one section of a staggered grid per instance. caseIndex 0, 1 or 2 picks the first, second
 * or third list together with its content function and key set. It then passes i_2.q that list's
 * size and a u_2 wrapping SectionItemContent tagged with the same section number.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.lazy.staggeredgrid.i_2
import androidx.compose.runtime.internal.u_2

class StaggeredGridSectionsBuilder(
    val caseIndex: Int,
    val firstSectionItems: List<Any?>,
    val secondSectionItems: List<Any?>,
    val thirdSectionItems: List<Any?>,
    val firstItemContent: Function1<Any?, Unit>,
    val firstItemKeys: Set<Any?>,
    val secondItemContent: Function1<Any?, Unit>,
    val secondItemKeys: Set<Any?>,
    val thirdItemContent: Function1<Any?, Unit>,
    val thirdItemKeys: Set<Any?>
) : Function1<i_2, Unit> {
    override fun invoke(scope: i_2) {
        // A caseIndex other than 0, 1 or 2 matches no branch and adds nothing, and an empty list
        // passes a count of 0.
        when (caseIndex) {
            0 -> i_2.q(
                scope,
                firstSectionItems.size,
                u_2(1687658507, SectionItemContent(firstSectionItems, firstItemContent, firstItemKeys, 0), true)
            )
            1 -> i_2.q(
                scope,
                secondSectionItems.size,
                u_2(-949972876, SectionItemContent(secondSectionItems, secondItemContent, secondItemKeys, 1), true)
            )
            2 -> i_2.q(
                scope,
                thirdSectionItems.size,
                u_2(-134085229, SectionItemContent(thirdSectionItems, thirdItemContent, thirdItemKeys, 2), true)
            )
        }
    }
}
