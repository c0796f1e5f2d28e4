package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACAccessUndownloadEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for what a download left undone, as the access-group stand-in counted it: each door
 * that was offline is a failure of the "other" kind (0); nothing is left to edit.
 */
@Implements(OSACAccessUndownloadEntity.class)
public class ShadowOSACAccessUndownloadEntity {

    @RealObject
    private OSACAccessUndownloadEntity real;

    private JsonObject info() {
        return StandInServer.get().record(real).getAsJsonObject("undownload");
    }

    @Implementation
    protected int getEditUndownloadCount() {
        return 0;
    }

    @Implementation
    protected int getDownloadFailCount() {
        return BaseData.num(info(), "failed");
    }

    @Implementation
    protected int getErrorType() {
        return 0;
    }

    @Implementation
    protected ArrayList<XCError> getPersonErrorList() {
        return new ArrayList<>();
    }

    @Implementation
    protected ArrayList<XCError> getOtherList() {
        ArrayList<XCError> errors = new ArrayList<>();
        for (int i = 0; i < getDownloadFailCount(); i++) {
            errors.add(new XCError(4, "HCMAccessControlBusiness", "the device is offline"));
        }
        return errors;
    }
}
