package com.zenbero.app.me.file;

import androidx.compose.foundation.pager.d_2;
import androidx.compose.foundation.pager.s0_2;
import androidx.compose.runtime.snapshots.a0_2;
import androidx.compose.runtime.snapshots.d0_2;
import androidx.compose.runtime.w3_2;
import androidx.lifecycle.w0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * action 0 deletes on the current page, 1 toggles select-all there, and any other value leaves
 * selection mode and starts DeleteFilesCoroutine for that page.
 */
public final class FileSelectionActions implements Function0 {
    public final int action;
    public final FileDelectModel model;
    public final d_2 pagerState;

    public FileSelectionActions(FileDelectModel fileDelectModel, d_2 pagerState, int action) {
        this.action = action;
        this.model = fileDelectModel;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        if (this.action == 0) {
            FileDelectModel fileDelectModel = model;
            ((w3_2) fileDelectModel.isDeleting).setValue(Boolean.TRUE);
            fileDelectModel.deleteFiles(this.pagerState.j());
            return Unit.INSTANCE;
        }
        if (this.action == 1) {
            FileDelectModel fileDelectModel2 = model;
            d0_2 selectAllByPage = fileDelectModel2.uploadQueue;
            d0_2 selectedByPage = fileDelectModel2.selectedFiles;
            s0_2 pager = pagerState;
            Integer page = pager.j();
            Boolean current = (Boolean) selectAllByPage.get(pager.j());
            // toggle the select-all flag of the current page
            selectAllByPage.put(page, !(current != null ? current : false));
            Boolean selectAll = (Boolean) selectAllByPage.get(pager.j());
            // With select-all on, every index of the page's deletingIds list is selected. Three
            // entries select 0, 1 and 2, and a missing list selects nothing.
            if (selectAll != null ? selectAll : false) {
                a0_2 indices = new a0_2();
                List list = (List) fileDelectModel2.deletingIds.get(pager.j());
                int size;
                if (list != null) {
                    size = list.size();
                } else {
                    size = 0;
                }
                ArrayList allIndices = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    allIndices.add(Integer.valueOf(index));
                }
                indices.addAll(allIndices);
                selectedByPage.put(pager.j(), indices);
            } else {
                // Turning select-all off clears the selections of every page, not just the current
                // one.
                selectedByPage.clear();
            }
            return Unit.INSTANCE;
        }
        FileDelectModel fileDelectModel3 = model;
        ((w3_2) fileDelectModel3.isSelectionMode).setValue(Boolean.FALSE);
        int page = this.pagerState.j();
        // Selection mode is switched off first. Deletion then runs in a coroutine, so invoke
        // returns before it finishes.
        kotlinx.coroutines.i0_2.i(w0_2.h(fileDelectModel3), null, null, new DeleteFilesCoroutine(fileDelectModel3, page, null), 3);
        return Unit.INSTANCE;
    }
}
