/*
 * Boolean callback bound to VePhoneActivity. Variant 0 and the default branch either start the
 * phone session again or show a loading message, while variant 1 finishes the activity on true.
 */
package com.zenbero.app.video.view;

import android.view.View;
import android.widget.TextView;

import com.zenbero.app.core.model.entity.VeTempVouchersEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RestartObserver implements Function1<Boolean, Unit> {
    public final int variant;
    public final VePhoneActivity activity;

    public RestartObserver(VePhoneActivity vePhoneActivity, int i) {
        this.variant = i;
        this.activity = vePhoneActivity;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        switch (this.variant) {
            case 0:
                // Unboxing means a null argument throws NullPointerException before any branch
                // work.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                VePhoneActivity vePhoneActivity = this.activity;
                if (booleanValue) {
                    // On true the phone is started in containerLayout with whatever tempVouchers
                    // holds at this moment, which may differ from its value when the observer was
                    // created.
                    vePhoneActivity.startPhone(vePhoneActivity.containerLayout, (VeTempVouchersEntity) vePhoneActivity.getViewModel().tempVouchers.getValue());
                } else {
                    // On false the loading view is relabeled and made visible; this observer never
                    // hides it again.
                    TextView loadingView = vePhoneActivity.loadingText;
                    if (loadingView != null) {
                        loadingView.setText("重启中...");
                    }
                    // The same loadingText field is read twice, each time with its own null check.
                    View view = vePhoneActivity.loadingText;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // False is ignored, and the activity stays open.
                if (((Boolean) obj).booleanValue()) {
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                VePhoneActivity vePhoneActivity2 = this.activity;
                if (booleanValue2) {
                    vePhoneActivity2.startPhone(vePhoneActivity2.containerLayout, (VeTempVouchersEntity) vePhoneActivity2.getViewModel().tempVouchers.getValue());
                } else {
                    TextView loadingView2 = vePhoneActivity2.loadingText;
                    if (loadingView2 != null) {
                        loadingView2.setText("重启中...");
                    }
                    View view2 = vePhoneActivity2.loadingText;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
