package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.cache.EmapPager;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Site page for the e-map that lists its loaded maps as LocationInfo.
 */
public class SiteItem extends EmapPager {

    public SiteItem(OSBSiteEntity site) {
        super(site);
    }

    /**
     * Returns an empty list rather than null when no maps are loaded.
     */
    public List<LocationInfo> getMapList() {
        List<OSMEmapEntity> mapEntityList = super.getLoadedEmaps();
        List<LocationInfo> maps = new ArrayList<>();
        if (!ListUtils2.isEmpty(mapEntityList)) {
            for (OSMEmapEntity map : mapEntityList) {
                maps.add((LocationInfo) map);
            }
        }

        return maps;
    }
}
