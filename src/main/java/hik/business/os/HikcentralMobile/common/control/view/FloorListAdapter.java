package hik.business.os.HikcentralMobile.common.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for floors; at most one row is expanded to show its four access actions, and
 * tapping an action reports it to the listener.
 */
public class FloorListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned copy of the caller's list; setFloors replaces its contents so later changes to the
     * caller's list are not seen.
     */
    private List<ParkingLockInfo> floors = new ArrayList<>();
    private ParkingLockInfo selectedFloor;
    private FloorActionListener listener;

    interface FloorActionListener {
        void onFloorAction(ParkingLockInfo floor, DOOR_OPERATION action);
    }

    /**
     * Holds the row's views and doubles as the touch listener that dims whichever action button is
     * pressed.
     */
    static class FloorViewHolder implements View.OnTouchListener {
        View itemLayout;
        TextView nameText;
        TextView stateText;
        View actionLayout;
        View tempAccessLayout;
        View authAccessLayout;
        View freeAccessLayout;
        View noAccessLayout;

        FloorViewHolder(View convertView) {
            itemLayout = convertView.findViewById(R.id.floor_item_layout);
            nameText = (TextView)convertView.findViewById(R.id.floor_item_name_text);
            stateText = (TextView)convertView.findViewById(R.id.floor_item_state_text);
            actionLayout = convertView.findViewById(R.id.floor_action_layout);
            tempAccessLayout = convertView.findViewById(R.id.floor_action_temp_access_layout);
            authAccessLayout = convertView.findViewById(R.id.floor_action_auth_access_layout);
            freeAccessLayout = convertView.findViewById(R.id.floor_action_free_access_layout);
            noAccessLayout = convertView.findViewById(R.id.floor_action_not_access_layout);
            bindTouchListeners();
        }

        void bindTouchListeners() {
            tempAccessLayout.setOnTouchListener(this);
            authAccessLayout.setOnTouchListener(this);
            freeAccessLayout.setOnTouchListener(this);
            noAccessLayout.setOnTouchListener(this);
        }

        /**
         * Marks exactly the given action button as selected and clears the other three; passing
         * null clears all four.
         */
        public void setSelectedAction(View layout) {
            tempAccessLayout.setSelected(layout == tempAccessLayout);
            authAccessLayout.setSelected(layout == authAccessLayout);
            freeAccessLayout.setSelected(layout == freeAccessLayout);
            noAccessLayout.setSelected(layout == noAccessLayout);
        }

        // Dims the pressed action button and restores it on release or cancel
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            float alpha = -1;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                alpha = 0.4f;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                alpha = 1f;
            }
            // Other events such as ACTION_MOVE leave the alpha unchanged.
            if (alpha == -1) return false;
            view.setAlpha(alpha);
            // Returning false lets the click listeners still receive the event.
            return false;
        }
    }

    public FloorListAdapter(Context context) {
        this.context = context;
    }

    public ParkingLockInfo getFloor(int position) {
        return floors.get(position);
    }

    public void setListener(FloorActionListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list clears the adapter; a null list throws before any refresh.
     */
    public void setFloors(List<ParkingLockInfo> floors) {
        this.floors.clear();
        this.floors.addAll(floors);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return floors.size();
    }

    @Override
    public Object getItem(int position) {
        return getFloor(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setFloors calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_include_floor_list_item, parent, false);
            holder = new FloorViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows keep their holder in the tag set when they were inflated.
            holder = (FloorViewHolder)convertView.getTag();
        }
        final ParkingLockInfo floor = floors.get(position);
        // Listeners are rebound on every call because recycled rows may now show a different
        // floor.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is compared by reference: tapping the expanded row collapses it, and
                // tapping another row moves the expansion there.
                selectedFloor = (selectedFloor == floor) ? null : floor;
                notifyDataSetChanged();
            }
        });
        holder.nameText.setText(floor.getName());
        String stateText = context.getString(R.string.os_hcm_AccessWithCredentia);
        int lockState = floor.getLockState();
        int policyState = floor.getPolicyState();
        // Policy 2, 3 and 4 choose both the label and the highlighted button; any other value
        // shows the credential label and clears the button highlight.
        if (policyState == 2) {
            stateText = context.getString(R.string.os_hcm_FreeAccess);
            holder.setSelectedAction(holder.freeAccessLayout);
        } else if (policyState == 3) {
            stateText = context.getString(R.string.os_hcm_AccessForbidden);
            holder.setSelectedAction(holder.noAccessLayout);
        } else if (policyState == 4) {
            // Under policy 4, lock state 0 means credential access and any other value means
            // temporary access.
            if (lockState == 0) {
                stateText = context.getString(R.string.os_hcm_AccessWithCredentia);
                holder.setSelectedAction(holder.authAccessLayout);
            } else {
                stateText = context.getString(R.string.os_hcm_TemporaryAccess);
                holder.setSelectedAction(holder.tempAccessLayout);
            }
        } else {
            holder.setSelectedAction(null);
        }
        holder.stateText.setText(stateText);
        holder.actionLayout.setVisibility(floor == selectedFloor ? View.VISIBLE : View.GONE);
        holder.tempAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Temporary access sends OPEN, credential access CLOSE, free access KEEP_OPEN, no
                // access KEEP_CLOSED.
                if (listener != null) listener.onFloorAction(floor, DOOR_OPERATION.OPEN);
            }
        });
        holder.authAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onFloorAction(floor, DOOR_OPERATION.CLOSE);
            }
        });
        holder.freeAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onFloorAction(floor, DOOR_OPERATION.KEEP_OPEN);
            }
        });
        holder.noAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onFloorAction(floor, DOOR_OPERATION.KEEP_CLOSED);
            }
        });
        return convertView;
    }
}
