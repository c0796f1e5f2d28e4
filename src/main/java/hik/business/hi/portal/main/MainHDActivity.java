package hik.business.hi.portal.main;

/**
 * Adds nothing to MainActivity; it only gives the tablet layout its own class.
 */
public class MainHDActivity extends MainActivity {
}
