package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeValue;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.param.OSVVideoFrameRate;

/**
 * 帧率Item
 */
public class VideoFrameRateItem extends OSVVideoFrameRate implements AttributeValue {

    /**
     * The value code is the frame rate entry's index.
     */
    @Override
    public int getValueCode() {
        return super.index;
    }

    @Override
    public String getValueName() {
        String name = super.name;
        // Only this exact Chinese name is replaced with a localized string; every other name is
        // returned unchanged.
        if ("全帧率".equals(name)) {
            name = HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_FullFrameRate);
        }
        return name;
    }
}
