package hik.business.os.HikcentralMobile.common.service;

import android.os.Handler;
import android.util.Pair;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialSubscriptionService;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subscribe manager.
 * Manage how subscription actions are applied, cache received messages
 * and filter unread messages.
 */
public class SubscribeManager implements IOSBMessageSubscriptionDelegate {
    private static SubscribeManager instance;

    private Handler handler = new Handler();
    private List<IOSBLogicalResourceEntity> logicalResources = new ArrayList<>();
    private ArrayList<IOSBMessageEntity> messages = new ArrayList<>(200);
    private Disposable disposable;
    private SubscribeState state = new SubscribeState();
    private SubscribeFilter filter = new SubscribeFilter();
    private boolean subscribeEnabled;
    private PublishSubject<IOSBMessageEntity> messageSubject;
    private PublishSubject<OSACLogicalResourceStateChangeMsgEntity> stateChangeSubject;
    private PublishSubject<OSADRadarTrailMsgEntity> radarTrailSubject;
    private PublishSubject<IOSBMessageEntity> filteredSubject;

    private SubscribeManager() {
        // The support check runs only once, when the singleton is built. Until clearInstance() is
        // called, later server changes are not seen.
        checkSubscribeFunction();
        messageSubject = PublishSubject.create();
        stateChangeSubject = PublishSubject.create();
        radarTrailSubject = PublishSubject.create();
        filteredSubject = PublishSubject.create();

        if (!subscribeEnabled) {
            return;
        }

        // The delegate is registered only when subscribing is supported. Otherwise the subjects
        // are created but never receive anything.
        OSBMessageSubscriptionService.setDelegate(this);
    }

    /**
     * Enumerate all subscription result.
     */
    private static class SubscribeResult {
        boolean doorResult;
        boolean facialResult;
        boolean alarmResult;
        boolean cardSwipeResult;
    }

    /**
     * Indicate each subscription action.
     * If the associated field is -1, no action should be done;
     * 1 means the subscription should be enabled,
     * 0 means it should be cancelled.
     */
    private static class SubscribeRequest {
        int doorAction;
        int facialAction;
        int alarmAction;
        int cardSwipeAction;
    }

    /**
     * Generate change service status code.
     *
     * @param newState     new state
     * @param currentState current state
     * @return change service status code. -1: need not push request;
     * 1: need force start;
     * 0: need force stop.
     */
    private int toChangeCode(boolean newState, boolean currentState) {
        // The XOR is true only when the two states differ, so an unchanged flag yields -1 and no
        // request is sent for it. Example: new true, current true gives -1; new true, current
        // false gives 1.
        if (newState ^ currentState) {
            return newState ? 1 : 0;
        }

        return -1;
    }

    public static synchronized SubscribeManager getInstance() {
        if (null == instance) {
            instance = new SubscribeManager();
        }

        return instance;
    }

    public List<IOSBLogicalResourceEntity> getLogicalResources() {
        return logicalResources;
    }

    public List<IOSBMessageEntity> getMessages() {
        return messages;
    }

    public PublishSubject<IOSBMessageEntity> getMessageSubject() {
        return messageSubject;
    }

    public PublishSubject<OSACLogicalResourceStateChangeMsgEntity> getStateChangeSubject() {
        return stateChangeSubject;
    }

    public PublishSubject<OSADRadarTrailMsgEntity> getRadarTrailSubject() {
        return radarTrailSubject;
    }

    public PublishSubject<IOSBMessageEntity> getFilteredSubject() {
        return filteredSubject;
    }

    public SubscribeState getState() {
        return state;
    }

    public SubscribeFilter getFilter() {
        return filter;
    }

    /**
     * Query received messages.
     *
     * @param clearPending If clearPending equals true,
     *                     the method will reset the filter.
     * @param msgType      The filter for message type.
     * @param resources    The filter for logical resources.
     * @param eventTypes   The filter for event types.
     * @return Query result.
     */
    public List<IOSBMessageEntity> queryMessages(
            boolean clearPending,
            SUBSCRIPTION_MSG_TYPE msgType,
            List<IOSBLogicalResourceEntity> resources,
            List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes) {
        // The filter is updated before the scan, so the same call both changes the shared filter
        // and reads it.
        filter.update(clearPending, msgType, resources, eventTypes);

        List<IOSBMessageEntity> result = new ArrayList<>();
        for (IOSBMessageEntity msg : messages) {
            if (matchesFilter(msg)) {
                result.add(msg);
            }
        }

        return result;
    }

