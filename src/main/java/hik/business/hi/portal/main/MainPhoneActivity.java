package hik.business.hi.portal.main;

/**
 * Adds nothing to MainActivity; it only gives the phone layout its own class.
 */
public class MainPhoneActivity extends MainActivity {
}
