package hik.business.os.HikcentralMobile.person.view;

import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.person.camera.CameraManager;
import hik.business.os.HikcentralMobile.person.camera.CaptureActivityHandler;
import hik.business.os.HikcentralMobile.person.contract.FacePhotoCallback;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.IOException;

/**
 * Camera preview page with front and back switching, flash mode selection, pinch zoom and capture;
 * the result goes to the FacePhotoCallback.
 */
public class CameraCaptureView extends BaseView implements View.OnClickListener, GestureSurfaceView.ZoomListener {

  private boolean surfaceReady;
  private CaptureActivityHandler captureHandler;
  private boolean initialized = false;
  /**
   * Static, so the one-second debounce window is shared by every instance and every debounced
   * button.
   */
  private static long lastClickTime;
  private TextView flashAutoView, flashCloseView;
  TextView flashOpenView;
  private static int selectedColor = Color.parseColor("#FFCC00");
  private static int unselectedColor = Color.parseColor("#FFFFFF");
  private View flashOnIcon;
  private ImageView flashlightButton;

  private View changeCameraButton,cancelPhotoButton, takePhotoButton;
  private String flashMode = "auto";
  FacePhotoCallback cameraCallback;

  GestureSurfaceView cameraView;
  boolean backCamera = true;


  public CameraCaptureView(View rootView) {
    super(rootView);
  }

  public static CameraCaptureView create(View rootView) {
    CameraCaptureView addFacePhotoView = new CameraCaptureView(rootView);
    addFacePhotoView.onCreateView();
    return addFacePhotoView;
  }

  private void setFlashVisibility(int visibility) {
    flashAutoView.setVisibility(visibility);
    flashCloseView.setVisibility(visibility);
    flashOpenView.setVisibility(visibility);
  }

  private void startPreview(SurfaceHolder holder) {
    try {
      if (backCamera) {
        CameraManager.getInstance().openBackCamera(holder);
      } else {
        CameraManager.getInstance().openFrontCamera(holder);
      }
      // Any failure while opening or starting the preview is caught below, including runtime
      // errors.
      CameraManager.getInstance().startPreview();
    } catch (IOException | RuntimeException ioe) {
      // Opening failed: switch back to the previous camera and leave the page
      backCamera = !backCamera;
      ToastUtil.showToast(getContext(), R.string.os_hcm_AndroidCameraPermissionHint, Toast.LENGTH_SHORT);
      cameraCallback.onCancel();
      return;
    }
    // The handler is created once and kept until releaseCamera drops it.
    if (captureHandler == null) {
      captureHandler = new CaptureActivityHandler();
    }


  }

  /**
   * Quits the handler before closing the camera; safe to call repeatedly because the handler is
   * nulled.
   */
  public void releaseCamera() {
    if (captureHandler != null) {
      captureHandler.quitSynchronously();
      captureHandler = null;
    }
    CameraManager.getInstance().closeCamera();
  }

  // True when called again within one second of the last accepted click
  public static boolean isFastClick() {
    boolean flag;
    synchronized (CameraCaptureView.class) {
      long currentClickTime = System.currentTimeMillis();
      // Rejected clicks do not move the window, so a steady stream of taps still gets one through
      // each second.
      if (currentClickTime - lastClickTime < 1000L) {
        flag = true;
      } else {
        flag = false;
        lastClickTime = currentClickTime;

      }
    }
    return flag;
  }

  /**
   * Hiding the flash button also hides the open, auto and close options and the on icon; showing
   * only brings back the button, and only when the flash is supported.
   */
  final void setFlashViewsVisible(boolean visible) {
    if (visible) {
      if (CameraManager.getInstance().isFlashSupported()) {
        flashlightButton.setVisibility(View.VISIBLE);
      }
    } else {
      flashlightButton.setVisibility(View.GONE);
      flashOpenView.setVisibility(View.GONE);
      flashAutoView.setVisibility(View.GONE);
      flashCloseView.setVisibility(View.GONE);
      flashOnIcon.setVisibility(View.GONE);
    }
  }

  public void setCameraCallback(FacePhotoCallback cameraCallback) {
    this.cameraCallback = cameraCallback;
  }

