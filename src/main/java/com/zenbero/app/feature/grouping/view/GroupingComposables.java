/*
 * Holds one shared instance, built once when the class loads, that wraps
 * GroupingComposableBody.instance.
 */
package com.zenbero.app.feature.grouping.view;

// 分组相关 Composable Lambda 单例
public abstract class GroupingComposables {

    public static final androidx.compose.runtime.internal.u_2 content =
            new androidx.compose.runtime.internal.u_2(1139913460, GroupingComposableBody.instance, false);
}
