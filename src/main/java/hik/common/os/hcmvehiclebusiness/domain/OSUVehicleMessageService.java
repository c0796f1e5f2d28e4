package hik.common.os.hcmvehiclebusiness.domain;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

public class OSUVehicleMessageService
{
    /**
     * Subscribes to vehicle messages; each resource in the list is paired with its own error
     * object for that resource's result.
     */
    public native static boolean subscribe(List<Pair<IOSBLogicalResourceEntity, XCError>> subscribeResultList);
    public native static boolean unsubscribe(List<Pair<IOSBLogicalResourceEntity, XCError>> subscribeResultList);
}
