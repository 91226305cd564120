/*
 * Compose content callback that feeds one large captured bundle of device-list state into a
 * DevicePager composable. The bundle holds five booleans, a title, an int, a float, four lists,
 * sixteen Function0 or Function1 callbacks and one Function3. Two constructors accept these values
 * in different parameter orders, and each fixes the variant. Variant 0 calls the DevicePager in
 * this package, and variant 1 calls the one in the store view package. Both calls use the
 * identical argument order, grouped by type rather than by field order, so changing one pager's
 * parameter list means changing its call here.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DeviceDetailLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final String title;
    public final boolean isSelected;
    public final boolean isFocused;
    public final int count;
    public final boolean isExpanded;
    public final boolean showHeader;
    public final List items;
    public final List subtitles;
    public final float weight;
    public final List badges;
    public final List tags;
    public final Function1 onSelect;
    public final Function1 onFilterChange;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function1 onToggle;
    public final Function1 onRetry;
    public final Function0 onDismiss;
    public final Function3 content;
    public final Function0 onAction;
    public final Function1 onItemClick;
    public final Function1 onSubmit;
    public final Function0 onLongPress;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onCancel;
    public final Function0 onConfirm;
    public final Function1 onScroll;

    /**
     * Variant 0 constructor, whose parameters follow the field declaration order from enabled
     * through onScroll.
     */
    public DeviceDetailLambda(boolean z, String str, boolean z2, boolean z3, int i, boolean z4, boolean z5, List list, List list2, float f, List list3, List list4, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function1 function14, Function0 function03, Function3 function3, Function0 function04, Function1 function15, Function1 function16, Function0 function05, Function1 function17, Function1 function18, Function1 function19, Function0 function06, Function1 function110, int i2) {
        this.variant = 0;
        this.enabled = z;
        this.title = str;
        this.isSelected = z2;
        this.isFocused = z3;
        this.count = i;
        this.isExpanded = z4;
        this.showHeader = z5;
        this.items = list;
        this.subtitles = list2;
        this.weight = f;
        this.badges = list3;
        this.tags = list4;
        this.onSelect = function1;
        this.onFilterChange = function12;
        this.onBack = function0;
        this.onRefresh = function02;
        this.onToggle = function13;
        this.onRetry = function14;
        this.onDismiss = function03;
        this.content = function3;
        this.onAction = function04;
        this.onItemClick = function15;
        this.onSubmit = function16;
        this.onLongPress = function05;
        this.onEdit = function17;
        this.onDelete = function18;
        this.onCancel = function19;
        this.onConfirm = function06;
        this.onScroll = function110;
    }

    /**
     * Variant 1 constructor takes the same values in a different order. Items and count follow
     * enabled, and showHeader arrives after the tags list and onAction. Same-typed neighbours,
     * such as the four lists or the ten Function1 callbacks, are matched by position only, so
     * argument order at call sites decides which field receives which value.
     */
    public DeviceDetailLambda(boolean z, List list, int i, boolean z2, boolean z3, boolean z4, float f, String str, List list2, List list3, Function1 function1, Function0 function0, Function1 function12, Function0 function02, Function3 function3, Function1 function13, Function0 function03, Function1 function14, List list4, Function0 function04, boolean z5, Function1 function15, Function0 function05, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function0 function06, Function1 function110, int i2) {
        this.variant = 1;
        this.enabled = z;
        this.items = list;
        this.count = i;
        this.isSelected = z2;
        this.isFocused = z3;
        this.isExpanded = z4;
        this.weight = f;
        this.title = str;
        this.subtitles = list2;
        this.badges = list3;
        this.onSelect = function1;
        this.onBack = function0;
        this.onFilterChange = function12;
        this.onRefresh = function02;
        this.content = function3;
        this.onToggle = function13;
        this.onDismiss = function03;
        this.onRetry = function14;
        this.tags = list4;
        this.onAction = function04;
        this.showHeader = z5;
        this.onItemClick = function15;
        this.onLongPress = function05;
        this.onSubmit = function16;
        this.onEdit = function17;
        this.onDelete = function18;
        this.onCancel = function19;
        this.onConfirm = function06;
        this.onScroll = function110;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Any variant other than 0 takes the store view pager, and the two constructors set only 0
        // or 1.
        switch (this.variant) {
            // The Integer cast makes a wrong-typed or null second argument throw before the pager
            // runs. Its numeric value is otherwise unused.
            case 0:
                ((Integer) obj2).getClass();
                // The argument order is not field order. It opens with weight, count, the b_2.E(1)
                // value and the composer, then the title and lists, the Function0 callbacks, the
                // Function1 callbacks, the Function3, and finally the five booleans. The second
                // branch repeats this order exactly.
                DeviceSelectionScreenKt.DevicePager(this.weight, this.count, b_2.E(1), composer, this.title, this.items, this.subtitles, this.badges, this.tags, this.onBack, this.onRefresh, this.onDismiss, this.onAction, this.onLongPress, this.onConfirm, this.onSelect, this.onFilterChange, this.onToggle, this.onRetry, this.onItemClick, this.onSubmit, this.onEdit, this.onDelete, this.onCancel, this.onScroll, this.content, this.enabled, this.isSelected, this.isFocused, this.isExpanded, this.showHeader);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // The fully qualified name is needed because the bare class name resolves to the
                // same-named class in this package.
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.DevicePager(this.weight, this.count, b_2.E(1), composer, this.title, this.items, this.subtitles, this.badges, this.tags, this.onBack, this.onRefresh, this.onDismiss, this.onAction, this.onLongPress, this.onConfirm, this.onSelect, this.onFilterChange, this.onToggle, this.onRetry, this.onItemClick, this.onSubmit, this.onEdit, this.onDelete, this.onCancel, this.onScroll, this.content, this.enabled, this.isSelected, this.isFocused, this.isExpanded, this.showHeader);
                return Unit.INSTANCE;
        }
    }
}
