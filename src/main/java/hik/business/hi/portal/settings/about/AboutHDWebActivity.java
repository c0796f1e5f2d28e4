package hik.business.hi.portal.settings.about;

/**
 * Started by startPage when the interface idiom is PAD, so it is locked to sensor landscape.
 */
public class AboutHDWebActivity extends AboutWebActivity {
}
