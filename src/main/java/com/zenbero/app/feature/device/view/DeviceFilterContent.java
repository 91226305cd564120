/*
 * Builds tab content for filter bars, with variant choosing the case. Cases 0 and 2 and the
 * default each draw one tab label. Its weight, packed value and colour depend on whether $position
 * equals $selectedIndex, and the text comes from a String, an AuthorizeAction or an AuthorizeRole.
 * Case 1 draws a whole row with one tab per DeviceListType entry. Each tab gets a fresh variant-0
 * instance of this class as its label, so the row and its labels share this type.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.material3.ca_2;
import androidx.compose.material3.o8;

import authorize.AuthorizeAction;
import app.compose.ComposeScreensKt;
import app.devices.ui.IntConsumerThunk;
import enums.DeviceListType;
import theme.AppColors;
import file.transfer.AuthorizeRole;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceFilterContent implements Function2 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Index of this tab in the label cases. In case 1 it is instead the count appended to the DUE
     * label.
     */
    public final int $position;
    /**
     * Index of the selected tab. A label is styled as selected only when this equals $position.
     */
    public final int $selectedIndex;
    /**
     * Depending on variant, this is a String, the Function1 that receives a tab index, an
     * AuthorizeAction or an AuthorizeRole.
     */
    public final Object $value;

    /**
     * Both constructors store the same four values. Java picks this one when the argument's static
     * type is an Enum and the Object one otherwise, with no difference in the result.
     */
    public DeviceFilterContent(Enum $value, int $position, int $selectedIndex, int variant) {
        this.variant = variant;
        this.$value = $value;
        this.$position = $position;
        this.$selectedIndex = $selectedIndex;
    }

    public DeviceFilterContent(Object $value, int $position, int $selectedIndex, int variant) {
        this.variant = variant;
        this.$position = $position;
        this.$selectedIndex = $selectedIndex;
        this.$value = $value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
        // Each case casts $value to the type it expects without checking. Pairing a variant with
        // the wrong value type therefore throws ClassCastException when the content is drawn.
        switch (this.variant) {
            case 0:
                int $changed$iv = ((Number) p2).intValue();
                // The label is drawn unless the low two bits of p2 equal 2 and D() on the composer
                // returns true. In that case only T() is called.
                if (($changed$iv & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    // A selected tab gets weight h, 16 and TextPrimary, and any other tab gets e,
                    // 14 and TextSecondary. For example, position 2 with selectedIndex 2 is drawn
                    // as selected, while position 1 is not.
                    androidx.compose.ui.text.font.n_2 fontWeight = $position == $selectedIndex ? androidx.compose.ui.text.font.n_2.h : androidx.compose.ui.text.font.n_2.e;
                    long packIntToLong = ComposeScreensKt.packIntToLong($position == $selectedIndex ? 16 : 14);
                    ca_2.b((String) $value, null, $position == $selectedIndex ? AppColors.TextPrimary() : AppColors.TextSecondary(), packIntToLong, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
            case 1:
                int $changed$iv2 = ((Number) p2).intValue();
                if (($changed$iv2 & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    // In this case $value is the tab-selection callback, $position is the due
                    // count and $selectedIndex is the selected tab.
                    Function1 onSelect = (Function1) $value;
                    int index$iv$iv = 0;
                    for (Object item$iv : DeviceListType.getEntries()) {
                        int index = index$iv$iv + 1;
                        // The counter can only go negative if it wraps past Integer.MAX_VALUE.
                        if (index$iv$iv < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        DeviceListType type = (DeviceListType) item$iv;
                        String label;
                        // ALL always shows its plain label. Any entry other than ALL and DUE
                        // reaches the NoWhenBranchMatchedException throw, so a new DeviceListType
                        // entry fails here.
                        switch (type) {
                            case ALL:
                                label = type.getLabel();
                                break;
                            case DUE:
                                // DUE appends the count in full-width parentheses only when the
                                // count is positive. A count of 3 gives the label followed by （3）,
                                // while 0 leaves the label unchanged.
                                label = $position > 0 ? type.getLabel() + "（" + $position + "）" : type.getLabel();
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        String tabLabel = label;
                        // A tab is selected when its zero-based position among the entries equals
                        // $selectedIndex.
                        boolean selected$iv = $selectedIndex == index$iv$iv;
                        androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
                        composerImpl.Z(-1948695960);
                        // A new IntConsumerThunk for this index is made only when h(onSelect) or
                        // f(index) is true or N() returns n_2.a, and it is then passed to k0.
                        // Otherwise the object returned by N() is reused. The single | makes both
                        // checks run every time.
                        boolean invalid$iv$iv = composerImpl.h(onSelect) | composerImpl.f(index$iv$iv);
                        Object value = composerImpl.N();
                        if (invalid$iv$iv || value == androidx.compose.runtime.n_2.a) {
                            value = new IntConsumerThunk(index$iv$iv, 10, onSelect);
                            composerImpl.k0(value);
                        }
                        composerImpl.q(false);
                        Function0 onClick$iv = (Function0) value;
                        // The nested label gets $selectedIndex as its position and this tab's
                        // index as its selected index, so its equality test is true only for the
                        // selected tab. With selectedIndex 1, the second tab is drawn as selected.
                        o8.b(selected$iv, onClick$iv, null, false, androidx.compose.runtime.internal.b0_2.e(178095342, new DeviceFilterContent(tabLabel, $selectedIndex, index$iv$iv, 0), composerImpl), null, 0L, 0L, null, composerImpl, 24576, 492);
                        index$iv$iv = index;
                    }
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
            // Draws the same way as case 0, with the text taken from the AuthorizeAction's label.
            case 2:
                int $changed$iv3 = ((Number) p2).intValue();
                if (($changed$iv3 & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    String label2 = ((AuthorizeAction) $value).getLabel();
                    androidx.compose.ui.text.font.n_2 fontWeight2 = $position == $selectedIndex ? androidx.compose.ui.text.font.n_2.h : androidx.compose.ui.text.font.n_2.e;
                    long packIntToLong2 = ComposeScreensKt.packIntToLong($position == $selectedIndex ? 16 : 14);
                    ca_2.b(label2, null, $position == $selectedIndex ? AppColors.TextPrimary() : AppColors.TextSecondary(), packIntToLong2, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
            default:
                // Any variant other than 0, 1 or 2 lands here and reads the text from an
                // AuthorizeRole's label.
                int $changed$iv4 = ((Number) p2).intValue();
                if (($changed$iv4 & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    String label3 = ((AuthorizeRole) $value).getLabel();
                    androidx.compose.ui.text.font.n_2 fontWeight3 = $position == $selectedIndex ? androidx.compose.ui.text.font.n_2.h : androidx.compose.ui.text.font.n_2.e;
                    long packIntToLong3 = ComposeScreensKt.packIntToLong($position == $selectedIndex ? 16 : 14);
                    ca_2.b(label3, null, $position == $selectedIndex ? AppColors.TextPrimary() : AppColors.TextSecondary(), packIntToLong3, null, fontWeight3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
        }
    }
}
