/*
 * Finishes the setup that CameraController.startPreview began once the camera session exists. It
 * completes the request builder, stores the built request and the session on the controller, and
 * starts repeating capture on the camera handler. When startEncoder is set, meaning startPreview
 * created a new VideoEncoder, it then registers EncoderCallback, starts the codec and starts a
 * thread running o0_2 on the encoder. A failed configuration closes the session and reports the
 * error.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.appcompat.app.o0_2;

import capture.CaptureController;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {

    public final CameraController controller;
    public final Surface previewSurface;
    public final boolean startEncoder;

    public SessionStateCallback(CameraController controller, Surface surface, boolean flag) {
        this.controller = controller;
        this.previewSurface = surface;
        this.startEncoder = flag;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        try {
            cameraCaptureSession.close();
        } catch (Exception e) {
            e.printStackTrace();
            CaptureController.reportError(e, "onConfigureFailed");
        }
        // Reported whether or not the close succeeded, so a failed close gives two reports.
        CaptureController.reportError(null, "onConfigureFailed");
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        try {
            CameraController controller = this.controller;
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
            // The encoder surface was added in startPreview. Adding the preview surface here makes
            // the repeating request feed both; without one the encoder alone is fed.
            if (this.previewSurface != null) controller.requestBuilder.addTarget(this.previewSurface);
            controller.captureRequest = controller.requestBuilder.build();
            // Stored before setRepeatingRequest, so stopCamera can still close the session if that
            // call throws.
            controller.captureSession = cameraCaptureSession;
            cameraCaptureSession.setRepeatingRequest(controller.captureRequest, null, controller.handler);
            if (this.startEncoder) {
                try {
                    VideoEncoder videoEncoder = controller.videoEncoder;
                    if (videoEncoder.codec != null) {
                        // Cleared so EncoderCallback writes output to the muxer once the codec
                        // starts.
                        videoEncoder.stopped = false;
                        videoEncoder.codec.setCallback(new EncoderCallback(videoEncoder));
                        videoEncoder.codec.start();
                        // Set only after start returns; stopCamera clears it again.
                        videoEncoder.running = true;
                        new Thread(new o0_2(21, videoEncoder)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CaptureController.reportError(e, "mediacodec start exception, need change encode type");
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            CaptureController.reportError(e2, "onConfigured");
        }
    }
}
