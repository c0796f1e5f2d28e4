package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.constant.OSBServerType;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * Static facade over OSBServer; every answer is read live, so results follow the currently
 * connected server.
 */
public class Server {
    public static String getProtocolVersion() {
            return OSBServer.getProtocolVersion();
    }

    /**
     * Unknown functions fall through to false; each case checks server type first, then the
     * monitor license, then the protocol version.
     */
    public static boolean isFunctionSupported(Function function) {
        String protocolVersion = getProtocolVersion();
        boolean monitorSupport = OSBServer.getLicenseDetails().isMonitorSupport();
        switch(function) {
            case CUSTOM_EVENT:
            case SUBSCRIBE:
            case RETRIEVAL:
            case ADD_PERSON:
                // Type 3 enables this group outright, before the license or version is consulted.
                if(OSBServer.getServerType() == 3) {
                    return true;
                } else {
                    // Without monitor support these functions are reported as available regardless
                    // of version.
                    if(!monitorSupport) {
                        return true;
                    }
                    if(OSBServer.getServerType() != 0 && OSBServer.getServerType() != 2) {
                        return false;
                    } else {
                        // Only types 0 and 2 reach the version gate; this group needs a protocol
                        // newer than V1.2.0.0.
                        return VersionUtils.isVersionNewer(protocolVersion, "V1.2.0.0");
                    }
                }
            case MAP:
            case ALARM_AFFIRM:
                if(OSBServer.getServerType() == 3) {
                    return true;
                } else {
                    if(!monitorSupport) {
                        return true;
                    }
                    if(OSBServer.getServerType() != 0 && OSBServer.getServerType() != 2) {
                        return false;
                    } else {
                        // Same shape as the group above, but the gate is V1.3.0.0.
                        return VersionUtils.isVersionNewer(protocolVersion, "V1.3.0.0");
                    }
                }
            // Inverse of the groups above: type 3 and a missing monitor license both disable
            // these.
            case DST:
            case DSQ:
                if(OSBServer.getServerType() == 3) {
                    return false;
                } else {
                    if(!monitorSupport) {
                        return false;
                    }
                    if(OSBServer.getServerType() != 0 && OSBServer.getServerType() != 2) {
                        return false;
                    }
                    return VersionUtils.isVersionNewer(protocolVersion, "V1.4.0.0");
                }
            // No version gate here; types 0 and 2 simply follow the monitor license.
            case VIDEO:
                if(OSBServer.getServerType() == 3) {
                    return false;
                } else if(OSBServer.getServerType() != 0 && OSBServer.getServerType() != 2) {
                    return false;
                } else {
                    return monitorSupport;
                }
            case IDENTITY_SEARCH:
                if(OSBServer.getServerType() == 3) {
                    return false;
                } else if(OSBServer.getServerType() == 0) {
                    return VersionUtils.isVersionNewer(protocolVersion, "V1.5.0.0");
                } else if(OSBServer.getServerType() == 2) {
                    return false;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Any type other than HIKCENTRAL maps to BLAZER_PRO_BI.
     */
    public static Server.BIType getBiType() {
        if(OSBServer.getServerType() == OSBServerType.HIKCENTRAL) {
            return Server.BIType.HIK_CENTRAL_BI;
        } else {
            return Server.BIType.BLAZER_PRO_BI;
        }
    }

    public static enum BIType {
        HIK_CENTRAL_BI,
        BLAZER_PRO_BI;

        private BIType() {
        }
    }

    public static enum Function {
        CUSTOM_EVENT,
        SUBSCRIBE,
        RETRIEVAL,
        ADD_PERSON,
        ALARM_AFFIRM,
        MAP,
        DST,
        DSQ,
        VIDEO,
        IDENTITY_SEARCH;

        private Function() {
        }
    }

}
