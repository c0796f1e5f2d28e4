package hik.business.os.HikcentralMobile.core.model.cache;

import hik.business.os.HikcentralMobile.core.model.control.SiteItem;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 资源分页缓存,每次查询如果有分页需求,直接使用里面的pager进行查询
 */

public class ResourceCache {

    /**
     * Single shared cache. It is created lazily by getInstance and dropped by reset.
     */
    private static ResourceCache instance;

    /**
     * 获取单例
     *
     * @return 缓存实体
     */
    public static synchronized ResourceCache getInstance() {
        // The method is synchronized, so concurrent first calls still build only one instance.
        if (instance == null) {
            instance = new ResourceCache();
        }

        return instance;
    }

    private OSBSiteEntity site;

    // 区域分页缓存
    private Map<OSBAreaEntity, AreaPager> areaPagers = new HashMap<>();

    // 摄像机分页缓存
    private Map<OSBAreaEntity, CameraPager> cameraPagers = new HashMap<>();

    // 门禁区域设备分页缓存
    private Map<OSBAreaEntity, DoorPager> areaDevicePagers = new HashMap<>();

    private Map<OSBAreaEntity, ElevatorPager2> areaCameraPagers = new HashMap<>();

    private Map<OSBAreaEntity, RadarPager2> areaHolders = new HashMap<>();

    // 安检口设备列表分页缓存
    private Map<OSBAreaEntity, CarCheckUnitPager> carCheckUnitPagers = new HashMap<>();

    // 区域逻辑资源分页缓存
    private Map<OSBAreaEntity, AreaLogicalResourcePager> areaVehiclePagers = new HashMap<>();

    private Map<OSBAreaEntity, ThirdPartyPager2> areaVehicleLists = new HashMap<>();

    private Map<String, SitePager> areaSearches = new HashMap<>();

    // 站点下区域搜索分页缓存
    private Map<String, AreaPager2> siteAreaSearches = new HashMap<>();

    // 站点下摄像机分页缓存
    private Map<String, CameraPager3> siteCameraSearches = new HashMap<>();

    // 门禁设备名称搜索分页缓存
    private Map<String, DoorPager2> keywordSearches = new HashMap<>();

    private Map<String, ElevatorPager> areaNameSearches = new HashMap<>();

    private Map<String, RadarPager> carCheckUnitSearches = new HashMap<>();

    private Map<String, CarCheckUnitPager2> deviceSearches = new HashMap<>();

    // 第三方设备名称搜索分页缓存
    private Map<String, ThirdPartyPager> vehicleSearches = new HashMap<>();

    private Map<Integer, ViewListPager> indexedHolders = new HashMap<>();

    private Map<OSBSiteEntity, SiteItem> siteHolders = new HashMap<>();

    // 视频区域摄像机分页缓存
    private Map<Integer, Map<OSBAreaEntity, CameraPager2>> indexedAreaPagers = new HashMap<>();

    // 名单搜索分页缓存
    private Map<String, PersonPager> carSearches = new HashMap<>();

    private Map<String, FaceFrequencyRecordPager> cameraRecords = new HashMap<>();

    private Map<OSBPersonGroupEntity, PersonGroupLoader> personGroupCaches = new HashMap<>();


    private VehicleLogPager vehicleQuery;

    private Map<Integer, AccessGroupPager> indexedPagers = new HashMap<>();

    private FacialMatchGroupPager authHolder;

    private SitePager2 taskHolder;

    private FavoriteLogicalResourcePager idsHolder;

    private FavoriteCameraPager alarmHolder;

    private FavoriteDoorPager logHolder;

    private FavoriteElevatorPager userHolder;

    private FavoriteRadarPager settingsHolder;

    private FavoriteCarCheckUnitPager configHolder;

    /**
     * Keeps the pager for one keyword only. A new keyword clears the map first, so its paging
     * state starts fresh. Repeating the same keyword returns the existing pager and its position.
     */
    public SitePager getSitePager(String areaName) {
        if (!areaSearches.containsKey(areaName)) {
            areaSearches.clear();
            SitePager pager = new SitePager(areaName);
            areaSearches.put(areaName, pager);
        }

        return areaSearches.get(areaName);
    }