    private boolean matchesFilter(IOSBMessageEntity msg) {
        SUBSCRIPTION_MSG_TYPE msgType = filter.msgType;
        List<IOSBLogicalResourceEntity> resources = filter.resources;
        List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes = filter.eventTypes;
        IOSBLogicalResourceEntity resource = msg.getLogicalResource();

        boolean typeMatch;
        // Card swipe records must also have an event main type that is in the current filter. An
        // empty eventTypes list therefore hides every card swipe message.
        if (msgType == SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD) {
            typeMatch = msg.getType() == msgType.getValue()
                    && eventTypes.contains(SUBSCRIBE_EVENT_MAIN_TYPE.getEnum(
                    ((OSACCardSwipeRecordMsgEntity) msg).getEventMainType()));
        } else {
            typeMatch = msgType == SUBSCRIPTION_MSG_TYPE.ALL
                    || msg.getType() == msgType.getValue();
        }

        // A message matches only if its resource is in the filter's resource list. While that list
        // is empty, nothing matches.
        boolean resourceMatch = resources.contains(resource);

        return typeMatch && resourceMatch;
    }

    public void subscribe(IOSBLogicalResourceEntity resource) {
        if (!subscribeEnabled) {
            return;
        }

        ArrayList<IOSBLogicalResourceEntity> list = new ArrayList<>(1);
        list.add(resource);
        subscribeResources(list);
    }

    public void applyFlags(boolean doorEnabled,
                           boolean facialEnabled,
                           boolean alarmEnabled,
                           boolean cardSwipeEnabled,
                           ResultCallback callback) {
        SubscribeRequest request = new SubscribeRequest();
        request.doorAction = toChangeCode(doorEnabled, state.doorEnabled);
        request.facialAction = toChangeCode(facialEnabled, state.facialEnabled);
        request.alarmAction = toChangeCode(alarmEnabled, state.alarmEnabled);
        request.cardSwipeAction = toChangeCode(cardSwipeEnabled, state.cardSwipeEnabled);

        applySubscription(request, callback);
    }

    /**
     * Reset all subscriptions to initialized state.
     */
    public void reset() {
        // Pending work is disposed first. Resources are then unsubscribed and all four flags are
        // sent as false.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (logicalResources != null) {
            resubscribeAll();
        }

        // The callback runs after mergeResults and, like state.reset() below, forces every flag
        // to false regardless of the outcome.
        applyFlags(false, false, false, false, new ResultCallback() {
            @Override
            public void onResult(boolean doorResult, boolean facialResult,
                                 boolean alarmResult, boolean cardSwipeResult) {
                state.reset();
            }
        });

