package qa

import com.zenbero.app.core.model.entity.NoticeEntity

/** The home page's notices: the unread ones, the shown index, whether the notice dialog shows, and the notice it shows. */
data class HomeUiState(
    val unreadNotices: List<NoticeEntity> = emptyList(),
    val noticeIndex: Int = 0,
    val showNotice: Boolean = false,
    val notice: NoticeEntity? = null,
)
