/*
 * Paged list of invitation code records, built on the shared network list view model.
 */
package com.zenbero.app.feature.platform.invite.viewmodel

import com.zenbero.app.core.base.BaseNetWorkListViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.InvitationCodeEntity
import com.zenbero.app.core.model.request.PageParam
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder

class InvitationRecordViewModel(
    appState: AuthSessionStore,
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
): BaseNetWorkListViewModel<InvitationCodeEntity>(appState, navigator) {

    init {
        load()
    }

    /**
     * Builds each request from the base class's current page and pageSize, while init calls load()
     * as soon as the view model is created.
     */
    override fun requestPage() = pageRepository.invitationCodeRecord(PageParam(page, pageSize))
}
