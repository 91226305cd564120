package com.zenbero.app.home.group;

import androidx.compose.runtime.internal.u_2;

/**
 * 群组页面的 Composable lambda 单例类。
 * <p>
 * 在类加载时创建 Composable lambda 实例并在各处复用，避免重复创建。
 * </p>
 */
public abstract class GroupComposableSingletons {

    /**
     * 以 GroupSpacerItem.FIRST 为内容的缓存 Composable lambda 实例。
     */
    public static final u_2 composable = new u_2(-2056313358, GroupSpacerItem.FIRST, false);
}
