/*
 * Composable body that draws a list through InvitationCodeScreen.SelectionList, using content
 * built by LazyListItemsBuilder from onSelect and items. The two branches differ only in the key
 * passed to Z and in the builder's first argument, which is 3 for kind 0 and 4 for any other kind.
 * The builder is kept through the composer and rebuilt only when j on items or h on onSelect
 * returns true, or when N() yields n_2.a.
 */
package com.zenbero.app.feature.grouping.view;

import androidx.compose.runtime.Composer;

// 分组选择器 Lambda：按 kind 构建列表内容并交给 InvitationCodeScreen.SelectionList
public final class GroupingPickerLambda implements kotlin.jvm.functions.Function2 {

    /**
     * 0 selects builder argument 3, and every other value selects 4.
     */
    public final int kind;

    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * The list given to the constructor as updateScrollPosition. It is passed to
     * LazyListItemsBuilder and checked on each drawing pass.
     */
    public final java.util.List items;
    public final kotlin.jvm.functions.Function1 onSelect;

    public GroupingPickerLambda(
            boolean enabled,
            kotlin.jvm.functions.Function0 onClick,
            java.util.List updateScrollPosition,
            kotlin.jvm.functions.Function1 onSelect,
            int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
        this.items = updateScrollPosition;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int flags = ((Number) changedFlags).intValue();
                // When the low two bits equal 2 and D() also returns true, drawing is skipped and
                // only T() is called. For example, flags 6 (binary 110) have low bits 2, so they
                // skip drawing only if D() is true.
                if ((flags & 3) == 2
                        && ((androidx.compose.runtime.v_2) composer).D()) {
                    ((androidx.compose.runtime.v_2) composer).T();
                } else {
                    ((androidx.compose.runtime.v_2) composer).Z(1902668917);
                    // Both checks always run because | does not short-circuit, and either one
                    // returning true forces a new builder.
                    boolean changed = ((androidx.compose.runtime.v_2) composer).j(this.items)
                            | ((androidx.compose.runtime.v_2) composer).h(this.onSelect);
                    java.lang.Object cached = ((androidx.compose.runtime.v_2) composer).N();
                    // A stored builder is kept only if neither check returned true and N() did not
                    // yield n_2.a.
                    if (changed
                            || cached == androidx.compose.runtime.n_2.a) {
                        // Only items and onSelect can vary between passes, and both are covered by
                        // the checks above.
                        cached = new com.zenbero.app.core.component.dialog.LazyListItemsBuilder(
                                3,
                                this.onSelect,
                                this.items);
                        ((androidx.compose.runtime.v_2) composer).k0(cached);
                    }

                    kotlin.jvm.functions.Function1 content =
                            (kotlin.jvm.functions.Function1) cached;
                    ((androidx.compose.runtime.v_2) composer).q(false);
                    // enabled, onClick and the built content are the only non-default inputs, and
                    // the trailing 0 and 1887 match the other branch.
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

            // Used for every kind other than 0.
            default: {
                Composer composer2 = (Composer) composer;
                int flags = ((Number) changedFlags).intValue();
                if ((flags & 3) == 2
                        && ((androidx.compose.runtime.v_2) composer).D()) {
                    ((androidx.compose.runtime.v_2) composer).T();
                } else {
                    ((androidx.compose.runtime.v_2) composer).Z(-603524404);
                    boolean changed = ((androidx.compose.runtime.v_2) composer).j(this.items)
                            | ((androidx.compose.runtime.v_2) composer).h(this.onSelect);
                    java.lang.Object cached = ((androidx.compose.runtime.v_2) composer).N();
                    if (changed
                            || cached == androidx.compose.runtime.n_2.a) {
                        // This is the same build as for kind 0, except that the leading 3 becomes
                        // 4.
                        cached = new com.zenbero.app.core.component.dialog.LazyListItemsBuilder(
                                4,
                                this.onSelect,
                                this.items);
                        ((androidx.compose.runtime.v_2) composer).k0(cached);
                    }

                    kotlin.jvm.functions.Function1 content =
                            (kotlin.jvm.functions.Function1) cached;
                    ((androidx.compose.runtime.v_2) composer).q(false);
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
