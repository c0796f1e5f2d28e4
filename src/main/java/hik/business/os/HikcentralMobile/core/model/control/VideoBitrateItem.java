package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.OptionItem;
import hik.common.os.hcmvideobusiness.param.OSVVideoBitrate;

/**
 * 码率Item
 */
public class VideoBitrateItem extends OSVVideoBitrate implements OptionItem {

    /**
     * The option index is the parent's index field, and the label is its name, shown as is.
     */
    @Override
    public int getIndex() {
        return super.index;
    }

    @Override
    public String getLabel() {
        return super.name;
    }
}
