/*
 * Callback that starts pager scrolling work in a coroutine scope, choosing one of five job classes
 * by caseIndex. Each job is built from the same pagerState and page with null as its last
 * argument. It is then passed with scope to kotlinx.coroutines.i0_2.i, and invoke returns Unit.
 */
package com.zenbero.app.me.buy;

import com.zenbero.app.me.file.ScrollToPageJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagerCoroutineLauncher implements Function0 {

    public final int caseIndex;
    public final androidx.compose.foundation.pager.d_2 pagerState;
    public final int page;
    public final kotlinx.coroutines.d0_2 scope;

    public PagerCoroutineLauncher(final kotlinx.coroutines.d0_2 scope, final androidx.compose.foundation.pager.d_2 pagerState, final int page, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Index 0 uses ScrollToPageAction from this package, not the same-named class that
                // index 3 uses.
                kotlinx.coroutines.i0_2.i(this.scope, null, null, new ScrollToPageAction(this.pagerState, this.page, null), 3);
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.i0_2.i(this.scope, null, null, new PagerScrollToGroupEffect(this.pagerState, this.page, null), 3);
                return Unit.INSTANCE;
            case 2:
                kotlinx.coroutines.i0_2.i(this.scope, null, null, new ScrollToGroup(this.pagerState, this.page, null), 3);
                return Unit.INSTANCE;
            case 3:
                // Fully qualified because the simple name ScrollToPageAction already refers to
                // this package's class.
                kotlinx.coroutines.i0_2.i(this.scope, null, null, new com.zenbero.app.me.file.ScrollToPageAction(this.pagerState, this.page, null), 3);
                return Unit.INSTANCE;
            // Index 4 and any value not matched above run ScrollToPageJob.
            default:
                kotlinx.coroutines.i0_2.i(this.scope, null, null, new ScrollToPageJob(this.pagerState, this.page, null), 3);
                return Unit.INSTANCE;
        }
    }
}
