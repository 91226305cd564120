/*
 * A composable callback that stores every argument of InvitationCodeScreen.RefreshBox and, when
 * invoked with a composer, repeats that call with the same values. The state, the loading and
 * enabled flags, the AuthorizeSelection, and the refresh, load-more, content, state-change and
 * scroll callbacks are all fixed at construction, so each invocation redraws with them unchanged.
 */
package com.zenbero.app.core.ui.refresh;

import androidx.compose.foundation.lazy.staggeredgrid.v0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.s;

import auth.AuthorizeSelection;

import app.ui.util.InvitationCodeScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RefreshBoxLambda implements Function2 {
    public final s $modifier;
    public final boolean $enabled;
    public final v0_2 $state;
    public final boolean $loading;
    public final AuthorizeSelection $config;
    public final Function0 $onRefresh;
    public final Function0 $onLoadMore;
    public final Function2 $content;
    public final Function1 $onStateChange;
    public final Function1 $onScroll;
    /**
     * This value is the one that is OR-ed with 1 before each call, while $changed1 is passed on as
     * given.
     */
    public final int $changed;
    public final int $changed1;

    public RefreshBoxLambda(s modifier, boolean enabled, v0_2 state, boolean loading, AuthorizeSelection authorizeSelection, Function0 onRefresh, Function0 onLoadMore, Function2 content, Function1 onStateChange, Function1 onScroll, int changed, int changed1) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$state = state;
        this.$loading = loading;
        this.$config = authorizeSelection;
        this.$onRefresh = onRefresh;
        this.$onLoadMore = onLoadMore;
        this.$content = content;
        this.$onStateChange = onStateChange;
        this.$onScroll = onScroll;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        ((Integer) p2).getClass();
        // The OR sets only the lowest bit: a $changed of 6 becomes 7, and a $changed of 7 stays 7.
        int flags = androidx.compose.runtime.b_2.E(this.$changed | 1);
        InvitationCodeScreen.RefreshBox(this.$modifier, this.$enabled, this.$state, this.$loading, this.$config, this.$onRefresh, this.$onLoadMore, this.$content, this.$onStateChange, this.$onScroll, composer, flags, this.$changed1);
        return Unit.INSTANCE;
    }
}
