package notice

import com.zenbero.app.core.model.entity.NoticeEntity

/**
 * The home screens' notice pop-up: the notices loaded, the position of the one shown, whether a
 * notice is shown, and that notice.
 */
data class NoticeState(
    val notices: List<NoticeEntity> = emptyList(),
    val index: Int = 0,
    val hasNext: Boolean = false,
    val currentNotice: NoticeEntity? = null,
)
