/*
 * Composable body that draws a list through InvitationCodeScreen.SelectionList, passing it
 * enabled, onClick and a content function built from the list and callbacks. For kind 0, the
 * content is an o_2 built from items, onSelect and a List held in extra. For any other kind, it is
 * a DeviceListContent built from items, onSelect and a function held in extra. The content is kept
 * through the composer: a new one is built and given to k0 only when one of the j or h calls on
 * its inputs returns true, or when N() yields n_2.a. Otherwise the object from N() is reused.
 */
package com.zenbero.app.feature.grouping.view;

// 分组列表 Lambda：按 kind 构建列表内容并交给 InvitationCodeScreen.SelectionList
public final class GroupingListLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Chosen by the caller through the constructor. 0 selects the o_2 content, and any other value
     * selects the DeviceListContent content.
     */
    public final int kind;

    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final java.util.List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * Holds a List for kind 0 and a Function1 for other kinds. The cast in invoke throws
     * ClassCastException if the type does not match kind.
     */
    public final Object extra;

    public GroupingListLambda(
            boolean enabled,
            kotlin.jvm.functions.Function0 onClick,
            java.util.List items,
            kotlin.jvm.functions.Function1 onSelect,
            Object extra,
            int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
        this.items = items;
        this.onSelect = onSelect;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int flags = ((Number) changedFlags).intValue();
                java.util.List extra = (java.util.List) this.extra;
                // When the low two bits of the flags equal 2 and D() returns true, only T() runs
                // and no list is drawn. Any other combination, for example flags 0 or 3, takes the
                // drawing path.
                if ((flags & 3) == 2
                        && ((androidx.compose.runtime.v_2) composer).D()) {
                    ((androidx.compose.runtime.v_2) composer).T();
                } else {
                    ((androidx.compose.runtime.v_2) composer).Z(1533332908);
                    // The non-short-circuit | makes all three checks run on every drawing pass,
                    // even after an earlier one has returned true.
                    boolean changed = ((androidx.compose.runtime.v_2) composer).j(this.items)
                            | ((androidx.compose.runtime.v_2) composer).h(this.onSelect)
                            | ((androidx.compose.runtime.v_2) composer).j(extra);
                    // The stored object is read before the comparison and is kept unless a check
                    // returned true or it equals n_2.a.
                    java.lang.Object cached = ((androidx.compose.runtime.v_2) composer).N();
                    if (changed
                            || cached == androidx.compose.runtime.n_2.a) {
                        // Built from the same three inputs checked above plus the constant 5, so
                        // every varying input the content captures is part of the rebuild test.
                        cached = new androidx.navigation.compose.o_2(
                                this.items,
                                this.onSelect,
                                extra,
                                5);
                        ((androidx.compose.runtime.v_2) composer).k0(cached);
                    }

                    kotlin.jvm.functions.Function1 content =
                            (kotlin.jvm.functions.Function1) cached;
                    ((androidx.compose.runtime.v_2) composer).q(false);
                    // Apart from enabled, onClick and content, every object argument is null or
                    // false. The trailing ints 0 and 1887 are the same in both branches.
                    app.ui.util.InvitationCodeScreen.SelectionList(
                            null,
                            false,
                            null,
                            this.enabled,
                            null,
                            this.onClick,
                            null,
                            null,
                            null,
                            content,
                            composer2,
                            0, 1887);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Any kind other than 0 uses this branch, and it reads extra as a Function1.
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int flags = ((Number) changedFlags).intValue();
                kotlin.jvm.functions.Function1 onPageChanged =
                        (kotlin.jvm.functions.Function1) this.extra;
                if ((flags & 3) == 2
                        && ((androidx.compose.runtime.v_2) composer).D()) {
                    ((androidx.compose.runtime.v_2) composer).T();
                } else {
                    ((androidx.compose.runtime.v_2) composer).Z(714478698);
                    // This branch applies h to the function from extra, where the kind 0 branch
                    // applied j to the list.
                    boolean changed = ((androidx.compose.runtime.v_2) composer).j(this.items)
                            | ((androidx.compose.runtime.v_2) composer).h(this.onSelect)
                            | ((androidx.compose.runtime.v_2) composer).h(onPageChanged);
                    java.lang.Object cached = ((androidx.compose.runtime.v_2) composer).N();
                    if (changed
                            || cached == androidx.compose.runtime.n_2.a) {
                        // Receives items, the constant 0, onSelect and onPageChanged. Every
                        // non-constant input is among those checked above.
                        cached = new com.zenbero.app.feature.grouping.view.DeviceListContent(
                                this.items,
                                0,
                                this.onSelect,
                                onPageChanged);
                        ((androidx.compose.runtime.v_2) composer).k0(cached);
                    }

                    kotlin.jvm.functions.Function1 content =
                            (kotlin.jvm.functions.Function1) cached;
                    ((androidx.compose.runtime.v_2) composer).q(false);
                    // This is the same SelectionList call as for kind 0; only the content function
                    // differs between the branches.
                    app.ui.util.InvitationCodeScreen.SelectionList(
                            null,
                            false,
                            null,
                            this.enabled,
                            null,
                            this.onClick,
                            null,
                            null,
                            null,
                            content,
                            composer2,
                            0, 1887);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
