/*
 * Single-argument Kotlin callback tied to one DeviceRenewViewModel, with its branch chosen by an
 * int code fixed at construction. On each invoke it casts the argument to match that code. It then
 * writes the result into the view model's state flows or asks the view model to navigate. Both
 * branches return Unit.
 */
package com.zenbero.app.feature.store.viewmodel;

import com.zenbero.app.core.model.entity.OrderFrontEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * 设备续费视图模型的回调处理器。
 * <p>
 * 通过不同的类型码区分回调场景：
 * - 0：处理规格列表加载结果，更新页面状态与规格列表
 * - 其他：处理订单创建结果，跳转到订单支付页面
 * </p>
 */
public final class RenewViewModelCallback implements Function1 {

    public final DeviceRenewViewModel viewModel;
    /**
     * Chooses the branch in invoke: 0 treats the argument as a List of specs, and every other
     * value treats it as an OrderFrontEntity.
     */
    public final int kind;

    public RenewViewModelCallback(DeviceRenewViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // 规格列表有数据时页面状态设为已加载，为空或为 null 时设为空状态；
                // 列表不为 null 时同时写入 specList 供页面显示。
                List specs = (List) obj;
                MutableStateFlow pageState = this.viewModel.getPageState();
                if (specs != null && !specs.isEmpty()) {
                    pageState.setValue(uistate.LoadedState.INSTANCE);
                } else {
                    pageState.setValue(uistate.EmptyState.INSTANCE);
                }
                if (specs != null) {
                    this.viewModel.getSpecList().setValue(specs);
                }
                return Unit.INSTANCE;
            default:
                // 订单创建成功后跳转到订单支付页面，订单ID拼接在路由中
                OrderFrontEntity orderFrontEntity = (OrderFrontEntity) obj;
                if (orderFrontEntity != null) {
                    // An order with id 42 gives the route PaymentOrder/42, while a null entity
                    // skips navigation entirely.
                    String route = "PaymentOrder/" + orderFrontEntity.getId();

                    this.viewModel.navigateTo(route);
                }
                return Unit.INSTANCE;
        }
    }
}
