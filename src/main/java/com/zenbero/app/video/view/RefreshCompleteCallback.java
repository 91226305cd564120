/*
 * Click listener that stores the chosen quality under key setting13 and hands the view model a
 * QualityOptionAction to apply it.
 */
package com.zenbero.app.video.view;

import android.view.View;
import android.widget.TextView;

public final class RefreshCompleteCallback implements View.OnClickListener {
    public final int variant;
    public final VePhoneActivity activity;
    public final TextView optionOne;
    public final TextView optionThree;
    public final TextView optionTwo;

    public RefreshCompleteCallback(VePhoneActivity vePhoneActivity, TextView textView, TextView textView2, TextView textView3, int i) {
        this.variant = i;
        this.activity = vePhoneActivity;
        this.optionOne = textView;
        this.optionTwo = textView2;
        this.optionThree = textView3;
    }

    @Override
    public final void onClick(View view) {
        // Stored value and action variant run in opposite directions: variant 0 stores "0" with
        // action 2 (high definition), 1 stores "1" with action 1 (standard), and any other variant
        // stores "2" with action 0 (smooth).
        switch (this.variant) {
            case 0:
                this.activity.getViewModel().updateSetting("setting13", "0", new QualityOptionAction(this.activity, this.optionOne, this.optionTwo, this.optionThree, 2));
                return;
            case 1:
                this.activity.getViewModel().updateSetting("setting13", "1", new QualityOptionAction(this.activity, this.optionOne, this.optionTwo, this.optionThree, 1));
                return;
            default:
                this.activity.getViewModel().updateSetting("setting13", "2", new QualityOptionAction(this.activity, this.optionOne, this.optionTwo, this.optionThree, 0));
                return;
        }
    }
}
