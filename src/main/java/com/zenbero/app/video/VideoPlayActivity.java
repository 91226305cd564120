/*
 * Runs a full-screen cloud phone session. onCreate reads the session token and id from the intent,
 * and shows an error dialog and returns if the application's SDK is not ready. Otherwise it builds
 * a BgsSdk over the layout's SdkView and posts message 1 to a handler on a background looper. The
 * lifecycle callbacks resume, pause and stop the SDK, and back presses and the overlay buttons
 * send key events to it. When the remote side asks for the microphone or camera, the activity
 * requests the Android permission and shows a tip, using request codes 6 and 5 to match the result
 * to the device.
 */
package com.zenbero.app.video;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.baidu.armvm.api.SdkView;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.BgsSdkCallback;
import com.zenbero.app.NNApplication;
import com.zenbero.app.R;

import helper.NetHelper;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These arrays are requested in onRequestPermission with codes 5 and 6, and
     * onRequestPermissionsResult uses the same codes.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    public static final String[] AUDIO_PERMISSIONS = {"android.permission.RECORD_AUDIO"};

    public NetHelper netHelper;
    public SdkView sdkView;
    public BgsSdk sdk;
    public View overlayView;
    public String serverToken;
    public String uuid;
    public HandlerThread handlerThread;
    public androidx.appcompat.app.g_2 handler;


    public LinearLayout tipLayout;
    public TextView tipTitleView;
    public TextView tipMessageView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are null if the starting intent lacks them; serverToken goes to startPhone
        // and uuid to the session config.
        serverToken = this.getIntent().getStringExtra("serverToken");
        uuid = this.getIntent().getStringExtra("mUuid");
        // 1 is Window.FEATURE_NO_TITLE and 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

        boolean hasInit = NNApplication.sdkReady;

        // Without a ready SDK the layout is never set and sdk stays null, so the null checks in
        // the lifecycle methods skip it; the dialog's button closes the activity.
        if(!hasInit){
            DialogInterface.OnClickListener callback = (dialog, which) -> {
                dialog.dismiss();
                finish();
            };
            runOnUiThread(new ErrorDialogRunnable(this,100001,"PreLoadFail",callback,1));
            return;
        }

        setContentView(R.layout.activity_video_play);
        sdkView = findViewById(R.id.sdk_frame);
        overlayView = findViewById(R.id.function_keys_overlay);
        sdk = new BgsSdk(this);

        Object status = NNApplication.sharedCache.get("setting8");
        // The remote keyboard stays active unless setting8 holds exactly the Double 1.0; a missing
        // value, 0.0 or an Integer 1 all leave it active.
        sdk.setRemoteKeyboardActive(!((status instanceof Double) && ((Double) status).doubleValue() == 1.0d));
        findViewById(R.id.btn_vol_up).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        // The dedicated looper keeps the handler's work off the main thread until onDestroy quits
        // it.
        handlerThread = new HandlerThread("NetworkRequestThread");
        handlerThread.start();
        handler = new androidx.appcompat.app.g_2(this,handlerThread.getLooper(),2);
        handler.sendEmptyMessage(1);
    }

    /**
     * Message 1 of the handler: the BgsSdk session in sdkView, started with serverToken once the
     * SDK is initialised; the cloud phone's wish for the mic (request 6) or camera (5) shows the tip.
     */
    public final void initSdk() {
        sdk.initPhone(PlaySdkCallback.sessionConfig(sdkView, uuid, 0, false, false, false, new BgsSdkCallback() {
            @Override
            public void onInitSuccess() {
                sdk.startPhone(serverToken);
            }

            @Override
            public void onRequestPermission(String permission) {
                // Permissions other than these two are ignored and show no tip.
                if ("android.permission.RECORD_AUDIO".equals(permission)) {
                    ActivityCompat.requestPermissions(VideoPlayActivity.this, AUDIO_PERMISSIONS, 6);
                    showTip("获取进行通话录音或本地录音权限", "用于云手机需要获取当前手机麦克风的情况，比如发送语音消息");
                } else if ("android.permission.CAMERA".equals(permission)) {
                    ActivityCompat.requestPermissions(VideoPlayActivity.this, CAMERA_PERMISSIONS, 5);
                    showTip("获取拍摄照片和录制视频权限", "用于云手机需要上传图片的时候，用户可以选择拍摄当前手机的画面,比如修改用户头像");
                }
            }
        }));
    }

    public final void showTip(String title, String msg) {
        // The views are looked up once, on first use, and cached in the fields.
        if (this.tipLayout == null) {
            this.tipLayout = findViewById(R.id.tipLayout);
            this.tipTitleView = findViewById(R.id.tipTitle);
            this.tipMessageView = findViewById(R.id.tipMessage);
        }

        // post queues the update on the UI thread, so showTip works from the SDK callback whatever
        // thread delivers it.
        this.tipLayout.post(() -> {
            this.tipLayout.setVisibility(View.VISIBLE);
            this.tipTitleView.setText(title);
            this.tipMessageView.setText(msg);
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        BgsSdk sdk = this.sdk;
        if (sdk != null) {
            sdk.resume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        BgsSdk bgsSdk = this.sdk;
        if (bgsSdk != null) {
            bgsSdk.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BgsSdk sdk = this.sdk;
        if(sdk != null){
            sdk.stopPhone();
        }
        if (handlerThread != null) {
            // quit discards messages still queued, so a pending message is not handled after
            // destroy.
            handlerThread.quit();
        }
        netHelper = null;
    }

    // Back is forwarded to the remote device instead of closing the activity.
    @Override
    public final void onBackPressed() {
        View view = this.overlayView;
        if (view != null) {
            // The overlay shown here is hidden again by onClick after any of its buttons is
            // pressed.
            view.setVisibility(View.VISIBLE);
        }
        BgsSdk sdk = this.sdk;
        if (sdk != null) {
            sdk.sendKeyEvent(-1,158);
        }
    }

    @Override
    public void onClick(View view) {
        // 158 is the default and is the code btn_back sends; btn_home sends 172 and btn_vol_up
        // sends 139.
        int productKey = 158;
        if (view.getId() == R.id.btn_vol_up) {
            productKey = 139;
        } else if (view.getId() == R.id.btn_home) {
            productKey = 172;
        } else if (view.getId() == R.id.btn_back) {
            // keeps the back key code
        } else if (view.getId() == R.id.btn_exit) {
            finish();
            // A code of -1 sends no key event, and the same holds for any unhandled view.
            productKey = -1;
        } else {
            productKey = -1;
        }

        if (productKey > 0) {
             BgsSdk sdk = this.sdk;
            if (sdk != null) {
                sdk.sendKeyEvent(-1, productKey);
            }
        }

        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 5) {
            BgsSdk sdk = this.sdk;
            // An empty grantResults, as when the request is cancelled, leaves the camera closed;
            // the tip is hidden whether or not access was granted.
            if (sdk != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sdk.openCamera();
            }

            if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE) {
                tipLayout.post(() -> tipLayout.setVisibility(View.GONE));
            }
        } else if (requestCode == 6) {
            BgsSdk sdk = this.sdk;
            // This branch works like the camera branch but opens the microphone instead.
            if (sdk != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sdk.openMic();
            }

            if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE) {
                tipLayout.post(() -> tipLayout.setVisibility(View.GONE));
            }
        }
    }

}
