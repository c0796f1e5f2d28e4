package hik.business.os.HikcentralMobile.person.camera;

import android.os.Handler;
import android.os.Message;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureActivityHandler extends Handler {

    private State state;

    public CaptureActivityHandler() {
        // Starting in SUCCESS lets restartPreviewAndDecode move to PREVIEW and ask for the first
        // focus.
        state = State.SUCCESS;

        // Start capturing previews.
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {

        // message id 1 is the auto-focus request
        if (message.what == 1 && state == State.PREVIEW) {
            CameraManager.getInstance().requestAutoFocus(this, 1);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.getInstance().stopPreview();
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestAutoFocus(this, 1);
        }
    }

    private enum State {
        PREVIEW, SUCCESS, DONE
    }


}
