/*
 * Sorts AppInfo objects newest first by firstInstallTime, comparing the second argument's value
 * against the first's.
 */
package com.zenbero.app.me.buy;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingInstallTimeComparator implements Comparator {

    @Override // java.util.Comparator
    public final int compare(final Object o, final Object o2) {
        // The arguments are swapped, so install times 100 and 200 sort as 200 then 100. A
        // non-AppInfo argument fails the cast.
        return ComparisonsKt.compareValues(((AppInfo) o2).firstInstallTime, ((AppInfo) o).firstInstallTime);
    }
}