    /**
     * Each call replaces the previous vehicle log query. getVehicleLogPager returns whichever
     * pager was created last.
     */
    public VehicleLogPager createVehicleLogPager(XCTime startTime, XCTime endTime, ArrayList<IOSBLogicalResourceEntity> resources,
                             int resourceType, int country, String carId, String ownerName, int carType,
                             OSUVehicleTypeEntity vehicles, OSUVehicleBrandEntity brands, OSUVehicleColorEntity colors, int
                                     weight, boolean isVisibleWhite) {
        return vehicleQuery = new VehicleLogPager(
                startTime, endTime, resources, resourceType, country, carId, ownerName, carType,
                vehicles, brands, colors, weight, isVisibleWhite);
    }

    /**
     * One pager per status value, kept for the life of this cache instance.
     */
    public ViewListPager getViewListPager(int status) {
        if (!indexedHolders.containsKey(status)) {
            ViewListPager holder = new ViewListPager(status);
            indexedHolders.put(status, holder);
        }

        return indexedHolders.get(status);
    }

    /**
     * 获取下级区域分页
     *
     * @param area 上级区域
     * @return 下级区域分页
     */
    public AreaPager getAreaPager(OSBAreaEntity area) {
        // The key is looked up with the entity's equals and hashCode, so the same area object, or
        // an equal one, gets the same pager back.
        if (areaPagers.get(area) == null) {
            AreaPager pager = new AreaPager(area);
            areaPagers.put(area, pager);
            return pager;
        }

        return areaPagers.get(area);
    }

    /**
     * resourceTypes is only used on the first call. Later calls return the same pager and ignore
     * the argument.
     */
    public FavoriteLogicalResourcePager getFavoriteLogicalResourcePager(int[] resourceTypes) {
        if (idsHolder == null) {
            idsHolder = new FavoriteLogicalResourcePager(resourceTypes);
        }

        return idsHolder;
    }

    public FaceFrequencyRecordPager getFaceFrequencyRecordPager(OSVCameraEntity camera, XCTime startTime, XCTime endTime, boolean supportMask) {
        // The camera ID, both timestamps and the mask flag are joined into one key. Only the same
        // camera, time range and flag together reuse a pager, and entries are never removed.
        String key = camera.getID() + startTime.timeStamp + endTime.timeStamp + supportMask;
        if (!cameraRecords.containsKey(key)) {
            FaceFrequencyRecordPager pager = new FaceFrequencyRecordPager(camera, startTime, endTime, supportMask);
            cameraRecords.put(key, pager);
        }

        return cameraRecords.get(key);
    }

    /**
     * 获取站点下摄像机分页
     *
     * @param siteName 站点名称
     * @return 站点下摄像机分页
     */
    public CameraPager3 getCameraPager3(String siteName) {
        // Only one site camera search is kept at a time. A different name clears the previous
        // pager.
        if (!siteCameraSearches.containsKey(siteName)) {
            siteCameraSearches.clear();
            // Uses the site set at creation time. A later setSite does not change a pager that is
            // already cached.
            CameraPager3 pager = new CameraPager3(site, siteName);
            siteCameraSearches.put(siteName, pager);
        }

        return siteCameraSearches.get(siteName);
    }

    /**
     * types only takes effect when the pager for this area is first created.
     */
    public AreaLogicalResourcePager getAreaLogicalResourcePager(OSBAreaEntity area, int[] types) {
        if (areaVehiclePagers.get(area) == null) {
            AreaLogicalResourcePager pager = new AreaLogicalResourcePager(area, types);
            areaVehiclePagers.put(area, pager);
            return pager;
        }

        return areaVehiclePagers.get(area);
    }

    public PersonGroupLoader getPersonGroupLoader(OSBPersonGroupEntity group) {
        if (!personGroupCaches.containsKey(group)) {
            PersonGroupLoader pager = new PersonGroupLoader(group);
            personGroupCaches.put(group, pager);
        }

        return personGroupCaches.get(group);
    }

