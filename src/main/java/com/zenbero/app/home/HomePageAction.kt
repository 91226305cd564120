/*
 * Maps an integer action code to one state change on a HomePageModel when invoked, so the action
 * can be passed anywhere a no-argument function is expected.
 */
package com.zenbero.app.home

class HomePageAction(val model: HomePageModel, val type: Int) : () -> Unit {
    override fun invoke() {
        // 根据 type 执行对应的状态变更
        when (type) {
            0 -> {
                model.isSearching = true
                model.refresh()
            }

            1 -> {
                model.isEditMode = false
                model.searchKeyword = ""
            }

            2 -> model.isSelectMode = !model.isSelectMode
            3 -> {
                model.isSearching = true
                model.refresh()
            }

            4 -> model.isGroupEditing = !model.isGroupEditing
            5 -> model.isSelectMode = false
            6 -> model.isGroupEditing = false
            7 -> model.isDialogOpen = false
            8 -> {
                model.startSearch()
            }
            9 -> model.isAllSelected = true
            else -> model.isAllSelected = false
        }

    }
}
