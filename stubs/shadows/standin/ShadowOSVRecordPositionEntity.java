package standin;

import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a record position of a camera: the central storage (storage place 0), on the
 * server itself, with its stream type chosen by the search (10).
 */
@Implements(OSVRecordPositionEntity.class)
public class ShadowOSVRecordPositionEntity {

    @RealObject
    private OSVRecordPositionEntity real;

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }

    @Implementation
    protected int getRecordStreamType() {
        return 10;
    }

    @Implementation
    protected boolean isRemote() {
        return false;
    }

    @Implementation
    protected int getType() {
        return 0;
    }

    @Implementation
    protected int getStoragePlaceType() {
        return 0;
    }
}
