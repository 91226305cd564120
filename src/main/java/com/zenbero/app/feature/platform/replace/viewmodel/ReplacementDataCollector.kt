package com.zenbero.app.feature.platform.replace.viewmodel

import androidx.lifecycle.SavedStateHandle

class ReplacementDataCollector(
    private val savedState: SavedStateHandle,
    private val viewModel: ReplacementViewModel
) {

    /**
     * Collecting a StateFlow never completes, so this suspends until the calling coroutine is
     * cancelled.
     */
    suspend fun collectData() {
        savedState.getStateFlow("data", emptyList<String>()).collect {
            if (it.isNotEmpty()) {
                // find keeps only the first entry containing each keyword; later matches are
                // ignored.
                val monday = it.find { it.contains("月租") }
                val season = it.find { it.contains("季租") }
                val year = it.find { it.contains("年租") }
                val items = mutableListOf<VipTypeItem>()
                if (monday != null) {
                    val split = monday.split(":")
                    // For " 30天-x" after the colon: "-" leaves " 30天", "天" leaves " 30", trim
                    // gives 30. No colon or a non-number throws.
                    val time = split[1].split("-")[0].split("天")[0].trim()
                    items.add(VipTypeItem("月租", time.toInt()))
                }
                if (season != null) {
                    val split = season.split(":")
                    val time = split[1].split("-")[0].split("天")[0].trim()
                    items.add(VipTypeItem("季租", time.toInt()))
                }
                if (year != null) {
                    val split = year.split(":")
                    val time = split[1].split("-")[0].split("天")[0].trim()
                    items.add(VipTypeItem("年租", time.toInt()))
                }
            }
        }
    }


}