    /**
     * 获取区域下所有摄像机分页
     *
     * @param area 区域实体
     * @return 摄像机分页
     */
    public CameraPager2 getCameraPager2(int type, OSBAreaEntity area) {

        CameraPager2 pager;

        // Two-level cache, keyed by type first and then by area. The same area under a different
        // type gets its own pager.
        if (indexedAreaPagers.containsKey(type) && indexedAreaPagers.get(type).containsKey(area)) {
            pager = indexedAreaPagers.get(type).get(area);
        } else {
            pager = new CameraPager2(type, area);
            if (indexedAreaPagers.containsKey(type)) {
                indexedAreaPagers.get(type).put(area, pager);
            } else {
                // First pager for this type, so the inner map has to be created before the pager
                // is stored in it.
                Map<OSBAreaEntity, CameraPager2> areaPagers = new HashMap<>();
                areaPagers.put(area, pager);
                indexedAreaPagers.put(type, areaPagers);
            }
        }

        return pager;
    }

    public ElevatorPager2 getElevatorPager2(OSBAreaEntity area) {
        if (areaCameraPagers.get(area) == null) {
            ElevatorPager2 pager = new ElevatorPager2(area);
            areaCameraPagers.put(area, pager);
            return pager;
        }

        return areaCameraPagers.get(area);
    }

    /**
     * 设置当前站点
     *
     * @param site 站点实体
     */
    public void setSite(OSBSiteEntity site) {
        // Only pagers created after this call see the new site. Cached site pagers keep the old
        // one.
        this.site = site;
    }

    public AccessGroupPager getAccessGroupPager(int type) {
        if (!indexedPagers.containsKey(type)) {
            AccessGroupPager pager = new AccessGroupPager(type);
            indexedPagers.put(type, pager);
        }

        return indexedPagers.get(type);
    }

    public CameraPager getCameraPager(OSBAreaEntity area) {
        if (cameraPagers.get(area) == null) {
            CameraPager pager = new CameraPager(area);
            cameraPagers.put(area, pager);
            return pager;
        }

        return cameraPagers.get(area);
    }

    /**
     * 获取站点下区域分页
     *
     * @param areaName 区域名称
     * @return 站点下区域分页
     */
    public AreaPager2 getAreaPager2(String areaName) {
        if (!siteAreaSearches.containsKey(areaName)) {
            siteAreaSearches.clear();
            // The site is captured when the pager is created. A different area name clears the old
            // entry and builds a new pager with the current site.
            AreaPager2 pager = new AreaPager2(site, areaName);
            siteAreaSearches.put(areaName, pager);
        }

        return siteAreaSearches.get(areaName);
    }

    public SiteItem getSiteItem(OSBSiteEntity site) {
        if (!siteHolders.containsKey(site)) {
            SiteItem holder = new SiteItem(site);
            siteHolders.put(site, holder);
        }

        return siteHolders.get(site);
    }

    /**
     * 重置缓存
     */
    public void reset() {
        // Only clears the static reference. The next getInstance builds an empty cache, but
        // callers still holding the old instance keep its contents.
        instance = null;
    }

    public SitePager2 getSitePager2() {
        if (taskHolder == null) {
            taskHolder = new SitePager2();
        }

        return taskHolder;
    }

    public DoorPager getDoorPager(OSBAreaEntity area) {
        if (areaDevicePagers.get(area) == null) {
            DoorPager pager = new DoorPager(area);
            areaDevicePagers.put(area, pager);
            return pager;
        }

        return areaDevicePagers.get(area);
    }

    /**
     * 获取下级区域下安检口设备分页
     *
     * @param area 上级区域
     * @return 下级区域下安检口设备分页
     */
    public CarCheckUnitPager getCarCheckUnitPager(OSBAreaEntity area) {
        if (carCheckUnitPagers.get(area) == null) {
            CarCheckUnitPager pager = new CarCheckUnitPager(area);
            carCheckUnitPagers.put(area, pager);
            return pager;
        }

        return carCheckUnitPagers.get(area);
    }

    public RadarPager getRadarPager(String areaName) {
        if (!carCheckUnitSearches.containsKey(areaName)) {
            carCheckUnitSearches.clear();
            RadarPager pager = new RadarPager(areaName);
            carCheckUnitSearches.put(areaName, pager);
        }

        return carCheckUnitSearches.get(areaName);
    }

    /**
     * 获取门禁区域搜索分页
     *
     * @param areaName 区域名称
     * @return 门禁区域搜索分页
     */
    public DoorPager2 getDoorPager2(String areaName) {
        if (!keywordSearches.containsKey(areaName)) {
            keywordSearches.clear();
            DoorPager2 pager = new DoorPager2(areaName);
            keywordSearches.put(areaName, pager);
        }

        return keywordSearches.get(areaName);
    }

