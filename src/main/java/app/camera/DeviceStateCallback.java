/*
 * Receives camera device events for a CameraController. On open it stores the device and starts
 * the preview pipeline. On disconnect or error it closes the device and clears the controller's
 * reference, so stopCamera does not close it again.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

import capture.CaptureController;

public final class DeviceStateCallback extends CameraDevice.StateCallback {

    public final CameraController controller;

    public DeviceStateCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        CaptureController.log("camera onDisconnected");
        cameraDevice.close();
        this.controller.cameraDevice = null;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice cameraDevice, int error) {
        CaptureController.log("camera onError");
        cameraDevice.close();
        this.controller.cameraDevice = null;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice cameraDevice) {
        CameraController controller = this.controller;
        controller.cameraDevice = cameraDevice;
        // Up to three attempts, 500 ms apart.
        int attempts = 3;
        // startPreview is retried on any exception that escapes it, sleeping on the camera handler
        // thread between tries. E.g. if the first two tries fail it sleeps twice, and the third
        // failure is reported before giving up. An interrupted sleep still uses up that attempt.
        while (attempts > 0) {
            try {
                CameraController.startPreview(controller);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                int remaining = attempts - 1;
                if (remaining == 0) {
                    CaptureController.reportError(e, "startPreview");
                    return;
                }
                try {
                    Thread.sleep(500L);
                    attempts = remaining;
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    attempts = remaining;
                }
            }
        }
    }
}
