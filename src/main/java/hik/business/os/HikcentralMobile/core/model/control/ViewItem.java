package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceHolder;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;

/**
 * View window entry that holds the logical resource bound to that window.
 */
public class ViewItem extends OSBViewItemEntity implements ResourceHolder {

    @Override
    public Resource getResource() {
        // The cast assumes the logical resource implements Resource.
        return (Resource) super.getLogicalResource();
    }

    @Override
    public int getWindowNo() {
        return super.getWindowNo();
    }

}
