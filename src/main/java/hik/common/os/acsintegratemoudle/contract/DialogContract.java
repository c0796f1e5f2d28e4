package hik.common.os.acsintegratemoudle.contract;

/**
 * Confirmation dialog that reports only the confirm action back.
 */
public interface DialogContract {
    interface DialogCallback {
        void onConfirm();
    }

    interface DialogView {
        void setCallback(final DialogCallback callback);

        void showMessage(final String message);
    }
}
