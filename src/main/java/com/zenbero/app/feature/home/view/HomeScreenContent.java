/*
 * Captures the complete home screen state and its callbacks so that a Compose content lambda can
 * later draw the scaffold. The constructor stores each value in a final field. invoke hands all of
 * them, in the same order, to HomeScreenKt.HomeScaffold along with the composer. Because the
 * fields never change, new state means building a new instance.
 */
package com.zenbero.app.feature.home.view;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeScreenContent implements Function2 {
    /**
     * The data fields from title through banners become HomeScaffold's leading arguments; this
     * class makes no copy of the lists or the map.
     */
    public final String title;
    public final List devices;
    /**
     * Passed separately from devices, so nothing here ties it to devices.size().
     */
    public final int totalCount;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final float scrollProgress;
    public final List groups;
    public final boolean isSelectionMode;
    /**
     * A raw Map; its key and value types are not fixed here, and it is forwarded unchanged.
     */
    public final Map selectedDevices;
    public final boolean showGroupMenu;
    public final boolean showSortMenu;
    public final boolean showBatchMenu;
    public final boolean showNoticeDialog;
    /**
     * Forwarded whether or not showNoticeDialog is set; this class does not pair the two.
     */
    public final String noticeText;
    public final boolean showUpdateDialog;
    public final boolean isGridLayout;
    public final List banners;
    /**
     * The callbacks from onRefresh through onTabChange follow the data in HomeScaffold's argument
     * list; none of them is called here, they are only forwarded.
     */
    public final Function0 onRefresh;
    public final Function1 onGroupSelected;
    public final Function0 onGroupMenuToggle;
    public final Function0 onSortMenuToggle;
    public final Function0 onBatchMenuToggle;
    public final Function0 onSelectAll;
    public final Function1 onDeviceClick;
    public final Function0 onExitSelection;
    public final Function0 onLoadMore;
    public final Function1 onDeviceLongClick;
    public final Function1 onDeviceSelect;
    public final Function1 onSortSelected;
    public final Function0 onNoticeDismiss;
    public final Function0 onUpdateConfirm;
    public final Function0 onUpdateDismiss;
    public final Function1 onBatchAction;
    public final Function1 onBannerClick;
    public final Function1 onLayoutChange;
    public final Function3 onDeviceAction;
    public final Function1 onRenameDevice;
    public final Function1 onGroupManage;
    public final Function0 onAddDevice;
    public final Function0 onSearchClick;
    public final Function0 onMessageClick;
    public final Function1 onTabChange;

    /**
     * Parameters follow HomeScaffold's order exactly; many share a type (boolean, Function0,
     * Function1), so a swapped pair would compile yet bind the wrong flag or handler.
     */
    public HomeScreenContent(String title, List devices, int totalCount, boolean isLoading, boolean isRefreshing, float scrollProgress, List groups, boolean isSelectionMode, Map selectedDevices, boolean showGroupMenu, boolean showSortMenu, boolean showBatchMenu, boolean showNoticeDialog, String noticeText, boolean showUpdateDialog, boolean isGridLayout, List banners, Function0 onRefresh, Function1 onGroupSelected, Function0 onGroupMenuToggle, Function0 onSortMenuToggle, Function0 onBatchMenuToggle, Function0 onSelectAll, Function1 onDeviceClick, Function0 onExitSelection, Function0 onLoadMore, Function1 onDeviceLongClick, Function1 onDeviceSelect, Function1 onSortSelected, Function0 onNoticeDismiss, Function0 onUpdateConfirm, Function0 onUpdateDismiss, Function1 onBatchAction, Function1 onBannerClick, Function1 onLayoutChange, Function3 onDeviceAction, Function1 onRenameDevice, Function1 onGroupManage, Function0 onAddDevice, Function0 onSearchClick, Function0 onMessageClick, Function1 onTabChange, int flags) {
        this.title = title;
        this.devices = devices;
        this.totalCount = totalCount;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.scrollProgress = scrollProgress;
        this.groups = groups;
        this.isSelectionMode = isSelectionMode;
        this.selectedDevices = selectedDevices;
        this.showGroupMenu = showGroupMenu;
        this.showSortMenu = showSortMenu;
        this.showBatchMenu = showBatchMenu;
        this.showNoticeDialog = showNoticeDialog;
        this.noticeText = noticeText;
        this.showUpdateDialog = showUpdateDialog;
        this.isGridLayout = isGridLayout;
        this.banners = banners;
        this.onRefresh = onRefresh;
        this.onGroupSelected = onGroupSelected;
        this.onGroupMenuToggle = onGroupMenuToggle;
        this.onSortMenuToggle = onSortMenuToggle;
        this.onBatchMenuToggle = onBatchMenuToggle;
        this.onSelectAll = onSelectAll;
        this.onDeviceClick = onDeviceClick;
        this.onExitSelection = onExitSelection;
        this.onLoadMore = onLoadMore;
        this.onDeviceLongClick = onDeviceLongClick;
        this.onDeviceSelect = onDeviceSelect;
        this.onSortSelected = onSortSelected;
        this.onNoticeDismiss = onNoticeDismiss;
        this.onUpdateConfirm = onUpdateConfirm;
        this.onUpdateDismiss = onUpdateDismiss;
        this.onBatchAction = onBatchAction;
        this.onBannerClick = onBannerClick;
        this.onLayoutChange = onLayoutChange;
        this.onDeviceAction = onDeviceAction;
        this.onRenameDevice = onRenameDevice;
        this.onGroupManage = onGroupManage;
        this.onAddDevice = onAddDevice;
        this.onSearchClick = onSearchClick;
        this.onMessageClick = onMessageClick;
        this.onTabChange = onTabChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on come from b_2.E(1) rather than from changedArg, and this method
        // never returns early, so every call reaches HomeScaffold.
        int changed = androidx.compose.runtime.b_2.E(1);
        // Argument positions: title is 1, banners 17, onRefresh 18 and onTabChange 42, followed by
        // composer and changed.
        HomeScreenKt.HomeScaffold(this.title, this.devices, this.totalCount, this.isLoading, this.isRefreshing, this.scrollProgress, this.groups, this.isSelectionMode, this.selectedDevices, this.showGroupMenu, this.showSortMenu, this.showBatchMenu, this.showNoticeDialog, this.noticeText, this.showUpdateDialog, this.isGridLayout, this.banners, this.onRefresh, this.onGroupSelected, this.onGroupMenuToggle, this.onSortMenuToggle, this.onBatchMenuToggle, this.onSelectAll, this.onDeviceClick, this.onExitSelection, this.onLoadMore, this.onDeviceLongClick, this.onDeviceSelect, this.onSortSelected, this.onNoticeDismiss, this.onUpdateConfirm, this.onUpdateDismiss, this.onBatchAction, this.onBannerClick, this.onLayoutChange, this.onDeviceAction, this.onRenameDevice, this.onGroupManage, this.onAddDevice, this.onSearchClick, this.onMessageClick, this.onTabChange, composer, changed);
        return Unit.INSTANCE;
    }
}
