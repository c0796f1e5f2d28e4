package hik.business.os.HikcentralMobile.core.model.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像存储位置
 */
public class RecordPosition extends OSVRecordPositionEntity implements IUIRecordPosition {
    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public String getStorageLocationType() {
        String type = "";
        Context applicationContext = HiFrameworkApplication.getInstance();
        if (super.isRemote()) {
            // When remote, the remote site label is placed before the storage label; codes 1 and 2
            // both show auxiliary storage.
            switch (super.getStoragePlaceType()) {
                case 0:
                    type = applicationContext.getResources().getString(R.string.os_hcm_RemoteSite) + "/" +
                            applicationContext.getResources().getString(R.string.os_hcm_MainStorage);
                    break;
                case 1:
                    type = applicationContext.getResources().getString(R.string.os_hcm_RemoteSite) + "/" +
                            applicationContext.getResources().getString(R.string.os_hcm_AuxiliaryStorage);
                    break;
                case 2:
                    type = applicationContext.getResources().getString(R.string.os_hcm_RemoteSite) + "/" +
                            applicationContext.getResources().getString(R.string.os_hcm_AuxiliaryStorage);
                    break;
                default:
                    break;
            }
        } else {
            // Locally, code 2 means central storage; unknown codes give an empty string.
            switch (getStoragePlaceType()) {
                case 0:
                    type = applicationContext.getResources().getString(R.string.os_hcm_MainStorage);
                    break;
                case 1:
                    type = applicationContext.getResources().getString(R.string.os_hcm_AuxiliaryStorage);
                    break;
                case 2:
                    type = applicationContext.getResources().getString(R.string.os_hcm_CentralStorage);
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    @Override
    public String getStorageName() {
        String name = "";
        // Type 0 always shows the device label; type 1 falls back to the internal storage server
        // label only when the name is empty.
        switch (super.getType()) {
            case 0:
                name = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_Device);
                break;
            case 1:
                if (ListUtils2.isEmptyString(super.getName())) {
                    name = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InternalStorageServer);
                } else {
                    name = getName();
                }
                break;
            default:
                name = getName();
                break;
        }
        return name;
    }

    @Override
    public List<STREAM_TYPE> getSupportVideoQuality() {
        List<STREAM_TYPE> qualites = new ArrayList<>();
        // Stream code 1 gives only sub stream, 10 gives main and sub, and any other code gives
        // main only.
        switch (super.getRecordStreamType()) {
            case 1:
                qualites.add(STREAM_TYPE.STREAM_SUB);
                break;
            case 10:
                qualites.add(STREAM_TYPE.STREAM_MAIN);
                qualites.add(STREAM_TYPE.STREAM_SUB);
                break;
            default:
                qualites.add(STREAM_TYPE.STREAM_MAIN);
                break;
        }
        return qualites;
    }

    @Override
    public boolean isRemote() {
        return super.isRemote();
    }
}
