/*
 * Shows a modal alert that reports a callback's return code and error message, using the values
 * given to the constructor. Both buttons are wired to the same listener, so that listener can only
 * tell them apart by the button id it receives. The type value selects a branch, yet both branches
 * build the same dialog.
 */
package com.zenbero.app.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ErrorDialogRunnable implements Runnable {
    public final int type;
    public final Context context;
    public final int code;
    public final String message;
    public final DialogInterface.OnClickListener listener;

    public ErrorDialogRunnable(Context context, int code, String message, DialogInterface.OnClickListener listener, int type) {
        this.type = type;
        this.context = context;
        this.code = code;
        this.message = message;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Context context = this.context;
        String message = this.message;
        DialogInterface.OnClickListener listener = this.listener;
        int code = this.code;
        switch (type) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("返回错误提示");
                // For code 3 and message "timeout" the text reads CallBack返回了3 ; errMsg : timeout;
                // a null message shows as the word null through string concatenation.
                builder.setMessage("CallBack返回了" + code + " ; errMsg : " + message);
                builder.setNegativeButton("确定", listener);
                builder.setPositiveButton("取消", listener);
                Dialog dialog = builder.create();
                // Taps outside the dialog do not close it, but the back key still can, since
                // setCancelable is left at the builder's default of true.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("返回错误提示");
                builder.setMessage("CallBack返回了" + code + " ; errMsg : " + message);
                builder.setNegativeButton("确定", listener);
                builder.setPositiveButton("取消", listener);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
        }
    }
}
