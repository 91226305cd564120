/*
 * Two-argument Compose content function that captures a navigation object, nine display strings
 * and a DeviceControlModel at construction. Each invoke hands all of them to
 * DeviceActionsKt.DeviceActions together with the composer received as the first argument. The
 * second invoke argument is ignored. The flags value passed on is computed from
 * androidx.compose.runtime.b_2.E(1) rather than taken from the caller.
 */
package com.zenbero.app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 设备控制内容回调类，用于在Compose中组合设备操作UI。
 * 该类实现了Function2接口，接收组件和变化标志作为参数，调用DeviceActions Composable函数。
 */
public final class DeviceControlContent implements Function2 {
    public final q2.d0_2 navController;
    public final DeviceControlModel model;
    public final String titleText;
    public final String subtitleText;
    public final String detailText;
    public final String extraText;
    public final String actionText;
    public final String statusText;
    public final String noteText;
    public final String codeText;
    public final String nameText;

    /**
     * 构造函数，初始化设备控制内容所需的参数。
     *
     * @param navController 导航控制器
     * @param titleText     标题文本
     * @param subtitleText  副标题文本
     * @param detailText    描述文本
     * @param extraText     额外文本
     * @param actionText    操作按钮文本
     * @param statusText    状态文本
     * @param noteText      备注文本
     * @param codeText      设备代码文本
     * @param nameText      设备名称文本
     * @param model         设备数据模型
     */
    public DeviceControlContent(q2.d0_2 navController, String titleText, String subtitleText, String detailText, String extraText, String actionText, String statusText, String noteText, String codeText, String nameText, DeviceControlModel model, int i) {
        this.navController = navController;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.actionText = actionText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.codeText = codeText;
        this.nameText = nameText;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a composer instance; any other type throws ClassCastException
        // before DeviceActions runs.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        int changedFlags = androidx.compose.runtime.b_2.E(1);
        // The argument order matches the constructor's: navigation, the nine strings from title
        // through name, then the model, the composer and the flags.
        DeviceActionsKt.DeviceActions(this.navController, this.titleText, this.subtitleText, this.detailText, this.extraText, this.actionText, this.statusText, this.noteText, this.codeText, this.nameText, this.model, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
