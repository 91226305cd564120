package com.zenbero.app.video;

import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.armvm.api.SdkView;
import com.nortetec.commonplaysdk.BgsSdk;
import com.zenbero.app.NNApplication;
import com.zenbero.app.R;

import helper.ErrorCallback;
import helper.ErrorNotifier;
import helper.NetHelper;

import i.g_2;

import network.RequestHandler;

import task.ActivityTask;

public class VideoPlayActivity extends g_2 implements View.OnClickListener {

    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    public static final String[] AUDIO_PERMISSIONS = {"android.permission.RECORD_AUDIO"};

    public NetHelper netHelper;
    public SdkView sdkView;
    public BgsSdk sdk;
    public View overlayView;
    public String serverToken;
    public String uuid;
    public HandlerThread handlerThread;
    public RequestHandler handler;


    public LinearLayout tipLayout;
    public TextView tipTitleView;
    public TextView tipMessageView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverToken = this.getIntent().getStringExtra("serverToken");
        uuid = this.getIntent().getStringExtra("mUuid");
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN; both must be set before
        // setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

        boolean hasInit = NNApplication.sdkReady;

        // Without initialization the activity returns before creating the SDK, so sdk stays null
        // and every later lifecycle method must null-check it.
        if(!hasInit){
            ErrorCallback callback = new ErrorCallback(this,0);
            runOnUiThread(new ErrorNotifier(this,100001,"PreLoadFail",callback));
            return;
        }

        setContentView(R.layout.activity_video_play);
        sdkView = findViewById(R.id.sdk_frame);
        overlayView = findViewById(R.id.function_keys_overlay);
        sdk = new BgsSdk(this);

        Object status = NNApplication.sharedCache.get("setting8");
        // Remote keyboard stays active unless "setting8" is exactly the Double 1.0; a missing
        // value or one of another type leaves it on.
        sdk.setRemoteKeyboardActive(!((status instanceof Double) && ((Double) status).doubleValue() == 1.0d));
        findViewById(R.id.btn_vol_up).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        handlerThread = new HandlerThread("NetworkRequestThread");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not running.
        handlerThread.start();
        handler = new RequestHandler(this,handlerThread.getLooper(),2);
        handler.sendEmptyMessage(1);
    }

    public final void showTip(String title, String msg) {
        if (this.tipLayout == null) {
            this.tipLayout = findViewById(R.id.tipLayout);
            this.tipTitleView = findViewById(R.id.tipTitle);
            this.tipMessageView = findViewById(R.id.tipMessage);
        }

        // The view lookup runs on the calling thread, but the update is posted so the views change
        // only on the UI thread.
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
        netHelper = null;
    }

    // Back is forwarded to the remote device instead of closing the activity.
    @Override
    public final void onBackPressed() {
        View view = this.overlayView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        BgsSdk sdk = this.sdk;
        if (sdk != null) {
            // Sends the same key code that btn_back sends from the overlay.
            sdk.sendKeyEvent(-1,158);
        }
    }

    @Override
    public void onClick(View view) {
        // Defaults to the back code, which btn_back keeps; only codes above zero are sent.
        int productKey = 158;
        if (view.getId() == R.id.btn_vol_up) {
            productKey = 139;
        } else if (view.getId() == R.id.btn_home) {
            productKey = 172;
        } else if (view.getId() == R.id.btn_back) {
            // keeps the back key code
        } else if (view.getId() == R.id.btn_exit) {
            // Exit and unknown ids send no key, yet still hide the overlay below.
            finish();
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

        // Request code 5 opens the camera and 6 the microphone; any other code is ignored.
        if (requestCode == 5) {
            BgsSdk sdk = this.sdk;
            if (sdk != null) {
                sdk.openCamera();
            }

            if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE) {
                tipLayout.post(new ActivityTask(10, this));
            }
        } else if (requestCode == 6) {
            BgsSdk sdk = this.sdk;
            if (sdk != null) {
                sdk.openMic();
            }

            if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE) {
                tipLayout.post(new ActivityTask(10, this));
            }
        }
    }

}