        // All flags are cleared without waiting for the asynchronous work started above.
        state.reset();
    }

    public void clearInstance() {
        // This drops the reference without calling reset(), so any running work and the registered
        // delegate still point at the old instance.
        instance = null;
    }

    /**
     * Cancel the subscriptions of all subscribed logical resources.
     */
    public void resubscribeAll() {
        if (!subscribeEnabled) {
            return;
        }

        unsubscribeResources(logicalResources);
    }

    /**
     * Cache messages.
     *
     * @param msg server push message.
     */
    private void cacheMessage(IOSBMessageEntity msg) {
        // The cache holds at most 200 messages. When it is full the oldest entry, at index 0, is
        // dropped before the new one is added, so the list stays in arrival order.
        if (messages.size() >= 200) {
            messages.remove(0);
        }

        messages.add(msg);

        updateFilter(msg);
    }

    /**
     * Record the logical resource of a received message
     * and update the filter with it.
     *
     * @param msg server push message.
     */
    private void updateFilter(IOSBMessageEntity msg) {
        final IOSBLogicalResourceEntity resource = msg.getLogicalResource();

        // If this resource is already known, just return.
        if (filter.getResourcesByType(null).contains(resource)) {
            return;
        }

        SUBSCRIPTION_MSG_TYPE type = SUBSCRIPTION_MSG_TYPE.getEnum(msg.getType());
        final List<IOSBLogicalResourceEntity> resources =
                filter.getResourcesByType(type);

        // A resource without a name is recorded only after its info has been requested.
        if (ListUtils2.isEmpty(resource.getName())) {
            // Assigning this field replaces any earlier subscription handle without disposing it.
            // reset() can only dispose the most recent one.
            disposable = Observable.just(resource)
                    .flatMap(new Function<IOSBLogicalResourceEntity, ObservableSource<XCError>>() {
                        @Override
                        public ObservableSource<XCError> apply(IOSBLogicalResourceEntity resource) {
                            XCError error = new XCError();
                            resource.requestLogicalResourceInfo(error);
                            return Observable.just(error);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<XCError>() {
                        @Override
                        public void accept(XCError error) {
                            // The resource is recorded only after its info request finishes with
                            // an empty error. If the request fails, the resource is never added to
                            // its type list.
                            if (KnownErrors.isEmptyError(error)) {
                                resources.add(resource);
                            }
                        }
                    });
        } else {
            resources.add(resource);
        }

        boolean typeMatch = filter.msgType == SUBSCRIPTION_MSG_TYPE.ALL
                || filter.msgType.getValue() == msg.getType();
        // When clearPending is set, a resource already in the filter is not added again. When it
        // is clear, the resource is appended even if it is already present.
        boolean resourceMatch = !filter.clearPending
                || !filter.resources.contains(resource);

        if (typeMatch && resourceMatch) {
            filter.resources.add(resource);

            // Card swipe record message
            if (msg.getType() == 3) {
                int card = ((OSACCardSwipeRecordMsgEntity)msg).getEventMainType();
                if (card == SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_NORMAL.getValue()
                        && !filter.eventTypes.contains(SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_NORMAL)) {
                    filter.eventTypes.add(SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_NORMAL);
                } else if (card == SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_ABNORMAL.getValue()
                        && !filter.eventTypes.contains(SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_ABNORMAL)) {
                    filter.eventTypes.add(SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_ABNORMAL);
                }
            }
        }
    }

    @Override
    public void onReceiveMessage(final IOSBMessageEntity msg) {
        // Delegate callbacks are moved onto the handler's thread, so the message cache, the filter
        // and every subject are touched from that one thread. The handler is bound to the looper
        // of the thread that first called getInstance.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.log("SubscribeManager", "onReceiveMessage");
                // Types 4 and 5 are only forwarded to their own subjects. They are never cached
                // and never reach the filter or messageSubject.
                switch (msg.getType()) {
                    case 4:
                        stateChangeSubject.onNext((OSACLogicalResourceStateChangeMsgEntity) msg);
                        break;

                    case 5:
                        radarTrailSubject.onNext((OSADRadarTrailMsgEntity) msg);
                        break;

                    default:
                        // The message is cached first, which also records its resource in the
                        // filter, and only then is it checked against the filter. A first message
                        // from a resource that has a name can therefore already match.
                        cacheMessage(msg);
                        messageSubject.onNext(msg);
                        if (matchesFilter(msg)) {
                            filteredSubject.onNext(msg);
                        }
                }
            }
        });
    }

    @Override
    public void onWebSocketConnectionStatus(boolean status) {

    }

    private void unsubscribeResources(List<IOSBLogicalResourceEntity> resources) {
        disposable = Observable.just(resources)
                .flatMap(new Function<List<IOSBLogicalResourceEntity>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<IOSBLogicalResourceEntity> list) {
                        ArrayList<Pair<IOSBLogicalResourceEntity, XCError>> subscribeParams =
                                new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            subscribeParams.add(i, new Pair(list.get(i), new XCError()));
                        }

                        boolean result = OSBMessageSubscriptionService
                                .unsubscribeMessages(subscribeParams);
                        // The resource list is cleared whether or not the unsubscribe call
                        // succeeded. This runs on the io thread, while the list is also read on
                        // the main thread.
                        logicalResources.clear();
                        return Observable.just(result);
                    }
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                    }
                });
    }

    private void subscribeResources(List<IOSBLogicalResourceEntity> resources) {
        disposable = Observable.just(resources)
                .flatMap(new Function<List<IOSBLogicalResourceEntity>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<IOSBLogicalResourceEntity> list) {
                        ArrayList<Pair<IOSBLogicalResourceEntity, XCError>> subscribeParams =
                                new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            subscribeParams.add(i, new Pair(list.get(i), new XCError()));

                            // A resource is added to the tracked list only once, but it is sent to
                            // the subscribe call every time.
                            if (!logicalResources.contains(list.get(i))) {
                                logicalResources.add(list.get(i));
                            }
                        }

                        return Observable.just(
                                OSBMessageSubscriptionService.subscribeMessages(subscribeParams));
                    }
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {

                    }
                });
    }

    private void applySubscription(final SubscribeRequest request,
                                   final ResultCallback callback) {
        disposable = Observable.just(request)
                .flatMap(new Function<SubscribeRequest, ObservableSource<SubscribeResult>>() {
                    @Override
                    public ObservableSource<SubscribeResult> apply(SubscribeRequest req) {
                        SubscribeResult result = new SubscribeResult();

                        // The four services are called one after another on the io thread. A
                        // failure in one does not stop the others from running.
                        applyDoorSubscription(req, result);
                        applyFacialSubscription(req, result);
                        applyEventTypeSubscription(req, result);
                        applyCardSwipeSubscription(req, result);

                        return Observable.just(result);
                    }
                })
                // Subscription changes run one after another on a single thread, so the
                // cancellations sent by reset() never land after a later subscription.
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubscribeResult>() {
                    @Override
                    public void accept(SubscribeResult result) {
                        // mergeResults runs on the main thread before the callback, so the
                        // callback sees the state after the merge.
                        mergeResults(request, result);

                        if (callback != null) {
                            callback.onResult(result.doorResult,
                                    result.facialResult, result.alarmResult,
                                    result.cardSwipeResult);
                        }
                    }
                });
    }

    /**
     * Apply door status subscription action and
     * indicate the subscription result.
     *
     * @param doorAction request holding the door status subscription action.
     *                   -1: nothing should be done.
     *                   1:  all door messages should be subscribed.
     *                   0:  all door messages should be cancelled.
     */
    private void applyDoorSubscription(SubscribeRequest doorAction,
                                       SubscribeResult result) {
        boolean ret;

        switch (doorAction.doorAction) {
            case 1:
                ret = OSACDoorMsgSubscriptionService.subscribeAllDoorMsg();
                break;
            case 0:
                ret = OSACDoorMsgSubscriptionService.unSubscribeAllDoorMsg();
                break;
            case -1:
                ret = true;
                break;
            // Action codes outside -1, 0 and 1 leave the result at its default of false.
            default:
                return;
        }

        result.doorResult = ret;
    }

    /**
     * Apply event type subscription action and
     * indicate the subscription result.
     *
     * @param alarmAction request holding the event type subscription action.
     *                    -1: nothing should be done.
     *                    1:  event main type 2 should be subscribed.
     *                    0:  event main type 2 should be cancelled.
     */
    private void applyEventTypeSubscription(SubscribeRequest alarmAction,
                                            SubscribeResult result) {
        boolean ret;
        ArrayList<Pair<Integer, XCError>> list = new ArrayList<>();
        // The alarm flag maps to event main type 2. The card swipe flag below uses type 3.
        list.add(Pair.create(Integer.valueOf(2), new XCError()));
        switch (alarmAction.alarmAction) {
            case 1:
                ret = OSACDoorMsgSubscriptionService.subscribeEventMainTypes(list);
                break;
            case 0:
                ret = OSACDoorMsgSubscriptionService.unsubscribeEventMainTypes(list);
                break;
            case -1:
                ret = true;
                break;
            default:
                return;
        }
        result.alarmResult = ret;
    }

    /**
     * Apply facial subscription action and
     * indicate the subscription result.
     *
     * @param facialAction request holding the facial subscription action.
     *                     -1: nothing should be done;
     *                     1:  all facial match groups should be subscribed;
     *                     0:  all facial match groups should be cancelled.
     */
    private void applyFacialSubscription(SubscribeRequest facialAction,
                                         SubscribeResult result) {
        // A -1 action counts as success and makes no service call.
        if (facialAction.facialAction == -1) {
            result.facialResult = true;

            return;
        }

        List<OSVFacialMatchGroup> groups;
        ArrayList<Pair<OSVFacialMatchGroup, XCError>> list = new ArrayList<>();

        FacialMatchGroupPager groupPager = ResourceCache.getInstance().getFacialMatchGroupPager();
        // If no group is loaded yet, load the first page once.
        groups = groupPager.getLoadedGroups();
        // Only the pager's loaded groups are used. When none are loaded, the first page is loaded
        // once, and an empty result counts as a failure for both subscribe and unsubscribe.
        if (ListUtils2.isEmpty(groups)) {
            groups = groupPager.loadFirstPage(new XCError());

            if (ListUtils2.isEmpty(groupPager.getLoadedGroups())) {
                result.facialResult = false;

                return;
            }
        }

        for (OSVFacialMatchGroup group : groups) {
            list.add(Pair.create(group, new XCError()));
        }

        boolean ret;
        switch (facialAction.facialAction) {
            case 0:
                ret = OSVFacialSubscriptionService
                        .unsubscribeFacialMatchGroups(list);
                break;

            case 1:
                ret = OSVFacialSubscriptionService
                        .subscribeFacialMatchGroups(list);
                break;

            default:
                return;
        }

        result.facialResult = ret;
    }

    /**
     * Apply swipe card subscription action and
     * indicate the subscription result.
     *
     * @param cardSwipeAction request holding the swipe card subscription action.
     *                        -1: nothing should be done;
     *                        1:  event main type 3 should be subscribed;
     *                        0:  event main type 3 should be cancelled.
     */
    private void applyCardSwipeSubscription(SubscribeRequest cardSwipeAction,
                                            SubscribeResult result) {
        boolean ret;
        ArrayList<Pair<Integer, XCError>> list = new ArrayList<>();
        list.add(Pair.create(Integer.valueOf(3), new XCError()));
        switch (cardSwipeAction.cardSwipeAction) {
            case 1:
                ret = OSACDoorMsgSubscriptionService.subscribeEventMainTypes(list);
                break;
            case 0:
                ret = OSACDoorMsgSubscriptionService.unsubscribeEventMainTypes(list);
                break;
            case -1:
                ret = true;
                break;
            default:
                return;
        }
        result.cardSwipeResult = ret;
    }

    private void mergeResults(SubscribeRequest request, SubscribeResult result) {
        if (request.doorAction != -1) {
            // Each action that was tried flips its flag only when the call reports success, so a
            // failed change leaves the stored state as it was. Example: door state false, action
            // 1, result true gives false ^ true = true; with result false it stays false.
            state.doorEnabled ^= result.doorResult;
        }

        if (request.facialAction != -1) {
            state.facialEnabled ^= result.facialResult;
        }

        if (request.alarmAction != -1) {
            state.alarmEnabled ^= result.alarmResult;
        }

        if (request.cardSwipeAction != -1) {
            state.cardSwipeEnabled ^= result.cardSwipeResult;
        }
    }

    private void checkSubscribeFunction() {
        subscribeEnabled = Server.isFunctionSupported(Server.Function.SUBSCRIBE);
    }

    public interface ResultCallback {
        void onResult(boolean doorResult,
                      boolean facialResult,
                      boolean alarmResult,
                      boolean cardSwipeResult
        );
    }

    public static class SubscribeState {
        public boolean getDoorEnabled() {
            return doorEnabled;
        }

        public boolean getFacialEnabled() {
            return facialEnabled;
        }

        public boolean getAlarmEnabled() {
            return alarmEnabled;
        }

        public boolean getCardSwipeEnabled() {
            return cardSwipeEnabled;
        }

        boolean doorEnabled;
        boolean facialEnabled;
        boolean alarmEnabled;
        boolean cardSwipeEnabled;

        public void reset() {
            doorEnabled = false;
            facialEnabled = false;
            alarmEnabled = false;
            cardSwipeEnabled = false;
        }
    }

    public static class SubscribeFilter {
        boolean clearPending = false;
        Map<SUBSCRIPTION_MSG_TYPE, List<IOSBLogicalResourceEntity>>
                resourcesByType = new HashMap<>();
        List<IOSBLogicalResourceEntity> resources = new ArrayList<>();
        SUBSCRIPTION_MSG_TYPE msgType = SUBSCRIPTION_MSG_TYPE.ALL;
        List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes = new ArrayList<>();

        SubscribeFilter() {
            for (SUBSCRIPTION_MSG_TYPE msgType : SUBSCRIPTION_MSG_TYPE.values()) {
                if (msgType != SUBSCRIPTION_MSG_TYPE.ALL) {
                    resourcesByType.put(msgType,
                            new ArrayList<IOSBLogicalResourceEntity>());
                }
            }
        }

        private void reset() {
            clearPending = false;
            msgType = SUBSCRIPTION_MSG_TYPE.ALL;
            resources.clear();
            // Resetting selects every resource recorded under any type and clears the event types.
            // Until a later update sets them, card swipe records will not match.
            resources.addAll(getResourcesByType(null));
            eventTypes.clear();
        }

        public void update(boolean pending,
                           SUBSCRIPTION_MSG_TYPE msgType,
                           List<IOSBLogicalResourceEntity> resources,
                           List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes) {
            if (pending) {
                reset();
            } else {
                this.msgType = msgType;

                // For ALL, the given list replaces the selection. For a single type, only that
                // type's resources missing from the given list are removed, and nothing is ever
                // added.
                if (msgType == SUBSCRIPTION_MSG_TYPE.ALL) {
                    this.resources.clear();
                    this.resources.addAll(resources);
                } else {
                    List<IOSBLogicalResourceEntity> msgResources =
                            resourcesByType.get(msgType);
                    // Every non-ALL type is put into the map in the constructor, so this lookup
                    // returns a list for those types.
                    for (IOSBLogicalResourceEntity resource : msgResources) {
                        if (!resources.contains(resource)) {
                            this.resources.remove(resource);
                        }
                    }
                }

                this.eventTypes.clear();
                this.eventTypes.addAll(eventTypes);
            }
        }

        public SUBSCRIPTION_MSG_TYPE getMsgType() {
            return msgType;
        }

        public List<IOSBLogicalResourceEntity> getResourcesByType(
                SUBSCRIPTION_MSG_TYPE msgType) {
            // null and ALL both return a new merged copy. A single type returns the live list, and
            // changes to it go into the filter.
            if (msgType == null || msgType == SUBSCRIPTION_MSG_TYPE.ALL) {
                List<IOSBLogicalResourceEntity> list = new ArrayList<>();
                for (List<IOSBLogicalResourceEntity> item : resourcesByType.values()) {
                    list.addAll(item);
                }

                return list;
            } else {
                return resourcesByType.get(msgType);
            }
        }

        public List<SUBSCRIBE_EVENT_MAIN_TYPE> getEventTypes() {
            return eventTypes;
        }

        public List<IOSBLogicalResourceEntity> getFilteredResources(
                SUBSCRIPTION_MSG_TYPE msgType) {
            if (msgType == null
                    || msgType == SUBSCRIPTION_MSG_TYPE.ALL) {
                // For null or ALL this returns the live selection list rather than a copy.
                return resources;
            } else {
                List<IOSBLogicalResourceEntity> list = new ArrayList<>();
                List<IOSBLogicalResourceEntity> msgResources =
                        resourcesByType.get(msgType);
                for (IOSBLogicalResourceEntity resource : resources) {
                    if (msgResources.contains(resource)) {
                        list.add(resource);
                    }
                }

                return list;
            }
        }
    }
}
