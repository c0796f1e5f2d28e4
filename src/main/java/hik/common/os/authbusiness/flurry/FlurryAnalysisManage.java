package hik.common.os.authbusiness.flurry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FlurryAnalysisManage {
    private static FlurryAnalysisManage mFlurryAnalysisManage;

    // 是否已加载
    private static boolean sIsLoading = false;

    private static final Object syncLock = new Object();

    // 是否打开FlurryAnalysisManage
    private static boolean sShowFlurryAnalysisManage = false;

    private ArrayList<FlurryAnalysisEnum.FUNCTION_MODULE> mModule = new ArrayList<FlurryAnalysisEnum.FUNCTION_MODULE>();
    private HashMap<String, Integer> mFlurryAnalysisFunctionLoginMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionLoginArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionTabbarMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionTabbarArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionResourceMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionResourceArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionLiveViewMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionLiveViewArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionPlayBackMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionPlayBackArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionViewMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionViewArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionAlarmMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionAlarmArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionMeMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionMeArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionSearchMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionSearchArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionVideoAnalysisMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionVideoAnalysisArrayList = new ArrayList<FlurryAnalysisEnum>();

    private HashMap<String, Integer> mFlurryAnalysisFunctionCommonMap = new HashMap<String, Integer>();
    private ArrayList<FlurryAnalysisEnum> mFlurryAnalysisFunctionCommonArrayList = new ArrayList<FlurryAnalysisEnum>();

    private FlurryAnalysisManage() {
        initModule();
    }

    /**
     * Zeroes every count but keeps every key. Replacing the value of an existing key during
     * iteration is not a structural change, so the entry-set iterator does not throw
     * ConcurrentModificationException.
     */
    private void cleanMap(HashMap<String, Integer> map) {
        Iterator<?> it = map.entrySet().iterator();
        while (it.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Integer val = (Integer) entry.getValue();

            val = 0; // 计数置为0

            map.put(key, val);
        }

    }

    /**
     * The check-lock-check pattern cuts locking after the first call. The field is not volatile,
     * so another thread is not guaranteed to see a fully built instance.
     */
    public static FlurryAnalysisManage getInstanse() {
        if (null == mFlurryAnalysisManage) {
            synchronized (FlurryAnalysisManage.syncLock) {
                if (null == mFlurryAnalysisManage) {
                    mFlurryAnalysisManage = new FlurryAnalysisManage();
                }
            }
        }
        return mFlurryAnalysisManage;
    }

    // 存放一开始初始化所有的Key
    private void initMapValue(HashMap<String, Integer> map, FlurryAnalysisEnum item) {
        map.put(item.mKey, 0);
    }

    // 每次创建一个对象记得对应添加module
    private void initModule() {
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.LOGIN);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.TABBAR);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.RESOURCE);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.LIVEVIEW);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.PLAYBACK);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.VIEW);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.ALARM);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.ME);
        mModule.add(FlurryAnalysisEnum.FUNCTION_MODULE.COMMON);
    }

    private void modifyMapValue(HashMap<String, Integer> map, FlurryAnalysisEnum item) {
        // Throws NullPointerException when the key was never registered through initData, because
        // unboxing a missing entry fails. Counting therefore depends on initData having seen this
        // exact item first.
        int temp = map.get(item.mKey);
        map.put(item.mKey, ++temp);
    }

    private void readLocalFile(FlurryAnalysisEnum key) {
    }

    private void writeLocalFile() {
    }

    /**
     * 提供给FlurryAnalysisUtils 来调用的统计
     */

    public void addCount(FlurryAnalysisEnum item) {
        // Each module has its own map of key to count. Any type with no case here returns before
        // anything changes.
        HashMap<String, Integer> map;
        switch (item.mFunctionModuleType) {
            case LOGIN:
                map = mFlurryAnalysisFunctionLoginMap;
                break;
            case TABBAR:
                map = mFlurryAnalysisFunctionTabbarMap;
                break;
            case RESOURCE:
                map = mFlurryAnalysisFunctionResourceMap;
                break;
            case LIVEVIEW:
                map = mFlurryAnalysisFunctionLiveViewMap;
                break;
            case PLAYBACK:
                map = mFlurryAnalysisFunctionPlayBackMap;
                break;
            case VIEW:
                map = mFlurryAnalysisFunctionViewMap;
                break;
            case ALARM:
                map = mFlurryAnalysisFunctionAlarmMap;
                break;
            case ME:
                map = mFlurryAnalysisFunctionMeMap;
                break;

            case SEARCH:
                map = mFlurryAnalysisFunctionSearchMap;
                break;
            case VIDEOANALYSES:
                map = mFlurryAnalysisFunctionVideoAnalysisMap;
                break;
            case COMMON:
                map = mFlurryAnalysisFunctionCommonMap;
                break;
            default:
                return;
        }

        // For example, a key at 2 becomes 3. A key that was never initialised throws here, and
        // callers in FlurryAnalysisUtils swallow that exception.
        modifyMapValue(map, item);
    }

    /**
     * Throws NullPointerException for a module that getFlurryAnalysisHashMap does not map to a
     * table.
     */
    public void cleanSingleMap(FlurryAnalysisEnum.FUNCTION_MODULE key) {

        cleanMap(getFlurryAnalysisHashMap(key));

    }

    /**
     * Returns the live internal list, not a copy, so changes the caller makes alter this manager's
     * state. Returns null for a module with no case.
     */
    public ArrayList getFlurryAnalysisArrayList(FlurryAnalysisEnum.FUNCTION_MODULE key) {
        switch (key) {
            case LOGIN:
                return mFlurryAnalysisFunctionLoginArrayList;
            case TABBAR:
                return mFlurryAnalysisFunctionTabbarArrayList;
            case RESOURCE:
                return mFlurryAnalysisFunctionResourceArrayList;
            case LIVEVIEW:
                return mFlurryAnalysisFunctionLiveViewArrayList;
            case PLAYBACK:
                return mFlurryAnalysisFunctionPlayBackArrayList;
            case VIEW:
                return mFlurryAnalysisFunctionViewArrayList;
            case ALARM:
                return mFlurryAnalysisFunctionAlarmArrayList;
            case ME:
                return mFlurryAnalysisFunctionMeArrayList;
            case SEARCH:
                return mFlurryAnalysisFunctionSearchArrayList;
            case VIDEOANALYSES:
                return mFlurryAnalysisFunctionVideoAnalysisArrayList;
            case COMMON:
                return mFlurryAnalysisFunctionCommonArrayList;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns the live internal map, or null for a module with no case.
     */
    public HashMap getFlurryAnalysisHashMap(FlurryAnalysisEnum.FUNCTION_MODULE key) {
        switch (key) {
            case LOGIN:
                return mFlurryAnalysisFunctionLoginMap;
            case TABBAR:
                return mFlurryAnalysisFunctionTabbarMap;
            case RESOURCE:
                return mFlurryAnalysisFunctionResourceMap;
            case LIVEVIEW:
                return mFlurryAnalysisFunctionLiveViewMap;
            case PLAYBACK:
                return mFlurryAnalysisFunctionPlayBackMap;
            case VIEW:
                return mFlurryAnalysisFunctionViewMap;
            case ALARM:
                return mFlurryAnalysisFunctionAlarmMap;
            case ME:
                return mFlurryAnalysisFunctionMeMap;
            case SEARCH:
                return mFlurryAnalysisFunctionSearchMap;
            case VIDEOANALYSES:
                return mFlurryAnalysisFunctionVideoAnalysisMap;
            case COMMON:
                return mFlurryAnalysisFunctionCommonMap;
            default:
                break;
        }

        return null;
    }

    /**
     * Sums every count in the module. For example, counts of 1, 0 and 4 give 5. Throws for a
     * module whose map is null.
     */
    public int getFunctionCount(FlurryAnalysisEnum.FUNCTION_MODULE moduleKey) {
        int count = 0;

        HashMap<?, ?> map = getFlurryAnalysisHashMap(moduleKey);

        for (@SuppressWarnings("rawtypes")
        Map.Entry entry : map.entrySet()) {

            Object value = entry.getValue();
            count += (Integer) value;
        }

        return count;
    }

    /**
     * This is the internal list itself, so callers can change it.
     */
    public ArrayList<FlurryAnalysisEnum.FUNCTION_MODULE> getModuleList() {
        return mModule;
    }

    // 第一次初始化使用
    public void initData(FlurryAnalysisEnum item) {
        ArrayList<FlurryAnalysisEnum> arrayLsit;
        switch (item.mFunctionModuleType) {
            case LOGIN:
                initMapValue(mFlurryAnalysisFunctionLoginMap, item);
                arrayLsit = mFlurryAnalysisFunctionLoginArrayList;
                break;
            case TABBAR:
                initMapValue(mFlurryAnalysisFunctionTabbarMap, item);
                arrayLsit = mFlurryAnalysisFunctionTabbarArrayList;
                break;
            case RESOURCE:
                initMapValue(mFlurryAnalysisFunctionResourceMap, item);
                arrayLsit = mFlurryAnalysisFunctionResourceArrayList;
                break;
            case LIVEVIEW:
                initMapValue(mFlurryAnalysisFunctionLiveViewMap, item);
                arrayLsit = mFlurryAnalysisFunctionLiveViewArrayList;
                break;
            case PLAYBACK:
                initMapValue(mFlurryAnalysisFunctionPlayBackMap, item);
                arrayLsit = mFlurryAnalysisFunctionPlayBackArrayList;
                break;
            case VIEW:
                initMapValue(mFlurryAnalysisFunctionViewMap, item);
                arrayLsit = mFlurryAnalysisFunctionViewArrayList;
                break;
            case ALARM:
                initMapValue(mFlurryAnalysisFunctionAlarmMap, item);
                arrayLsit = mFlurryAnalysisFunctionAlarmArrayList;
                break;
            case ME:
                initMapValue(mFlurryAnalysisFunctionMeMap, item);
                arrayLsit = mFlurryAnalysisFunctionMeArrayList;
                break;

            case SEARCH:
                initMapValue(mFlurryAnalysisFunctionSearchMap, item);
                arrayLsit = mFlurryAnalysisFunctionSearchArrayList;
                break;

            case VIDEOANALYSES:
                initMapValue(mFlurryAnalysisFunctionVideoAnalysisMap, item);
                arrayLsit = mFlurryAnalysisFunctionVideoAnalysisArrayList;
                break;
            case COMMON:
                initMapValue(mFlurryAnalysisFunctionCommonMap, item);
                arrayLsit = mFlurryAnalysisFunctionCommonArrayList;
                break;
            default:
                return;
        }

        // The list keeps the order of registration and allows duplicates. The map keeps only one
        // count per key.
        arrayLsit.add(item);
    }

    /**
     * Nothing shown sets this flag to true, so addCount is only reached when some other path
     * enables it.
     */
    public boolean isShowFlurryAnalysisManage() {
        return sShowFlurryAnalysisManage;
    }

    /**
     * Runs the load once per process. Later calls return early because sIsLoading stays true.
     */
    public void onCreate() {
        synchronized (FlurryAnalysisManage.syncLock) {
            if (sIsLoading) {
                return;
            }

            // readLocalFile has an empty body, so this step does nothing at present.
            readLocalFile(FlurryAnalysisEnum.FLURRY_INIT);

            // Set only after the read, under the lock, so a concurrent call cannot start a second
            // load.
            sIsLoading = true;
        }
    }

    /**
     * Not guarded by sIsLoading, so this runs even when onCreate never did. writeLocalFile has an
     * empty body.
     */
    public void onDestroy() {
        synchronized (FlurryAnalysisManage.syncLock) {

            writeLocalFile();
        }
    }

    /**
     * Zeroes the counts in every module map, including SEARCH and VIDEOANALYSES. Registered keys
     * and lists stay in place.
     */
    public void resetData() {
        cleanMap(mFlurryAnalysisFunctionLoginMap);
        cleanMap(mFlurryAnalysisFunctionTabbarMap);
        cleanMap(mFlurryAnalysisFunctionResourceMap);
        cleanMap(mFlurryAnalysisFunctionLiveViewMap);
        cleanMap(mFlurryAnalysisFunctionPlayBackMap);
        cleanMap(mFlurryAnalysisFunctionViewMap);
        cleanMap(mFlurryAnalysisFunctionAlarmMap);
        cleanMap(mFlurryAnalysisFunctionMeMap);
        cleanMap(mFlurryAnalysisFunctionSearchMap);
        cleanMap(mFlurryAnalysisFunctionVideoAnalysisMap);
        cleanMap(mFlurryAnalysisFunctionCommonMap);
    }

}
