/*
 * A Function0 that runs one of four deferred actions chosen by kind. For each action, target and
 * payload are cast back to the types that kind expects, and index serves as the int input. Kind 0
 * sends a device number and a "1" or "2" code to a Function2. Kind 1 stores index in a state
 * holder and then passes it to a Function1. Kind 2 navigates by index after a login check. Kind 3
 * builds an array of AuthorizeField descriptors. Kinds 0 and 3 have their own constructors; kinds
 * 1 and 2 go through the general four-argument constructor.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.t1_2;

import com.zenbero.app.UserSessionKt;
import com.zenbero.app.core.base.BaseViewModel;
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity;
import com.zenbero.app.me.MePageModel;

import app.compose.util.ComposableScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavController;
import navigation.NavigationHelper;

import schema.AuthorizeField;
import schema.AuthorizeFieldType;

import schemaimpl.AuthorizeDescriptor;

public final class DeviceControlLoadJob implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    /**
     * Parameter order is index, kind, target, payload. Target and payload must have the types that
     * invoke casts to for that kind, or invoke throws ClassCastException when it runs.
     */
    public DeviceControlLoadJob(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.payload = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function2 function2 = (Function2) this.target;
                String no = ((AuthorizeDeviceEntity) this.payload).getNo();
                int i = this.index;
                // Index 0 sends "1"; any other index, such as 1 or 5, sends "2".
                function2.invoke(no, i == 0 ? "1" : "2");
                return Unit.INSTANCE;
            case 1:
                t1_2 state = (t1_2) this.target;
                Function1 function1 = (Function1) this.payload;
                int i2 = this.index;
                // The state is written first; the callback then receives the same boxed index.
                state.setValue(Integer.valueOf(i2));
                function1.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            case 2:
                NavController navController = (NavController) this.target;
                BaseViewModel mePageModel = (MePageModel) this.payload;
                // When navigateToLoginIfNeeded returns false, the action ends here and none of the
                // routes below is taken.
                if (!UserSessionKt.navigateToLoginIfNeeded(navController)) {
                    return Unit.INSTANCE;
                }
                int i3 = this.index;
                // Indexes 0 and 1 both call navigateTo("device/store"), 2 navigates to
                // RenewalSelectionDevice and 3 to OrderRecord. Any other index does nothing.
                if (i3 != 0) {
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 == 3) {
                                NavigationHelper.navigate$default(navController, "OrderRecord", 6);
                            }
                        } else {
                            NavigationHelper.navigate$default(navController, "RenewalSelectionDevice", 6);
                        }
                    } else {
                        mePageModel.navigateTo("device/store");
                    }
                } else {
                    mePageModel.navigateTo("device/store");
                }
                return Unit.INSTANCE;
            default:
                String str = (String) this.target;
                AuthorizeDescriptor authorizeDescriptor = (AuthorizeDescriptor) this.payload;
                int i4 = this.index;
                // Here index is the array length. Index 0 yields an empty array, a negative index
                // throws NegativeArraySizeException, and an index larger than names.length throws
                // ArrayIndexOutOfBoundsException inside the loop.
                AuthorizeField[] authorizeFieldArr = new AuthorizeField[i4];
                for (int i5 = 0; i5 < i4; i5++) {
                    // Each descriptor's name is target, a dot, then names[i]. For example, target
                    // "auth" and names[0] "code" give "auth.code". Each gets type FIELD and an
                    // empty child array.
                    authorizeFieldArr[i5] = ComposableScreens.buildDefaultDescriptor(str + "." + authorizeDescriptor.names[i5], AuthorizeFieldType.FIELD, new AuthorizeField[0]);
                }
                return authorizeFieldArr;
        }
    }

    public DeviceControlLoadJob(int i, AuthorizeDeviceEntity authorizeDeviceEntity, Function2 function2) {
        this.kind = 0;
        this.target = function2;
        this.payload = authorizeDeviceEntity;
        this.index = i;
    }

    public DeviceControlLoadJob(int i, String str, AuthorizeDescriptor authorizeDescriptor) {
        this.kind = 3;
        this.index = i;
        this.target = str;
        this.payload = authorizeDescriptor;
    }
}