  @Override protected void initData() {
    CameraManager.init(getContext());
    changeCameraButton.setEnabled(CameraManager.getInstance().canSwitchCamera());
    if (!CameraManager.getInstance().isFlashSupported()) {
      flashlightButton.setImageResource(R.mipmap.os_hcm_flashlight_auto);
      flashlightButton.setEnabled(false);
    }
    cameraView.setmGestureZoom(this);

  }
  @Override protected void initListener() {
    flashAutoView.setOnClickListener(this);
    flashCloseView.setOnClickListener(this);
    flashOpenView.setOnClickListener(this);

    //手电筒
    flashlightButton.setOnClickListener(new DebouncedClickListener() {
      public void handleClick(View v) {
        setFlashVisibility(flashOpenView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      }
    });
    //切换摄像头
    changeCameraButton.setOnClickListener(new DebouncedClickListener() {
      public void handleClick(View v) {
        // The old camera must be released before the other one is opened.
        releaseCamera();
        backCamera = !backCamera;
        startPreview(cameraView.getHolder());
        // Flash controls are kept only for the back camera.
        setFlashViewsVisible(backCamera);
      }
    });
    //拍照按钮
    takePhotoButton.setOnClickListener(new DebouncedClickListener() {
      public void handleClick(View v) {
        Camera.ShutterCallback shutter = new Camera.ShutterCallback() {
          @Override
          public void onShutter() {

          }
        };

        CameraManager.getInstance().takePicture(shutter, null,pictureCallback);
      }
    });

    cancelPhotoButton.setOnClickListener(new DebouncedClickListener() {
      public void handleClick(View v) {
        cameraCallback.onCancel();
      }
    });
  }
  /**
   * Drops any click within one second of the last accepted click on any debounced button.
   */
  abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if(isFastClick()) {
        return;
      }
      handleClick(v);
    }

    public abstract void handleClick(View view);
  }

  @Override protected void initView() {
    cameraView =(GestureSurfaceView)findViewById(R.id.camera_view);
    changeCameraButton = findViewById(R.id.changecamera);
    takePhotoButton = findViewById(R.id.catch_photo);
    cancelPhotoButton = findViewById(R.id.take_photo_cancel);
    flashAutoView = (TextView) findViewById(R.id.tv_flash_auto);
    flashCloseView = (TextView) findViewById(R.id.tv_flash_close);
    flashOpenView = (TextView) findViewById(R.id.tv_flash_open);
    flashlightButton = (ImageView) findViewById(R.id.flashlight);
    flashOnIcon = findViewById(R.id.flashOn_icon);
  }

  Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
      // The camera is released before the photo is handed on, so the callback gets a closed
      // camera.
      releaseCamera();
      // Passes whether the photo came from the back camera.
      cameraCallback.onPhotoSelected(data,backCamera);
    }
  };

  @Override public void onZoom(boolean zoomIn) {
    if (!zoomIn) {
      CameraManager.getInstance().zoomOut(1);
    } else {
      CameraManager.getInstance().zoomIn(1);
    }
  }

  @Override public void onClick(View v) {
    if (v == flashAutoView) {
      flashMode = "auto";
      setFlashMode("auto");

      flashlightButton.setImageResource(R.mipmap.os_hcm_flashlight_auto);
      flashOpenView.setTextColor(unselectedColor);
      flashAutoView.setTextColor(selectedColor);
      flashCloseView.setTextColor(unselectedColor);
      flashOnIcon.setVisibility(View.GONE);
    } else if (v == flashCloseView) {
      flashMode = "off";
      setFlashMode("off");

      flashlightButton.setImageResource(R.mipmap.os_hcm_flashlight_close);
      flashOpenView.setTextColor(unselectedColor);
      flashAutoView.setTextColor(unselectedColor);
      flashCloseView.setTextColor(selectedColor);
      flashOnIcon.setVisibility(View.GONE);
    } else if (v == flashOpenView) {
      flashMode = "torch";
      setFlashMode("torch");

      flashlightButton.setImageResource(R.mipmap.os_hcm_flashlight_on);
      flashOpenView.setTextColor(selectedColor);
      flashAutoView.setTextColor(unselectedColor);
      flashCloseView.setTextColor(unselectedColor);
      flashOnIcon.setVisibility(View.VISIBLE);
    }
  }

  public String getFlashMode() {
    return flashMode;
  }
   public void setFlashMode(String flashMode) {

    CameraManager.getInstance().setFlashMode(flashMode);

   }

   /**
    * If the surface is not ready yet, preview starts from surfaceCreated; the callback is added on
    * each call made before the surface exists.
    */
   public void openCamera(){
     SurfaceHolder surfaceHolder = cameraView.getHolder();
     if (surfaceReady) {
       startPreview(surfaceHolder);
     } else {
       surfaceHolder.addCallback(surfaceCallback);
       surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
     }
   }

  private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      // Guards against starting the preview twice while the surface stays ready.
      if (!surfaceReady) {
        surfaceReady = true;
        startPreview(holder);
      }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      // Cleared so the next openCamera waits for a new surface instead of using the destroyed one.
      surfaceReady = false;
    }
  };
}
