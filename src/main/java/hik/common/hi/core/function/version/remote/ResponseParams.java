package hik.common.hi.core.function.version.remote;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A Params element holding an inline list of AppInfo entries.
 */
@Root(name = "Params", strict = false)
public class ResponseParams {
    @ElementList(entry = "AppInfo", inline = true)
    public List<AppInfo> appInfos;
}
