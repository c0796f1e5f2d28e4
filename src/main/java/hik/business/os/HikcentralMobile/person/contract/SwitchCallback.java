package hik.business.os.HikcentralMobile.person.contract;

/**
 * edit is the mode the view switched to.
 */
public interface SwitchCallback {
    void onSwitch(boolean edit);
}
