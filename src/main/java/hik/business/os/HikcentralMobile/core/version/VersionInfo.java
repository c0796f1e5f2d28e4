package hik.business.os.HikcentralMobile.core.version;

/**
 * Describes a version to match and the link passed to onVersionMatched when it matches.
 */
public class VersionInfo {
    protected String version;
    protected String link;

    protected void onMatched(){

    }
}
