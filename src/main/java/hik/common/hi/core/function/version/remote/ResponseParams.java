package hik.common.hi.core.function.version.remote;

import java.util.List;

import org.simpleframework.xml.n;

/**
 * A Params element holding an inline list of AppInfo entries.
 */
@n(a = "Params", b = false)
public class ResponseParams {
    @org.simpleframework.xml.e(a = "AppInfo", b = true)
    public List<AppInfo> appInfos;
}
