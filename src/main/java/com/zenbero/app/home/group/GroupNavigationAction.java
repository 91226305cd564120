/*
 * No-argument navigation callback that builds a route from entries of the captured map and passes
 * it to NavController.navigate. The kind fixed at construction picks the route, and kinds 1 and 3
 * build identical renewal routes.
 */
package com.zenbero.app.home.group;

import androidx.navigation.NavController;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 根据 kind 跳转到群组管理、续费、支付订单或消息详情页面
public final class GroupNavigationAction implements Function0 {
    public final NavController navController;
    public final Map params;
    public final int kind;

    public GroupNavigationAction(NavController navController, Map map, int i) {
        this.kind = i;
        this.navController = navController;
        this.params = map;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navController.navigate("GroupManage/" + this.params.get("id"));
                return Unit.INSTANCE;
            case 1:
                // Values are joined by string concatenation: specId 7, id 12 and nick A give
                // MobileRenewal?deviceMenuId=7&deviceUserId=12&devicesNames=A. A missing key
                // appears as the text null.
                this.navController.navigate("MobileRenewal?deviceMenuId=" + this.params.get("specId") + "&deviceUserId=" + this.params.get("id") + "&devicesNames=" + this.params.get("nick"));
                return Unit.INSTANCE;
            case 2:
                this.navController.navigate("PaymentOrder/" + this.params.get("id"));
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("MobileRenewal?deviceMenuId=" + this.params.get("specId") + "&deviceUserId=" + this.params.get("id") + "&devicesNames=" + this.params.get("nick"));
                return Unit.INSTANCE;
            default:
                // Any kind above 3, or any negative kind, opens MessageDetail.
                this.navController.navigate("MessageDetail/" + this.params.get("id"));
                return Unit.INSTANCE;
        }
    }
}
