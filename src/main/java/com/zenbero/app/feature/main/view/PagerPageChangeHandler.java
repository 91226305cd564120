/*
 * Callback for a selected page. It passes the page number on, then launches a coroutine in scope
 * that scrolls pagerState to that page. The id only chooses which suspend lambda does the
 * scrolling: ScrollToPageLambdaKt's for 0, ScrollToPageCoroutine for 1, and
 * ScrollToPageSuspendLambda otherwise. launch does not wait, so onPageSelected has already run
 * before the pager moves.
 */
package com.zenbero.app.feature.main.view;

import androidx.compose.foundation.pager.PagerState;

import com.zenbero.app.feature.platform.authorize.view.ScrollToPageCoroutine;
import com.zenbero.app.feature.platform.fileupload.view.ScrollToPageSuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PagerPageChangeHandler implements Function1 {

  public final int id;
  public final Function1 onPageSelected;
  public final CoroutineScope scope;
  public final PagerState pagerState;

  public PagerPageChangeHandler(Function1 onPageSelected, CoroutineScope scope, PagerState pagerState, int i) {
    this.id = i;
    this.onPageSelected = onPageSelected;
    this.scope = scope;
    this.pagerState = pagerState;
  }

  @Override public final Object invoke(Object obj) {
    int id = this.id;
    // The argument must be an Integer. Any other type fails the cast, and null fails when it is
    // unboxed below.
    Integer page = (Integer) obj;
    // report the new page, then scroll the pager to it in the given scope
    switch (id) {
      case 0: {
        int intValue = page;
        this.onPageSelected.invoke(page);
        // EmptyCoroutineContext adds nothing to scope's own context, and CoroutineStart.DEFAULT
        // schedules the scroll right away.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ScrollToPageLambdaKt.scrollToPageLambda(this.pagerState, intValue));
        return Unit.INSTANCE;
      }
      case 1: {
        int intValue = page;
        this.onPageSelected.invoke(page);
        // A new lambda object is made on every call, carrying the pager state and target page.
        ScrollToPageCoroutine scrollLambda = new ScrollToPageCoroutine(this.pagerState, intValue);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollLambda);
        return Unit.INSTANCE;
      }
      default: {
        int intValue = page;
        this.onPageSelected.invoke(page);
        ScrollToPageSuspendLambda scrollLambda = new ScrollToPageSuspendLambda(this.pagerState, intValue);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollLambda);
        return Unit.INSTANCE;
      }
    }
  }
}
