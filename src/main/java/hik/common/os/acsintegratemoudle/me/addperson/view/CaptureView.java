package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.person.camera.CameraManager;
import hik.business.os.HikcentralMobile.person.camera.CaptureActivityHandler;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.contract.CropView;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.IOException;

/**
 * Camera capture screen: opens the front or back camera on the surface, handles flash, pinch zoom,
 * switching and shutter, and passes the JPEG bytes to the result callback.
 */
public class CaptureView extends BaseView implements View.OnClickListener, GestureSurfaceView.GestureZoomListener{
    private CaptureActivityHandler captureHandler;

    /*
     * 按钮，图标控件
     */
    GestureSurfaceView surfaceView;

    private View changeCameraButton;

    private View catchPhotoButton;

    private View cancelButton;

    TextView flashOpenText;

    private TextView flashAutoText;

    private TextView flashCloseText;

    private ImageView flashlightImage;

    private View flashOnIcon;

    private boolean flashModeUnused = false;

    private boolean surfaceReady;

    private static long lastClickTime;

    boolean frontCamera = false;

    private static int selectedColor = Color.parseColor("#FFCC00");

    private static int unselectedColor = Color.parseColor("#FFFFFF");

    CropView resultCallback;

    private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera is closed before the data goes to cropping, so the preview is over once a
            // picture is taken.
            releaseCamera();
            resultCallback.cropPhoto(data, !frontCamera);
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Guards against opening the camera twice if the surface reports creation again before
            // being destroyed.
            if (!surfaceReady) {
                surfaceReady = true;
                openCamera(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    };

    /**
     * Runs onCreateView so the views, data and listeners are set up before the caller uses the
     * instance.
     */
    public static CaptureView create(View root) {
        CaptureView captureView = new CaptureView(root);
        captureView.onCreateView();
        return captureView;
    }

    private void setFlashTextsVisibility(int visibility) {
        flashAutoText.setVisibility(visibility);
        flashCloseText.setVisibility(visibility);
        flashOpenText.setVisibility(visibility);
    }

    /**
     * On failure the camera flag is flipped back, a permission hint is shown and the screen is
     * finished, so the caller gets no exception. resultCallback must be set before this runs.
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            if (frontCamera) {
                CameraManager.getInstance().openFrontCamera(holder);
            } else {
                CameraManager.getInstance().openBackCamera(holder);
            }
            CameraManager.getInstance().startPreview();
        } catch (IOException | RuntimeException e) {
            // Undoes the switch made by the camera-change button so the flag matches the camera
            // that last worked.
            frontCamera = !frontCamera;
            ToastUtil.showToast(getContext(), R.string.os_hcm_AndroidCameraPermissionHint, Toast.LENGTH_SHORT);
            resultCallback.finish();
            return;
        }

        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler();
        }
    }

    public CaptureView(View root) {
        super(root);
    }

    @Override
    protected void initData() {
        // CameraManager must be initialised here before any other CameraManager.getInstance() call in this
        // view.
        CameraManager.init(getContext());
        changeCameraButton.setEnabled(CameraManager.getInstance().canSwitchCamera());
        if (!CameraManager.getInstance().isFlashSupported()) {
            flashlightImage.setImageResource(R.mipmap.os_hcm_flashlight_auto);
            flashlightImage.setEnabled(false);
        }
        surfaceView.setmGestureZoom(this);
    }

    @Override
    public void onClick(View v) {
        if (v == flashAutoText) {
            flashMode = Camera.Parameters.FLASH_MODE_AUTO;
            setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            flashlightImage.setImageResource(R.mipmap.os_hcm_flashlight_auto);
            flashOpenText.setTextColor(unselectedColor);
            flashAutoText.setTextColor(selectedColor);
            flashCloseText.setTextColor(unselectedColor);
        } else if (v == flashCloseText) {
            flashMode = Camera.Parameters.FLASH_MODE_OFF;
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            flashlightImage.setImageResource(R.mipmap.os_hcm_flashlight_close);
            flashOpenText.setTextColor(unselectedColor);
            flashAutoText.setTextColor(unselectedColor);
            flashCloseText.setTextColor(selectedColor);
        } else if (v == flashOpenText) {
            flashMode = Camera.Parameters.FLASH_MODE_TORCH;
            setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            flashlightImage.setImageResource(R.mipmap.os_hcm_flashlight_on);
            flashOpenText.setTextColor(selectedColor);
            flashAutoText.setTextColor(unselectedColor);
            flashCloseText.setTextColor(unselectedColor);
            flashOnIcon.setVisibility(View.VISIBLE);
            // Torch keeps the on-icon shown; every other flash choice falls through and hides it.
            return;
        } else {
            return;
        }
        flashOnIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        flashAutoText.setOnClickListener(this);
        flashCloseText.setOnClickListener(this);
        flashOpenText.setOnClickListener(this);
        flashlightImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The flash icon toggles the three flash choices, using the "open" text's
                // visibility as the current state.
                boolean shouldShow = flashOpenText.getVisibility() != View.VISIBLE;
                setFlashTextsVisibility(shouldShow ? View.VISIBLE : View.GONE);
            }
        });
        changeCameraButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The current camera is released before the flag flips and the other camera opens.
                releaseCamera();
                frontCamera = !frontCamera;
                openCamera(surfaceView.getHolder());

                // Flash controls are shown only for the back camera and hidden for the front
                // camera.
                updateFlashVisibility(!frontCamera);
            }
        });

        catchPhotoButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                CameraManager.getInstance().takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {}
                }, null, pictureCallback);
            }
        });

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                resultCallback.finish();
            }
        });
    }

    @Override
    protected void initView() {
        surfaceView = (GestureSurfaceView) findViewById(R.id.camera_view);
        changeCameraButton = findViewById(R.id.changecamera);
        catchPhotoButton = findViewById(R.id.catch_photo);
        cancelButton = findViewById(R.id.take_photo_cancel);
        flashAutoText = (TextView) findViewById(R.id.tv_flash_auto);
        flashCloseText = (TextView) findViewById(R.id.tv_flash_close);
        flashOpenText = (TextView) findViewById(R.id.tv_flash_open);
        flashlightImage = (ImageView) findViewById(R.id.flashlight);
        flashOnIcon = findViewById(R.id.flashOn_icon);
    }

    /**
     * Showing keeps the icon hidden when the device has no flash; hiding also closes the choice
     * list and the torch icon.
     */
    final void updateFlashVisibility(boolean showFlash) {
        if (showFlash) {
            if (CameraManager.getInstance().isFlashSupported()) {
                flashlightImage.setVisibility(View.VISIBLE);
            }
        } else {
            flashlightImage.setVisibility(View.GONE);
            flashOpenText.setVisibility(View.GONE);
            flashAutoText.setVisibility(View.GONE);
            flashCloseText.setVisibility(View.GONE);
            flashOnIcon.setVisibility(View.GONE);
        }
    }

    public void setResultCallback(CropView callback) {
        resultCallback = callback;
    }

    public void setFlashMode(String mode) {
        CameraManager.getInstance().setFlashMode(mode);
    }

    @Override
    public void onZoom(boolean isZoomIn) {
        // Each pinch step changes zoom by one level.
        if (!isZoomIn) {
            CameraManager.getInstance().zoomOut(1);
        } else {
            CameraManager.getInstance().zoomIn(1);
        }
    }

    /**
     * Debounce shared by all instances: clicks within 1000 ms of the last accepted click are
     * dropped, and only accepted clicks reset the timer.
     */
    public static synchronized boolean isFastClick() {
        boolean isFastClick = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < 1000) {
            isFastClick = true;
        } else {
            lastClickTime = curClickTime;
        }
        return isFastClick;
    }

    /**
     * If the surface already exists the camera opens now; otherwise it opens from surfaceCreated.
     */
    public void initSurface() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Safe to call more than once; the handler is quit and cleared before the camera closes.
     */
    public void releaseCamera() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeCamera();
    }

    public String getFlashMode() {
        return flashMode;
    }

    /**
     * Click listener that drops repeated taps through isFastClick before onSafeClick runs.
     */
    abstract class DebouncedClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isFastClick()) {
                return;
            }
            onSafeClick(v);
        }

        abstract public void onSafeClick(View v);
    }
}
