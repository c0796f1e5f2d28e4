package hik.business.os.HikcentralMobile.core.flurry;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum.FUNCTION_MODULE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 记录埋点数据
 */
public class FlurryEventCounter {

    private static FlurryEventCounter instance;
    private static final Object LOCK = new Object();
    private static boolean initialized = false;
    private static boolean enabled;

    /**
     * Double-checked lazy init, but instance is not volatile, so another thread may see a
     * half-built object.
     */
    public static FlurryEventCounter getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FlurryEventCounter();
                }
            }
        }
        return instance;
    }

    /**
     * Module order is fixed here, and getModules returns the same list each time.
     */
    private FlurryEventCounter() {
        initModules();
    }

    /**
     * SEARCH and VIDEOANALYSES have maps but are not in this list, so walking modules skips them.
     */
    private ArrayList<FUNCTION_MODULE> modules = new ArrayList<>();

    private HashMap<String, Integer> loginCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> loginEvents = new ArrayList<>();

    private HashMap<String, Integer> tabbarCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> tabbarEvents = new ArrayList<>();

    private HashMap<String, Integer> resourceCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> resourceEvents = new ArrayList<>();

    private HashMap<String, Integer> liveviewCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> liveviewEvents = new ArrayList<>();

    private HashMap<String, Integer> playbackCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> playbackEvents = new ArrayList<>();

    private HashMap<String, Integer> viewCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> viewEvents = new ArrayList<>();

    private HashMap<String, Integer> alarmCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> alarmEvents = new ArrayList<>();

    private HashMap<String, Integer> meCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> meEvents = new ArrayList<>();

    private HashMap<String, Integer> searchCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> searchEvents = new ArrayList<>();

    private HashMap<String, Integer> videoAnalysesCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> videoAnalysesEvents = new ArrayList<>();

    private HashMap<String, Integer> commonCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> commonEvents = new ArrayList<>();

    private HashMap<String, Integer> registrationCounts = new HashMap<>();
    private ArrayList<FlurryAnalysisEnum> registrationEvents = new ArrayList<>();

    private void initModules() {
        modules.add(FUNCTION_MODULE.LOGIN);
        modules.add(FUNCTION_MODULE.TABBAR);
        modules.add(FUNCTION_MODULE.RESOURCE);
        modules.add(FUNCTION_MODULE.LIVEVIEW);
        modules.add(FUNCTION_MODULE.PLAYBACK);
        modules.add(FUNCTION_MODULE.VIEW);
        modules.add(FUNCTION_MODULE.ALARM);
        modules.add(FUNCTION_MODULE.ME);
        modules.add(FUNCTION_MODULE.COMMON);
        modules.add(FUNCTION_MODULE.REGISTRATION);
    }

    public HashMap getCounts(FUNCTION_MODULE module) {
        HashMap counts = null;
        switch (module) {
            case LOGIN:
                counts = loginCounts;
                break;
            case TABBAR:
                counts = tabbarCounts;
                break;
            case RESOURCE:
                counts = resourceCounts;
                break;
            case LIVEVIEW:
                counts = liveviewCounts;
                break;
            case PLAYBACK:
                counts = playbackCounts;
                break;
            case VIEW:
                counts = viewCounts;
                break;
            case ALARM:
                counts = alarmCounts;
                break;
            case ME:
                counts = meCounts;
                break;
            case SEARCH:
                counts = searchCounts;
                break;
            case VIDEOANALYSES:
                counts = videoAnalysesCounts;
                break;
            case COMMON:
                counts = commonCounts;
                break;
            case REGISTRATION:
                counts = registrationCounts;
                break;
            default:
        }
        return counts;
    }

    /**
     * A recorded event sets its key to 0 and is appended to the list; a repeat adds another entry
     * to the list.
     */
    public void recordEvent(FlurryAnalysisEnum eventEuum) {
        ArrayList<FlurryAnalysisEnum> events = null;
        // A null module throws NullPointerException when the switch runs.
        switch (eventEuum.mFunctionModuleType) {
            case LOGIN:
                resetCount(loginCounts, eventEuum);
                events = loginEvents;
                break;
            case TABBAR:
                resetCount(tabbarCounts, eventEuum);
                events = tabbarEvents;
                break;
            case RESOURCE:
                resetCount(resourceCounts, eventEuum);
                events = resourceEvents;
                break;
            case LIVEVIEW:
                resetCount(liveviewCounts, eventEuum);
                events = liveviewEvents;
                break;
            case PLAYBACK:
                resetCount(playbackCounts, eventEuum);
                events = playbackEvents;
                break;
            case VIEW:
                resetCount(viewCounts, eventEuum);
                events = viewEvents;
                break;
            case ALARM:
                resetCount(alarmCounts, eventEuum);
                events = alarmEvents;
                break;
            case ME:
                resetCount(meCounts, eventEuum);
                events = meEvents;
                break;
            case SEARCH:
                resetCount(searchCounts, eventEuum);
                events = searchEvents;
                break;
            case VIDEOANALYSES:
                resetCount(videoAnalysesCounts, eventEuum);
                events = videoAnalysesEvents;
                break;
            case COMMON:
                resetCount(commonCounts, eventEuum);
                events = commonEvents;
                break;
            case REGISTRATION:
                resetCount(registrationCounts, eventEuum);
                events = registrationEvents;
                break;
            default:
        }
        if (events != null) {
            events.add(eventEuum);
        }
    }

    public ArrayList<FUNCTION_MODULE> getModules() {
        return modules;
    }

    public ArrayList getEvents(FUNCTION_MODULE module) {
        ArrayList events = null;
        switch (module) {
            case LOGIN:
                events = loginEvents;
                break;
            case TABBAR:
                events = tabbarEvents;
                break;
            case RESOURCE:
                events = resourceEvents;
                break;
            case LIVEVIEW:
                events = liveviewEvents;
                break;
            case PLAYBACK:
                events = playbackEvents;
                break;
            case VIEW:
                events = viewEvents;
                break;
            case ALARM:
                events = alarmEvents;
                break;
            case ME:
                events = meEvents;
                break;
            case SEARCH:
                events = searchEvents;
                break;
            case VIDEOANALYSES:
                events = videoAnalysesEvents;
                break;
            case COMMON:
                events = commonEvents;
                break;
            case REGISTRATION:
                events = registrationEvents;
                break;
            default:
        }
        return events;
    }

    /**
     * Only keys already seeded by recordEvent can be counted; see increment.
     */
    public void countEvent(FlurryAnalysisEnum eventEnum) {
        HashMap<String, Integer> counts = null;
        switch (eventEnum.mFunctionModuleType) {
            case LOGIN:
                counts = loginCounts;
                break;
            case TABBAR:
                counts = tabbarCounts;
                break;
            case RESOURCE:
                counts = resourceCounts;
                break;
            case LIVEVIEW:
                counts = liveviewCounts;
                break;
            case PLAYBACK:
                counts = playbackCounts;
                break;
            case VIEW:
                counts = viewCounts;
                break;
            case ALARM:
                counts = alarmCounts;
                break;
            case ME:
                counts = meCounts;
                break;
            case SEARCH:
                counts = searchCounts;
                break;
            case VIDEOANALYSES:
                counts = videoAnalysesCounts;
                break;
            case COMMON:
                counts = commonCounts;
                break;
            case REGISTRATION:
                counts = registrationCounts;
                break;
            default:
        }
        if (counts != null) {
            increment(counts, eventEnum);
        }
    }

    /**
     * Unboxing a missing key throws NullPointerException, so an event must be recorded before it
     * is counted.
     */
    private void increment(HashMap<String, Integer> counts, FlurryAnalysisEnum eventEnum) {
        int count = counts.get(eventEnum.mKey);
        counts.put(eventEnum.mKey, count + 1);
    }

    private void resetCount(HashMap<String, Integer> counts, FlurryAnalysisEnum eventEuum) {
        counts.put(eventEuum.mKey, 0);
    }

    /**
     * Keys are kept and only the values go to 0, so events recorded earlier can still be counted.
     */
    private void resetCounts(HashMap<String, Integer> counts) {
        Set entrySet = counts.entrySet();
        for (Object aEntrySet : entrySet) {
            Map.Entry entry = (Map.Entry) aEntrySet;
            entry.setValue(0);
        }
    }

    /**
     * Every module in the enum has a map, so getCounts is never null here.
     */
    public void resetModuleCounts(FUNCTION_MODULE module) {
        HashMap<String, Integer> counts = getCounts(module);
        resetCounts(counts);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sums every key in the module; after a reset the total is 0.
     */
    public int getTotalCount(FUNCTION_MODULE module) {
        int totalCount = 0;
        HashMap<String, Integer> counts = getCounts(module);
        Set entrySet = counts.entrySet();
        for (Object aEntrySet : entrySet) {
            Map.Entry entry = (Map.Entry) aEntrySet;
            totalCount += (Integer) entry.getValue();
        }
        return totalCount;
    }

    /**
     * Event lists are left untouched; only the counts are cleared.
     */
    public void resetAllCounts() {
        resetCounts(loginCounts);
        resetCounts(tabbarCounts);
        resetCounts(resourceCounts);
        resetCounts(liveviewCounts);
        resetCounts(playbackCounts);
        resetCounts(viewCounts);
        resetCounts(alarmCounts);
        resetCounts(meCounts);
        resetCounts(searchCounts);
        resetCounts(videoAnalysesCounts);
        resetCounts(commonCounts);
        resetCounts(registrationCounts);
    }
}
