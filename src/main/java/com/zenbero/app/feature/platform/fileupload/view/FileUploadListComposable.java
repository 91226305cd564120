/*
 * Function2 that renders the file-upload list as a refreshable staggered grid. It reads the
 * refresh flag and refresh action from FileAddTabState. It builds the grid content through
 * StaggeredGridSectionsBuilder, which it stores in the Composer and reuses until an input changes.
 * That builder and a u0_2 layout value go to InvitationCodeScreen.RefreshableStaggeredGrid.
 */
package com.zenbero.app.feature.platform.fileupload.view;

import androidx.compose.foundation.lazy.staggeredgrid.u0_2;

import androidx.compose.runtime.Composer;

import app.ui.util.InvitationCodeScreen;

import file.transfer.FileAddTabState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FileUploadListComposable implements Function2 {
    public final List $existingFiles;
    public final List $files;
    public final int $currentPathId;
    public final List $folders;
    public final Function1 $onFileClick;
    public final Function1 $onFolderClick;
    public final Function1 $onNavigate;
    public final Set $selectedFileNames;
    public final Set $selectedFolderIds;
    public final Set $selectedExistingFileNames;
    public final FileAddTabState $state;

    /**
     * The sixth argument, named existingFiles, is stored in $files and the ninth, list2, in
     * $existingFiles, so callers must pass arguments by position and not by these names.
     */
    public FileUploadListComposable(FileAddTabState fileAddTabState, int i, List list, Function1 function1, Set set, List existingFiles, Function1 function12, Set set2, List list2, Function1 function13, Set set3) {
        this.$state = fileAddTabState;
        this.$currentPathId = i;
        this.$folders = list;
        this.$onNavigate = function1;
        this.$selectedFolderIds = set;
        this.$files = existingFiles;
        this.$onFileClick = function12;
        this.$selectedFileNames = set2;
        this.$existingFiles = list2;
        this.$onFolderClick = function13;
        this.$selectedExistingFileNames = set3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        androidx.compose.runtime.v_2 v2Var;
        // When the low two bits of the Integer equal 2 and D() returns true, only T() runs and no
        // grid is drawn; for example, a value of 6 (binary 110) meets the bit test, while 3 or 1
        // goes straight to drawing.
        if ((((Number) obj2).intValue() & 3) == 2 && (v2Var = (androidx.compose.runtime.v_2) composer).D()) {
            v2Var.T();
        } else {
            u0_2 u0_2Var = new u0_2(4);
            FileAddTabState fileAddTabState = this.$state;
            // isRefreshing and onRefresh are read on every call, not remembered, so the grid
            // always shows the current refresh state.
            boolean z = fileAddTabState.isRefreshing;
            Function0 function0 = fileAddTabState.onRefresh;
            androidx.compose.runtime.v_2 v2Var2 = (androidx.compose.runtime.v_2) composer;
            // Z(1434325539) and q(false) enclose the remember step; moving either one or removing
            // one of them breaks that pairing in the Composer.
            v2Var2.Z(1434325539);
            // The non-short-circuit | evaluates every comparison even after one reports a change,
            // so each of the ten inputs is recorded on every pass; $state is not among them.
            boolean changed = v2Var2.f(this.$currentPathId) | v2Var2.j(this.$folders) | v2Var2.h(this.$onNavigate) | v2Var2.j(this.$selectedFolderIds) | v2Var2.j(this.$files) | v2Var2.h(this.$onFileClick) | v2Var2.j(this.$selectedFileNames) | v2Var2.j(this.$existingFiles) | v2Var2.h(this.$onFolderClick) | v2Var2.j(this.$selectedExistingFileNames);
            Object value = v2Var2.N();
            // Rebuild the grid content only when an input changed or nothing is remembered yet.
            if (changed || value == androidx.compose.runtime.n_2.a) {
                // The builder takes the inputs in its own order: path id, folders, files and
                // existing files come first, then each callback followed by its matching selection
                // set.
                StaggeredGridSectionsBuilder staggeredGridSectionsBuilder = new StaggeredGridSectionsBuilder(this.$currentPathId, this.$folders, this.$files, this.$existingFiles, this.$onNavigate, this.$selectedFolderIds, this.$onFileClick, this.$selectedFileNames, this.$onFolderClick, this.$selectedExistingFileNames);
                v2Var2.k0(staggeredGridSectionsBuilder);
                value = staggeredGridSectionsBuilder;
            }
            // value is either the builder just stored or one remembered from an earlier pass; both
            // reach the grid as a Function1.
            Function1 function1 = (Function1) value;
            v2Var2.q(false);
            // Apart from the Composer, only the layout object, refresh flag, refresh action and
            // content builder carry values here; the other object slots are null, with fixed
            // constants after the Composer.
            InvitationCodeScreen.RefreshableStaggeredGrid(null, true, u0_2Var, z, null, function0, null, null, function1, null, v2Var2, 48, 2905);
        }
        return Unit.INSTANCE;
    }
}
