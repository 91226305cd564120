/*
 * Function2 that makes one of three composable calls selected by the kind set in its constructor.
 * The five generic fields hold different things per kind: a pager state, a home model or an s
 * value in $viewModel, and a callback, navigation controller or String in $user. invoke casts them
 * back to the types its constructor stored before calling AbstractDecoder.FilePager,
 * HomeScreenKt.CollectionGrid or AuthCardComposables.AuthCard.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import androidx.compose.foundation.pager.s0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.AuthCardComposables;
import app.ui.AbstractDecoder;

import com.zenbero.app.home.HomePageModel;
import com.zenbero.app.home.HomeScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FileUploadRecomposeWrapper implements Function2 {
    /**
     * In kind 0 this is the value ORed with 1 for b_2.E; in kind 1 it carries colCount; in kind 2
     * it is passed to AuthCard as is.
     */
    public final int $$changed;
    public final Function $content;
    /**
     * Holds totalPages in kind 0, totalCount in kind 1, and in kind 2 the int ORed with 1 for
     * b_2.E.
     */
    public final int $totalPages;
    public final Object $user;
    public final Object $viewModel;
    public final int kind;

    /**
     * kind 0: pager state, page count, Function1 in $user, Function0 in $content.
     */
    public FileUploadRecomposeWrapper(s0_2 pagerState, int totalPages, Function1 function1, Function0 function0, int i) {
        this.kind = 0;
        this.$viewModel = pagerState;
        this.$totalPages = totalPages;
        this.$user = function1;
        this.$content = function0;
        this.$$changed = i;
    }

    /**
     * kind 1: the final int i is not stored, and invoke always uses b_2.E(1) for this kind.
     */
    public FileUploadRecomposeWrapper(HomePageModel viewModel, int totalCount, int colCount, q2.d0_2 homeNavController, Function3 onContentClick, int i) {
        this.kind = 1;
        this.$viewModel = viewModel;
        this.$totalPages = totalCount;
        this.$$changed = colCount;
        this.$user = homeNavController;
        this.$content = onContentClick;
    }

    /**
     * kind 2: i goes to $totalPages and i2 to $$changed, so the two int fields swap roles here
     * compared with kind 0.
     */
    public FileUploadRecomposeWrapper(androidx.compose.ui.s sVar, String str, Function0 function0, int i, int i2) {
        this.kind = 2;
        this.$viewModel = sVar;
        this.$user = str;
        this.$content = function0;
        this.$totalPages = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // For example, with $$changed 6, FilePager receives b_2.E(7), since 6 | 1 is 7.
                AbstractDecoder.FilePager((s0_2) this.$viewModel, this.$totalPages, (Function1) this.$user, (Function0) this.$content, (Composer) obj, b_2.E(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                // $totalPages and $$changed hold the total and column counts here, in that order.
                HomeScreenKt.CollectionGrid((HomePageModel) this.$viewModel, this.$totalPages, this.$$changed, (q2.d0_2) this.$user, (Function3) this.$content, (Composer) obj, b_2.E(1));
                return Unit.INSTANCE;
            default:
                // For example, with i 4 and i2 2, AuthCard receives b_2.E(5) and then 2 unchanged.
                AuthCardComposables.AuthCard((androidx.compose.ui.s) this.$viewModel, (String) this.$user, (Function0) this.$content, (Composer) obj, b_2.E(this.$totalPages | 1), this.$$changed);
                return Unit.INSTANCE;
        }
    }
}
