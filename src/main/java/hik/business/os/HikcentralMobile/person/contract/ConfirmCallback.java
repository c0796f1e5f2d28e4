package hik.business.os.HikcentralMobile.person.contract;

/**
 * Two way result of a confirmation dialog.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onDismiss();
}
