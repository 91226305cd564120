/*
 * A composable callback that holds the arguments for one of two InvitationCodeScreen entry points,
 * RefreshContent or RefreshContentSimple. The classId given at construction picks the target on
 * every invocation. Both targets receive the same state, AuthorizeSelection, refresh callback,
 * content and state-change callback, plus the invoking composer.
 */
package com.zenbero.app.core.ui.refresh;

import androidx.compose.foundation.lazy.staggeredgrid.v0_2;
import androidx.compose.runtime.o_2;

import auth.AuthorizeSelection;

import app.ui.util.InvitationCodeScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RefreshContentLambda implements Function2 {
    public final int $r8$classId;
    public final v0_2 $state;
    public final AuthorizeSelection $config;
    public final Function0 $onRefresh;
    public final Function2 $content;
    public final Function1 $onStateChange;

    /**
     * The changed argument is not kept, so the flag values passed on depend only on the branch
     * that classId selects.
     */
    public RefreshContentLambda(v0_2 state, AuthorizeSelection authorizeSelection, Function0 onRefresh, Function2 content, Function1 onStateChange, int changed, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
        this.$config = authorizeSelection;
        this.$onRefresh = onRefresh;
        this.$content = content;
        this.$onStateChange = onStateChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A classId of 0 calls RefreshContent, with b_2.E applied to 9. Any other value, such as 1
        // or 7, calls RefreshContentSimple, with b_2.E applied to 1.
        switch (this.$r8$classId) {
            case 0:
                o_2 composer = (o_2) p1;
                ((Integer) p2).getClass();
                int flags = androidx.compose.runtime.b_2.E(9);
                InvitationCodeScreen.RefreshContent(this.$state, this.$config, this.$onRefresh, this.$content, this.$onStateChange, composer, flags);
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) p1;
                ((Integer) p2).getClass();
                int flags2 = androidx.compose.runtime.b_2.E(1);
                InvitationCodeScreen.RefreshContentSimple(this.$state, this.$config, this.$onRefresh, this.$content, this.$onStateChange, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
