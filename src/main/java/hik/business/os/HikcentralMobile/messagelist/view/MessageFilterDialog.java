package hik.business.os.HikcentralMobile.messagelist.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.messagelist.contract.SubscriptionContract;
import hik.business.os.HikcentralMobile.messagelist.presenter.SubscriptionPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Right-side filter dialog with three pages: message type, resource list and event type list.
 * Picks on a sub-page go into the pending fields; OK on that page copies them into the selected
 * fields, and OK on the main page reports the selected values to the listener.
 */
public class MessageFilterDialog extends RightPopupDialog implements
        View.OnClickListener, SubscriptionContract.View {

    interface OnFilterListener {
        void onFilterConfirmed(boolean isDefault, SUBSCRIPTION_MSG_TYPE selectedType,
                               List<Resource> faceResource,
                               List<SUBSCRIBE_EVENT_MAIN_TYPE> swipeTypes);
    }

    private ImageView backImage;
    private TextView resetText;
    private TextView okText;
    private GridView msgTypeGrid;
    private LinearLayout resourceLayout;
    private ListView resourceList;
    private LinearLayout eventTypeLayout;
    private ListView eventTypeList;
    private LinearLayout mainContentLayout;
    private TextView titleText;

    private TextView resourceStateText;
    private TextView eventTypeStateText;

    private MsgTypeFilterAdapter msgTypeAdapter;
    private ResourceFilterAdapter resourceAdapter;
    private EventTypeAdapter eventTypeAdapter;
    /**
     * Pending values are the user's working picks, shown as they change. The selected values below
     * are what was last confirmed on a sub-page or loaded from the presenter.
     */
    private SUBSCRIPTION_MSG_TYPE pendingMsgType;
    private List<Resource> pendingResources;
    private List<SUBSCRIBE_EVENT_MAIN_TYPE> pendingEventTypes;
    private SUBSCRIPTION_MSG_TYPE selectedMsgType;
    private List<Resource> selectedResources;
    private List<SUBSCRIBE_EVENT_MAIN_TYPE> selectedEventTypes;
    private OnFilterListener listener;
    private SubscriptionContract.Presenter presenter;
    /**
     * True only after Reset on the main page. Any later type pick or sub-page confirm clears it,
     * so the listener's isDefault flag reflects only a reset with no edits after it.
     */
    private boolean filtersReset;
    // 1 = main filter page, 2 = resource list, 3 = event type list
    private int mode = 1;

    public static MessageFilterDialog newInstance() {
        return new MessageFilterDialog();
    }

    /**
     * All four lists are created here and later only cleared and refilled, never replaced.
     * Adapters and the listener may hold these same instances.
     */
    public MessageFilterDialog() {
        selectedResources = new ArrayList<>();
        selectedEventTypes = new ArrayList<>();
        pendingResources = new ArrayList<>();
        pendingEventTypes = new ArrayList<>();
    }

    @Override
    protected int getLayoutWidth() {
        if (ScreenUtils.isLargeScreen()) {
            return getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcm_large_dialog_width);
        }
        return getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcm_small_dialog_width);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_msglist_filter_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new SubscriptionPresenter(this);
        // UVSS is removed so the grid shows every message type except that one.
        List<SUBSCRIPTION_MSG_TYPE> seldMsgTypes = new ArrayList<>(Arrays.asList(SUBSCRIPTION_MSG_TYPE.values()));
        seldMsgTypes.remove(SUBSCRIPTION_MSG_TYPE.UVSS);
        msgTypeAdapter = new MsgTypeFilterAdapter(getContext(), seldMsgTypes);
        msgTypeGrid.setAdapter(msgTypeAdapter);
        resourceAdapter = new ResourceFilterAdapter(getContext());
        resourceList.setAdapter(resourceAdapter);
        // Only the two swipe-auth event types can be picked. The event type section is shown only
        // while CARDSWIPERECORD is the chosen type.
        List<SUBSCRIBE_EVENT_MAIN_TYPE> seldEventTypes = new ArrayList<>(2);
        seldEventTypes.add(SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_NORMAL);
        seldEventTypes.add(SUBSCRIBE_EVENT_MAIN_TYPE.SWIPE_AUTH_ABNORMAL);
        eventTypeAdapter = new EventTypeAdapter(getContext(), seldEventTypes);
        eventTypeList.setAdapter(eventTypeAdapter);
        // The result arrives through showSubscription, which fills both the selected and the
        // pending state.
        presenter.loadSubscriptionSettings();
    }

    @Override
    protected void initListener() {
        super.initListener();
        backImage.setOnClickListener(this);
        resetText.setOnClickListener(this);
        okText.setOnClickListener(this);

        msgTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a type throws away the pending resource picks and reloads them from the
                // presenter for that type. Any unconfirmed resource edits are lost.
                pendingMsgType = msgTypeAdapter.getTypeAt(i);
                msgTypeAdapter.setSelectedType(pendingMsgType);
                pendingResources.clear();
                pendingResources.addAll(presenter.getOtherResources(pendingMsgType));
                resourceAdapter.setResources(presenter.getResources(pendingMsgType), pendingResources);
                updateResourceState();
                if (pendingMsgType != SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD) {
                    eventTypeLayout.setVisibility(View.GONE);
                } else {
                    eventTypeLayout.setVisibility(View.VISIBLE);
                }
                // Choosing a type counts as an edit, so the filters are no longer the reset
                // defaults.
                filtersReset = false;
            }
        });

        resourceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Resource sel = resourceAdapter.getResourceAt(i);
                // Tapping a resource toggles it. Contains and remove rely on Resource equality, so
                // two equal resources count as one pick.
                if (pendingResources.contains(sel)) {
                    pendingResources.remove(sel);
                } else {
                    pendingResources.add(sel);
                }
                resourceAdapter.setSelectedResources(pendingResources);
            }
        });

        eventTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SUBSCRIBE_EVENT_MAIN_TYPE type = eventTypeAdapter.getEventType(i);
                if (pendingEventTypes.contains(type)) {
                    pendingEventTypes.remove(type);
                } else {
                    pendingEventTypes.add(type);
                }
                eventTypeAdapter.setSelectedTypes(pendingEventTypes);
            }
        });

        resourceLayout.setOnClickListener(this);
        eventTypeLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        backImage = (ImageView) findViewById(R.id.msglist_filter_back_image);
        titleText = (TextView) findViewById(R.id.msglist_filter_title_text);
        resetText = (TextView) findViewById(R.id.msglist_filter_reset_text);
        okText = (TextView) findViewById(R.id.msglist_filter_ok_text);
        mainContentLayout = (LinearLayout) findViewById(R.id.msglist_filter_main_content_layout);
        msgTypeGrid = (GridView) findViewById(R.id.msglist_filter_msg_type_list);
        resourceLayout = (LinearLayout) findViewById(R.id.msglist_filter_resource_layout);
        resourceStateText = (TextView) findViewById(R.id.msglist_filter_resource_select_state_text);
        eventTypeLayout = (LinearLayout) findViewById(R.id.msglist_filter_event_type_layout);
        eventTypeStateText = (TextView) findViewById(R.id.msglist_filter_eventtype_select_state_text);
        resourceList = (ListView) findViewById(R.id.msglist_filter_resource_list);
        eventTypeList = (ListView) findViewById(R.id.msglist_filter_event_type_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.msglist_filter_reset_text) {
            resetFilters();
        } else if (id == R.id.msglist_filter_ok_text) {
            confirmFilter();
        } else if (id == R.id.msglist_filter_resource_layout) {
            showResourceFilter();
        } else if (id == R.id.msglist_filter_event_type_layout) {
            showEventTypeFilter();
        } else if (id == R.id.msglist_filter_back_image) {
            // Back leaves the sub-page without confirming. Its pending picks are set back to the
            // last selected values, which the adapter shows again.
            if (mode == 2) { // Back from resource.
                restoreResources();
            } else if (mode == 3) {
                restoreEventTypes();
            }
            showMsgTypeFilter();
        }
    }

    /**
     * Main page: marks a reset and resets the views to type ALL, the presenter's resources for a
     * null type, and no event types. The pending type and both event type lists are reset too; the
     * resource fields are not changed here.
     * Resource page: undoes the pending picks. Event type page: the Reset button is hidden there.
     */
    private void resetFilters() {
        if (mode == 1) {
            filtersReset = true;
            pendingMsgType = SUBSCRIPTION_MSG_TYPE.ALL;
            pendingEventTypes.clear();
            selectedEventTypes.clear();
            msgTypeAdapter.setSelectedType(SUBSCRIPTION_MSG_TYPE.ALL);
            List<Resource> resources = presenter.getResources(null);
            resourceAdapter.setSelectedResources(resources);
            eventTypeLayout.setVisibility(View.GONE);
            eventTypeAdapter.setSelectedTypes(null);
        } else if (mode == 2) {
            restoreResources();
        }
    }

    /**
     * This copies selected into pending. After Back or Reset, the pending list, the
     * "Selected"/"Unselected" label and the adapter all show the last confirmed picks.
     */
    private void restoreResources() {
        pendingResources.clear();
        pendingResources.addAll(selectedResources);
        updateResourceState();
        resourceAdapter.setSelectedResources(selectedResources);
    }

    private void restoreEventTypes() {
        pendingEventTypes.clear();
        pendingEventTypes.addAll(selectedEventTypes);
        eventTypeAdapter.setSelectedTypes(selectedEventTypes);
    }

    private void confirmFilter() {
        if (mode == 1) {
            // The message type and resources are copied from pending here. The event list sent
            // to the listener is the one confirmed on its sub-page.
            selectedMsgType = pendingMsgType;
            selectedResources.clear();
            selectedResources.addAll(pendingResources);
            if (listener != null) {
                // The listener receives this dialog's own list instances, which later dialog
                // actions clear and refill.
                listener.onFilterConfirmed(filtersReset, selectedMsgType,
                        selectedResources, selectedEventTypes);
            }
            dismiss();
        } else if (mode == 2) {
            filtersReset = false;
            // The state label is updated from pending before pending is copied into selected, so
            // both show the same picks.
            updateResourceState();
            showMsgTypeFilter();
            // Copies instead of sharing the list, so later toggles on the sub-page do not change
            // the confirmed selection until OK is pressed again.
            selectedResources.clear();
            selectedResources.addAll(pendingResources);
        } else {
            filtersReset = false;
            updateEventTypeState();
            showMsgTypeFilter();
            selectedEventTypes.clear();
            selectedEventTypes.addAll(pendingEventTypes);
        }
    }

    /**
     * The label reflects the pending picks, not the confirmed ones.
     */
    private void updateResourceState() {
        if (ListUtils2.isEmpty(pendingResources)) {
            resourceStateText.setText(R.string.os_hcm_Unselected);
        } else {
            resourceStateText.setText(R.string.os_hcm_Selected);
        }
    }

    private void updateEventTypeState() {
        if (ListUtils2.isEmpty(pendingEventTypes)) {
            eventTypeStateText.setText(R.string.os_hcm_Unselected);
        } else {
            eventTypeStateText.setText(R.string.os_hcm_Selected);
        }
    }

    /**
     * Pages are switched by showing or hiding the lists and changing the title. mode tracks which
     * page is shown so that Back, Reset and OK act on the right list.
     */
    private void showMsgTypeFilter() {
        mode = 1;
        backImage.setVisibility(View.GONE);
        titleText.setText(R.string.os_hcm_Filter);
        resourceList.setVisibility(View.GONE);
        eventTypeList.setVisibility(View.GONE);
        resetText.setVisibility(View.VISIBLE);
    }

    private void showResourceFilter() {
        mode = 2;
        backImage.setVisibility(View.VISIBLE);
        titleText.setText(R.string.os_hcm_LogicalResource);
        resourceList.setVisibility(View.VISIBLE);
        eventTypeList.setVisibility(View.GONE);
        resetText.setVisibility(View.VISIBLE);
    }

    private void showEventTypeFilter() {
        mode = 3;
        backImage.setVisibility(View.VISIBLE);
        titleText.setText(R.string.os_hcm_EventType);
        resourceList.setVisibility(View.GONE);
        eventTypeList.setVisibility(View.VISIBLE);
        resetText.setVisibility(View.GONE);
    }

    /**
     * Starts pending and selected from the same values, so a fresh dialog has nothing unconfirmed.
     * otherResource is used both as the confirmed resources and as the adapter's selection.
     */
    @Override
    public void showSubscription(SUBSCRIPTION_MSG_TYPE msgType, List<Resource> allResource,
                                 List<Resource> otherResource, List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes) {
        selectedResources.clear();
        selectedResources.addAll(otherResource);
        selectedMsgType = msgType;
        selectedEventTypes.clear();
        selectedEventTypes.addAll(eventTypes);

        pendingMsgType = msgType;
        pendingResources.clear();
        pendingResources.addAll(otherResource);
        pendingEventTypes.clear();
        pendingEventTypes.addAll(eventTypes);

        updateResourceState();
        updateEventTypeState();
        msgTypeAdapter.setSelectedType(msgType);
        resourceAdapter.setResources(allResource, otherResource);
        eventTypeAdapter.setSelectedTypes(eventTypes);
        if (msgType != SUBSCRIPTION_MSG_TYPE.CARDSWIPERECORD) {
            eventTypeLayout.setVisibility(View.GONE);
        } else {
            eventTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnFilterListener listener) {
        this.listener = listener;
    }
}
