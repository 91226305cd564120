/*
 * Composable body that draws either AuthCardComposables.AuthDeviceCard (kind 0) or
 * HomeScreenKt.HeaderBar (kind 1), depending on which constructor built it. The two constructors
 * store their arguments in one shared set of fields and reuse item, extra and items for values of
 * different types. invoke casts those fields back according to kind. Each branch passes the
 * composer through along with a flags value made from b_2.E(1).
 */
package com.zenbero.app.feature.grouping.view;

import devicestate.AuthorizeDeviceState;

// 分组内容 Composable Lambda：kind=0 调用 AuthCardComposables.AuthDeviceCard，kind=1 调用 HomeScreenKt.HeaderBar
public final class GroupingContentLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the constructors, to 0 or 1. invoke treats any value other than 0 as the header
     * bar case.
     */
    public final int kind;

    /**
     * Holds an AuthorizeDeviceState for kind 0 and a String title for kind 1. Its type is checked
     * only by the cast in invoke.
     */
    public final Object item;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final kotlin.jvm.functions.Function0 onRetry;
    /**
     * Holds a List passed as the fifth card argument for kind 0, and the listState function for
     * kind 1. It must match kind, or the cast in invoke throws.
     */
    public final Object extra;
    /**
     * For kind 1 this holds the updateScrollPosition list, which HeaderBar receives as its last
     * data argument.
     */
    public final java.util.List items;

    /** kind=0 */
    public GroupingContentLambda(
            AuthorizeDeviceState item,
            java.util.List items,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onSelect,
            java.util.List extra,
            kotlin.jvm.functions.Function0 onLongPress,
            boolean selected,
            kotlin.jvm.functions.Function0 onRetry,
            int changedFlags) {
        this.kind = 0;
        this.item = item;
        this.items = items;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.extra = extra;
        this.onLongPress = onLongPress;
        this.selected = selected;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                // These casts recover the types stored by the kind 0 constructor, which is the
                // only constructor that sets kind to 0.
                AuthorizeDeviceState deviceState =
                        (AuthorizeDeviceState) this.item;
                java.util.List extra = (java.util.List) this.extra;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changedFlags).intValue();
                int i = androidx.compose.runtime.b_2.E(1);
                app.compose.AuthCardComposables.AuthDeviceCard(
                        deviceState,
                        this.items,
                        this.onClick,
                        this.onSelect,
                        extra,
                        this.onLongPress,
                        this.selected,
                        this.onRetry,
                        composer2,
                        i);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                // item is cast to String, so a null title passes the cast but any other type
                // throws ClassCastException.
                java.lang.String title = (java.lang.String) this.item;
                kotlin.jvm.functions.Function0 listState =
                        (kotlin.jvm.functions.Function0) this.extra;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changedFlags).intValue();
                int i = androidx.compose.runtime.b_2.E(1);
                // HeaderBar takes the fields in a different order from their declaration: the
                // title, selected, the four callbacks, listState, and then the list.
                com.zenbero.app.feature.home.view.HomeScreenKt.HeaderBar(
                        title,
                        this.selected,
                        this.onClick,
                        this.onSelect,
                        this.onLongPress,
                        this.onRetry,
                        listState,
                        this.items,
                        composer2,
                        i);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * kind=1
     */
    public GroupingContentLambda(
            java.lang.String title,
            boolean selected,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onLongPress,
            kotlin.jvm.functions.Function0 onRetry,
            kotlin.jvm.functions.Function0 listState,
            java.util.List updateScrollPosition,
            int changedFlags) {
        this.kind = 1;
        this.item = title;
        this.selected = selected;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
        // listState and updateScrollPosition are parked in extra and items, and the default branch
        // of invoke reads them back under the same types.
        this.extra = listState;
        this.items = updateScrollPosition;
    }
}
