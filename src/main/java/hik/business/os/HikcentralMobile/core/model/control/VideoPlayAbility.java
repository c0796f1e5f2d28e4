package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemCollection;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.hcmvideobusiness.param.OSVVideoResolutionEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Play-convert ability exposed as an ItemCollection of resolution entries.
 */
public class VideoPlayAbility extends OSVPlayConvertAbility implements ItemCollection {
    public VideoPlayAbility() {
    }

    @Override
    public boolean isEmpty() {
        return !this.playConvert;
    }

    @Override
    public ArrayList<AttributeGroup> getItems() {
        List resolutionList = this.videoResolutionList;
        ArrayList<AttributeGroup> items = new ArrayList<>();
        if(!ListUtils2.isEmpty(resolutionList)) {
            for(OSVVideoResolutionEntry entry : (List<OSVVideoResolutionEntry>) resolutionList) {
                // Assumes every resolution entry also implements AttributeGroup.
                items.add((AttributeGroup)entry);
            }
        }

        return items;
    }
}
