package com.zenbero.app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 登录切换动作类，用于控制登录页面中条款勾选状态的逻辑。
 * 该类实现了 Function0 接口，允许在点击事件等场景下执行条款状态切换操作。
 * <p>
 * 当 kind 为 0 时，根据当前的登录模型状态来切换条款是否被勾选；
 * 其他 kind 值的逻辑与 kind 为 0 相同。
 * </p>
 */
public final class LoginToggleAction implements Function0 {
    public final int kind;
    public final LoginPageModel model;

    /**
     * 构造函数，初始化 LoginToggleAction 实例。
     *
     * @param loginPageModel 登录页面的状态模型，包含登录相关的数据和状态。
     * @param i 用于指定条款切换的行为类型。
     */
    public LoginToggleAction(LoginPageModel loginPageModel, int i) {
        this.kind = i;
        this.model = loginPageModel;
    }

    /**
     * 根据不同的 kind 值执行相应的操作。
     * 
     * @return 返回 Unit.INSTANCE，表示操作完成。
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // 当 kind 为 0 时，反转当前的条款同意状态并更新到登录模型中
                this.model.getTermsChecked().setValue(!this.model.isTermsChecked());
                return Unit.INSTANCE;
            default:
                // 其他 kind 值时，同样反转当前的条款同意状态并更新到登录模型中
                this.model.getTermsChecked().setValue(!this.model.isTermsChecked());
                return Unit.INSTANCE;
        }
    }
}
