/*
 * Click callback for a device group row that navigates to that group's children route.
 */
package com.zenbero.app.feature.grouping.view

import android.net.Uri
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel

class DeviceGroupItemClickAction(private val viewModel: DeviceGroupRootViewModel) : (DeviceGroup) -> Unit {
        override fun invoke(p0: DeviceGroup) {
            // The nick is URI-encoded so spaces, & or = cannot break the query string; the id goes
            // in as is.
            viewModel.navigateTo("device/group/children?id=${p0.id}&nick=${Uri.encode(p0.nick)}")
        }
    }
