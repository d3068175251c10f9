// Stand-in for com.xlythe.view.camera.CameraView (xlythe camera-view, not served here): a camera
// preview on the platform camera API. open() and close() take and release the camera,
// takePicture(File) writes a JPEG there and tells the listener, toggleCamera() switches between
// the front and back cameras. Without a camera, a capture reports onFailure().
package com.xlythe.view.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface OnImageCapturedListener {
        void onImageConfirmation();

        void onImageCaptured(File file);

        void onFailure();
    }

    private final TextureView preview;
    private Camera camera;
    private boolean front;
    private boolean confirmationEnabled;
    private OnImageCapturedListener listener;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new TextureView(context);
        preview.setSurfaceTextureListener(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnImageCapturedListener(OnImageCapturedListener listener) {
        this.listener = listener;
    }

    public void setImageConfirmationEnabled(boolean enabled) {
        confirmationEnabled = enabled;
    }

    public boolean isUsingFrontFacingCamera() {
        return front;
    }

    public void open() {
        close();
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(id);
                } catch (RuntimeException e) {
                    Log.w("CameraView", "Cannot open camera " + id, e);
                }
                break;
            }
        }
        if (preview.isAvailable()) {
            startPreview(preview.getSurfaceTexture());
        }
    }

    public void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void toggleCamera() {
        front = !front;
        if (camera != null) {
            open();
        }
    }

    public void takePicture(File file) {
        if (camera == null) {
            fail(null);
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            if (data == null) {
                fail(null);
                return;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                fail(e);
                return;
            }
            cam.startPreview();
            if (listener != null) {
                // In the library, a capture waits after onImageConfirmation until the app confirms
                // or rejects it. This stub calls onImageCaptured straight after, with no confirm
                // step.
                if (confirmationEnabled) {
                    listener.onImageConfirmation();
                }
                listener.onImageCaptured(file);
            }
        });
    }

    private void fail(Exception e) {
        Log.w("CameraView", "Picture not taken", e);
        if (listener != null) {
            listener.onFailure();
        }
    }

    private void startPreview(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            Log.w("CameraView", "Cannot start preview", e);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        close();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
