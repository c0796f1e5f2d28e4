package hik.business.hi.portal.settings.about;

/**
 * Started by startPage on every idiom other than PAD, so it is locked to portrait.
 */
public class AboutPhoneWebActivity extends AboutWebActivity {
}
