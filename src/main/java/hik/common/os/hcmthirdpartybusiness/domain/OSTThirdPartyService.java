package hik.common.os.hcmthirdpartybusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmthirdpartybusiness.param.OSTThirdPartyListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * Static entry points for third-party resource lists and icons.
 */
public class OSTThirdPartyService
{
    /**
     * Paged keyword search; index and count pick the page, and the result carries the total
     * alongside the page.
     */
    public native static OSTThirdPartyListResult requestSearchThirdPartyList(int index, int count, String keyword, XCError error);
    /**
     * Paged list of third-party resources under the given area.
     */
    public native static OSTThirdPartyListResult requestThirdPartyList(int index, int count, OSBAreaEntity area, XCError error);

    /**
     * Looks up icons for several GUIDs in one call.
     */
    public native static List<OSTThirdIconEntity> requestIconList(String[] guidList, XCError error);
}
