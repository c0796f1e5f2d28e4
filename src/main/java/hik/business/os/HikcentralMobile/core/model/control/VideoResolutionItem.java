package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeValue;
import hik.business.os.HikcentralMobile.core.model.interfaces.OptionItem;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.param.OSVVideoBitrate;
import hik.common.os.hcmvideobusiness.param.OSVVideoFrameRate;
import hik.common.os.hcmvideobusiness.param.OSVVideoResolutionEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolution entry presented as an attribute group, with bitrates as its options and frame rates
 * as its values.
 */
public class VideoResolutionItem extends OSVVideoResolutionEntry implements AttributeGroup {


    @Override
    public int getAttributeId() {
        return super.index;
    }

    @Override
    public String getAttributeName() {
        String name = super.name;
        // Only the exact name "AUTO" is localized; the comparison is case sensitive.
        if ("AUTO".equals(name)) {
            name = HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_AUTO);
        }
        return name;
    }

    @Override
    public ArrayList<OptionItem> getOptions() {
        // A null or empty bitrate list gives an empty list, never null.
        List<OSVVideoBitrate> bitrateList = super.videoBitrateList;
        ArrayList<OptionItem> optionItems = new ArrayList<OptionItem>();
        if (ListUtils2.isEmpty(bitrateList)) {
            return optionItems;
        }
        for (OSVVideoBitrate bitrate : bitrateList) {
            // Each bitrate must be a VideoBitrateItem, or some other OptionItem subclass, or the
            // cast throws.
            optionItems.add((OptionItem) bitrate);
        }
        return optionItems;
    }


    @Override
    public ArrayList<AttributeValue> getValues() {
        // A null or empty frame rate list yields an empty list.
        List<OSVVideoFrameRate> rateList = super.videoFrameRateList;
        ArrayList<AttributeValue> attributeValues = new ArrayList<AttributeValue>();
        if (ListUtils2.isEmpty(rateList)) {
            return attributeValues;
        }
        for (OSVVideoFrameRate rate : rateList) {
            // Each rate must implement AttributeValue, such as VideoFrameRateItem, or the cast
            // fails.
            attributeValues.add((AttributeValue) rate);
        }
        return attributeValues;
    }
}
