package com.zenbero.app.home.group;

import androidx.compose.runtime.internal.u_2;

/**
 * GroupLambdaCache 类用于缓存 Compose 组件中的 lambda 表达式，避免重复创建。
 */
public abstract class GroupLambdaCache {
    /**
     * 以 GroupSpacerItem.SECOND 为内容的缓存 Composable lambda 实例。
     */
    public static final u_2 composable = new u_2(819440360, GroupSpacerItem.SECOND, false);
}
