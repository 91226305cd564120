package com.zenbero.app.login;

import androidx.compose.runtime.t1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * IntStateSetter 类用于设置 Compose 中的可变状态值。
 * <p>
 * 该类实现了 Function0 接口，可以在无参数的情况下执行设置状态值的操作。
 * </p>
 */
public final class IntStateSetter implements Function0 {
    public final int kind;
    public final int value;
    public final t1_2 state;

    /**
     * 构造函数，初始化 IntStateSetter 实例。
     * 
     * @param i 要写入的状态值，将被设置到 state 中。
     * @param mutableComposeState 可变的 Compose 状态对象，用于存储和更新状态值。
     */
    public IntStateSetter(int i, t1_2 mutableComposeState) {
        // The two constructors differ only in argument order. That order alone decides kind, which
        // selects the branch in invoke.
        this.kind = 1;
        this.value = i;
        this.state = mutableComposeState;
    }

    /**
     * 构造函数，初始化 IntStateSetter 实例。
     * 
     * @param mutableComposeState 用于存储状态的可变状态对象。
     * @param i 要设置到状态中的整型值。
     */
    public IntStateSetter(t1_2 mutableComposeState, int i) {
        this.kind = 0;
        this.state = mutableComposeState;
        this.value = i;
    }

    /**
     * 执行操作以设置状态值。
     * <p>
     * 将 value 设置到 state 中，并返回 Unit 单例。
     * </p>
     * 
     * @return Unit.INSTANCE，表示操作完成。
     */
    @Override
    public final Object invoke() {
        // Both branches write the same value. Case 0 boxes explicitly, and the default relies on
        // autoboxing, which also goes through Integer.valueOf.
        switch (this.kind) {
            case 0:
                this.state.setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
