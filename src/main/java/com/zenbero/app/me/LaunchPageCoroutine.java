/*
 * Turns a scope, a pagerState and a target page captured at construction into a no-argument
 * action. Each call builds a fresh object of the type chosen by kind, giving it pagerState,
 * pageIndex and null, and passes it with the scope to i0_2.i. invoke returns Unit as soon as
 * i0_2.i returns.
 */
package com.zenbero.app.me;

import androidx.compose.foundation.pager.s0_2;

import com.zenbero.app.me.buy.PagerScrollCoroutine;
import com.zenbero.app.me.change.ScrollToPageJob;
import com.zenbero.app.me.file.PushFileScrollToPageEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.i0_2;

public final class LaunchPageCoroutine implements Function0 {

    public final int kind;
    public final d0_2 scope;
    public final s0_2 pagerState;
    public final int pageIndex;

    public LaunchPageCoroutine(d0_2 scope, s0_2 pagerState, int pageIndex, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                d0_2 coroutineScope = scope;
                s0_2 pager = pagerState;
                int page = pageIndex;

                HomeCallbackLambda callbackLambda = new HomeCallbackLambda(pager, page, null);
                // Kind 0 uses HomeCallbackLambda; the two nulls and the 3 passed here are the same
                // in all four branches.
                i0_2.i(coroutineScope, null, null, callbackLambda, 3);

                return Unit.INSTANCE;
            }
            case 1: {
                d0_2 coroutineScope = scope;
                s0_2 pager = pagerState;
                int page = pageIndex;

                // Kind 1 differs from kind 0 only in building a PagerScrollCoroutine.
                PagerScrollCoroutine scrollCoroutine = new PagerScrollCoroutine(pager, page, null);
                i0_2.i(coroutineScope, null, null, scrollCoroutine, 3);

                return Unit.INSTANCE;
            }
            case 2: {
                d0_2 coroutineScope = scope;
                s0_2 pager = pagerState;
                int page = pageIndex;

                // Kind 2 builds a ScrollToPageJob from the same inputs.
                ScrollToPageJob scrollToPageJob = new ScrollToPageJob(pager, page, null);
                i0_2.i(coroutineScope, null, null, scrollToPageJob, 3);

                return Unit.INSTANCE;
            }
            default: {
                d0_2 coroutineScope = scope;
                s0_2 pager = pagerState;
                int page = pageIndex;

                // Every kind above 2 lands here and builds a PushFileScrollToPageEffect.
                PushFileScrollToPageEffect pushFileScrollToPage = new PushFileScrollToPageEffect(pager, page, null);
                i0_2.i(coroutineScope, null, null, pushFileScrollToPage, 3);

                return Unit.INSTANCE;
            }
        }
    }
}
