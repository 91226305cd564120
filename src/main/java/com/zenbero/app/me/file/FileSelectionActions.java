/*
 * Click-style actions over a FileDelectModel, scoped to the pager's current page. Action 0 marks
 * deleting and deletes files for that page. Action 1 toggles the page's select-all flag and
 * rebuilds or drops that page's selection. Any other value deletes the selected entries of the
 * page. All state lives in the model's snapshot maps, keyed by page index.
 */
package com.zenbero.app.me.file;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileSelectionActions implements Function0 {
    public final int action;
    public final FileDelectModel model;
    public final PagerState pagerState;

    public FileSelectionActions(FileDelectModel fileDelectModel, PagerState pagerState, int action) {
        this.action = action;
        this.model = fileDelectModel;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        if (this.action == 0) {
            FileDelectModel fileDelectModel = model;
            // isDeleting is set to true before deleteFiles runs, so the flag is already on while
            // the deletion for that page is carried out.
            fileDelectModel.isDeleting().setValue(Boolean.TRUE);
            fileDelectModel.deleteFiles(this.pagerState.getCurrentPage());
            return Unit.INSTANCE;
        }
        if (this.action == 1) {
            FileDelectModel fileDelectModel2 = model;
            SnapshotStateMap<Integer, Boolean> selectAllByPage = fileDelectModel2.getUploadQueue();
            SnapshotStateMap<Integer, SnapshotStateList<Integer>> selectedByPage = fileDelectModel2.getSelectedFiles();
            PagerState pager = pagerState;
            Integer page = pager.getCurrentPage();
            // A page with no flag yet counts as false, so the first toggle on a page sets it to
            // true.
            Boolean current = (Boolean) selectAllByPage.get(pager.getCurrentPage());
            // toggle the select-all flag of the current page
            selectAllByPage.put(page, !(current != null ? current : false));
            Boolean selectAll = (Boolean) selectAllByPage.get(pager.getCurrentPage());
            // The flag is read back after the put, so this branch follows the value that was just
            // written.
            if (selectAll != null ? selectAll : false) {
                SnapshotStateList<Integer> indices = new SnapshotStateList<>();
                // The selection covers every position in the page's getDeletingIds() list. For 3
                // entries it becomes [0, 1, 2]. An absent list gives size 0 and stores an empty
                // selection.
                List list = (List) fileDelectModel2.getDeletingIds().get(pager.getCurrentPage());
                int size;
                if (list != null) {
                    size = list.size();
                } else {
                    size = 0;
                }
                ArrayList<Integer> allIndices = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    allIndices.add(Integer.valueOf(index));
                }
                indices.addAll(allIndices);
                // put replaces any earlier partial selection for the page with the full index
                // list.
                selectedByPage.put(pager.getCurrentPage(), indices);
            } else {
                // Turning select-all off clears the current page's selection; other pages keep theirs.
                selectedByPage.remove(page);
            }
            return Unit.INSTANCE;
        }
        // Any action other than 0 or 1 reaches here and hands the current page to deleteSelected.
        FileDelectModel fileDelectModel3 = model;
        int page = this.pagerState.getCurrentPage();
        fileDelectModel3.deleteSelected(page);
        return Unit.INSTANCE;
    }
}
