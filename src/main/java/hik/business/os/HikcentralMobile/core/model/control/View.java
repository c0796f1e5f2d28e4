package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceHolder;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the base view entity to IUIView.
 */
public class View extends OSBViewEntity implements IUIView {
    public View() {
    }

    @Override
    public List<ResourceHolder> getViewItemList() {
        List<OSBViewItemEntity> viewItems = super.getViewItems();
        List<ResourceHolder> items = new ArrayList<>();
        if(!ListUtils2.isEmpty(viewItems)) {
            for(OSBViewItemEntity item : viewItems) {
                // Assumes every view item is also a ResourceHolder; any other item throws
                // ClassCastException here.
                items.add((ResourceHolder)item);
            }
        }

        return items;
    }

    @Override
    public String getViewName() {
        return super.getName();
    }
}
