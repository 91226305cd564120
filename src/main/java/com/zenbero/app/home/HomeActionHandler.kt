/*
 * Applies a result value to HomePageModel state, with kind (fixed at construction) choosing the
 * branch and the type the result is cast to. Kind 0 ends refreshing and saves the display mode.
 * Kinds 1 and 2 store selected indexes and then fetch cloud devices. Kind 3 starts a search, 4
 * stores the keyword, and 5 filters notices into the search result. Any other kind sets the
 * editable flag.
 */
package com.zenbero.app.home

import com.zenbero.app.getMmkv
import com.zenbero.app.core.model.entity.NoticeEntity
import java.time.format.DateTimeFormatter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import kotlinx.coroutines.flow.update

class HomeActionHandler(
    private val model: HomePageModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        with(model) {
          when (kind) {
            0 -> {
              isRefreshing.value = false
              getMmkv().putInt(displayModeKey, result as Int)
            }
            1, 2 -> {
              selectedIndexesFlow.value = result as List<Int>
              fetchCloudDevices()
            }
            3 -> {
              startSearch()
            }
            4 -> {
              searchKeyword.value = result as String
            }
            5 -> {
              // Keeps notices that are unread or were not read today
              val filtered = (result as List<NoticeEntity>?)?.filter {
                  var readToday = false
                  val readTime = it.readTime
                  if (readTime != null && !readTime.isBlank()) {
                      try {
                          // A readTime on today's date makes readToday true, so the notice is
                          // dropped. A blank or unparsable readTime leaves readToday false, so the
                          // notice is kept.
                          readToday = LocalDateTime.parse(readTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                              .toLocalDate() == LocalDate.now()
                      } catch (e: DateTimeParseException) {
                          e.printStackTrace()
                      }
                  }
                  it.readTime == null || !readToday
              }

              // A null list leaves searchResultFlow unchanged. An empty filtered list still
              // updates it, with the flag false and no first notice.
              if (filtered != null) {
                  searchResultFlow.update { current ->
                      current.copy(
                          unreadNotices = filtered, 0, filtered.isNotEmpty(),
                          filtered.firstOrNull()
                      )
                  }

              }
            }
            else -> {
              (result as Boolean?)?.let { isEditableFlow.value = it }
            }
          }
        }
    }
}
