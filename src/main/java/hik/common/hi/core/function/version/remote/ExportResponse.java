package hik.common.hi.core.function.version.remote;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root Body element of the exportApp reply.
 */
@Root(name = "Body", strict = false)
public class ExportResponse {
    @ElementList(inline = true)
    public List<ResponseParams> params;
    @Element(name = "Description")
    public String description;
    /**
     * Only 200 counts as success in MdpVersionDelegate.
     */
    @Element(name = "Status")
    public int status;

    @Override
    public String toString() {
        return "Status = " + this.status + ' ' + "Description = " + this.description;
    }
}
