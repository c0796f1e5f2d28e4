package hik.business.os.HikcentralMobile.core.version;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls back for every item whose version equals currentVersion(). More than one item can match.
 */
public abstract class VersionChecker {
    protected List<VersionInfo> items = new ArrayList<>();

    /**
     * Packs "a.b.c" as a*1000000 + b*1000 + c, for example "2.5.13" becomes 2005013. Null or empty
     * gives 1000000, the same as "1.0.0". Fewer than three parts or a non-number gives -1.
     */
    private int parseVersion(String version){
        if(version == null || version.length() == 0){
            return 1000000;
        }

        String[] components;
        try {
            components = version.split("\\.");

            return parseVersionPart(components[0]) * 1000000 + parseVersionPart(components[1]) * 1000 + parseVersionPart(components[2]);
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }

    /**
     * Strips leading zeros so "007" parses as 7 and "000" gives 0.
     */
    private int parseVersionPart(String part){
        part = part.replaceFirst("^0*", "");

        if(part.length() == 0){
            return 0;
        }
        return Integer.parseInt(part);
    }

    public void notifyMatches(){
        for(VersionInfo info : items){
            int v = parseVersion(info.version);
            int c = parseVersion(currentVersion());

            // Parse failures are -1 and are excluded, so two malformed versions never count as
            // equal.
            if(v >= 0 && c >= 0 && v == c){
                info.onMatched();
                onVersionMatched(info.link);
            }
        }
    }

    protected abstract void onVersionMatched(String link);

    protected abstract String currentVersion();
}