    /**
     * 获取下级区域下设备分页
     *
     * @param area 上级区域
     * @return 下级区域下设备分页
     */
    public ThirdPartyPager2 getThirdPartyPager2(OSBAreaEntity area) {
        if (areaVehicleLists.get(area) == null) {
            ThirdPartyPager2 pager = new ThirdPartyPager2(area);
            areaVehicleLists.put(area, pager);
            return pager;
        }

        return areaVehicleLists.get(area);
    }

    /**
     * 获取安检口设备搜索分页
     *
     * @param areaName 区域名称
     * @return 安检口设备搜索分页
     */
    public CarCheckUnitPager2 getCarCheckUnitPager2(String areaName) {
        if (!deviceSearches.containsKey(areaName)) {
            deviceSearches.clear();
            CarCheckUnitPager2 pager = new CarCheckUnitPager2(areaName);
            deviceSearches.put(areaName, pager);
        }

        return deviceSearches.get(areaName);
    }

    public ThirdPartyPager getThirdPartyPager(String areaName) {
        if (!vehicleSearches.containsKey(areaName)) {
            vehicleSearches.clear();
            ThirdPartyPager pager = new ThirdPartyPager(areaName);
            vehicleSearches.put(areaName, pager);
        }

        return vehicleSearches.get(areaName);
    }

    /**
     * Single-keyword cache like the other searches. The PersonPager is created with 64 as its
     * second argument.
     */
    public PersonPager getPersonPager(String areaName) {
        if (!carSearches.containsKey(areaName)) {
            carSearches.clear();
            // 64 is passed to the PersonPager constructor alongside the keyword.
            PersonPager pager = new PersonPager(areaName, 64);
            carSearches.put(areaName, pager);
        }

        return carSearches.get(areaName);
    }

    public VehicleLogPager getVehicleLogPager() {
        // Returns null until createVehicleLogPager has been called at least once.
        return vehicleQuery != null ? vehicleQuery : null;
    }

    /**
     * 获取下级区域下设备分页
     *
     * @param area 上级区域
     * @return 下级区域下设备分页
     */
    public RadarPager2 getRadarPager2(OSBAreaEntity area) {
        if (areaHolders.get(area) == null) {
            RadarPager2 pager = new RadarPager2(area);
            areaHolders.put(area, pager);
            return pager;
        }

        return areaHolders.get(area);
    }

    public ElevatorPager getElevatorPager(String areaName) {
        if (!areaNameSearches.containsKey(areaName)) {
            areaNameSearches.clear();
            ElevatorPager pager = new ElevatorPager(areaName);
            areaNameSearches.put(areaName, pager);
        }

        return areaNameSearches.get(areaName);
    }

    public FavoriteCameraPager getFavoriteCameraPager() {
        if (alarmHolder == null) {
            alarmHolder = new FavoriteCameraPager();
        }

        return alarmHolder;
    }

    public FacialMatchGroupPager getFacialMatchGroupPager() {
        if (authHolder == null) {
            authHolder = new FacialMatchGroupPager();
        }

        return authHolder;
    }

    public FavoriteDoorPager getFavoriteDoorPager() {
        if (logHolder == null) {
            logHolder = new FavoriteDoorPager();
        }

        return logHolder;
    }

    public FavoriteElevatorPager getFavoriteElevatorPager() {
        if (userHolder == null) {
            userHolder = new FavoriteElevatorPager();
        }

        return userHolder;
    }

    public FavoriteRadarPager getFavoriteRadarPager() {
        if (settingsHolder == null) {
            settingsHolder = new FavoriteRadarPager();
        }

        return settingsHolder;
    }

    public FavoriteCarCheckUnitPager getFavoriteCarCheckUnitPager() {
        if (configHolder == null) {
            configHolder = new FavoriteCarCheckUnitPager();
        }

        return configHolder;
    }

    /**
     * Clears only the site area, site camera, door and check-unit searches. The other keyword
     * caches and all area-keyed pagers are left as they are.
     */
    public void clearSearches() {
        siteAreaSearches.clear();
        siteCameraSearches.clear();
        keywordSearches.clear();
        deviceSearches.clear();
    }
}
