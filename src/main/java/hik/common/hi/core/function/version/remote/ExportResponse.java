package hik.common.hi.core.function.version.remote;

import java.util.List;

import org.simpleframework.xml.n;

/**
 * Root Body element of the exportApp reply.
 */
@n(a = "Body", b = false)
public class ExportResponse {
    @org.simpleframework.xml.e(b = true)
    public List<ResponseParams> params;
    @org.simpleframework.xml.c(a = "Description")
    public String description;
    /**
     * Only 200 counts as success in MdpVersionDelegate.
     */
    @org.simpleframework.xml.c(a = "Status")
    public int status;

    @Override
    public String toString() {
        return "Status = " + this.status + ' ' + "Description = " + this.description;
    }
}
