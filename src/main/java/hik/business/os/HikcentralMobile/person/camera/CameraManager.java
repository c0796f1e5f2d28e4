/*
 * Process-wide wrapper around the android.hardware.Camera API. init must be called once before
 * getInstance returns anything, which then returns null until then. A caller opens a camera onto a
 * SurfaceHolder, starts the preview, may focus, zoom, set the flash or take a picture, and closes
 * the camera when done. The previewing flag tracks preview state, so start and stop are not
 * repeated, and focus and capture run only while it is set.
 */
package hik.business.os.HikcentralMobile.person.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back or front device camera for the photo screen and drives its preview, focus,
 * flash, zoom and capture.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager instance;

    private final Context context;
    private final AutoFocusListener autoFocusListener = new AutoFocusListener();
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        // The application context is kept, so an activity passed in is not held by this long-lived
        // instance.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public void openBackCamera(SurfaceHolder holder) throws IOException {
        openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, holder);
    }

    public void openFrontCamera(SurfaceHolder holder) throws IOException {
        openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, holder);
    }

    private void openCamera(int facing, SurfaceHolder holder) throws IOException {
        // Releases any camera already open, so switching between back and front starts from a
        // released camera.
        closeCamera();
        int id = findCamera(facing);
        // With no camera of the wanted facing, Camera.open() falls back to the first back-facing
        // camera, and it returns null on a device without one.
        camera = id < 0 ? Camera.open() : Camera.open(id);
        if (camera == null) {
            throw new IOException("no camera");
        }
        // Rotates the preview 90 degrees for a portrait screen; the preview is not started here,
        // so startPreview must follow.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public void closeCamera() {
        if (camera != null) {
            // Stopping first also clears previewing, so a later startPreview on a newly opened
            // camera is not skipped.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Focuses once; the handler gets the message when focusing is done.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusListener.setCallback(handler, message);
            try {
                // Camera.autoFocus throws RuntimeException when focusing cannot start; it is
                // swallowed here, so the handler then gets no message.
                camera.autoFocus(autoFocusListener);
            } catch (RuntimeException e) {
                // the camera may not support focusing
            }
        }
    }

    public boolean canSwitchCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    public boolean isFlashSupported() {
        // Checks the device feature, not the open camera, so the open camera may still list no
        // flash modes.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * mode is one of the Camera.Parameters flash modes ("auto", "off", "torch", ...); a mode the
     * camera does not list is ignored.
     */
    public void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // getSupportedFlashModes returns null when the camera has no flash, hence the null test.
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void zoomIn(int step) {
        zoomBy(step);
    }

    public void zoomOut(int step) {
        zoomBy(-step);
    }

    private void zoomBy(int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Clamped to 0..max: with max 30, zoom 28 plus 5 gives 30, and zoom 2 minus 5 gives 0.
        int zoom = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null && previewing) {
            // The camera stops its preview when it takes a picture, so the flag is cleared and
            // startPreview must be called to resume.
            previewing = false;
            camera.takePicture(shutter, raw, jpeg);
        }
    }
}
