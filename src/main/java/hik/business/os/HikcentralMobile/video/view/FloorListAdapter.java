package hik.business.os.HikcentralMobile.video.view;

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
 * List of parking-lock floors; tapping a row expands its action buttons, and only one row can be
 * expanded at a time.
 */
public class FloorListAdapter extends BaseAdapter {

    private Context context;
    private List<ParkingLockInfo> floors = new ArrayList<>();
    /**
     * Compared by reference, so after setFloors replaces the objects the old selection no longer
     * matches any row.
     */
    private ParkingLockInfo selectedFloor;
    private DoorOperationListener listener;

    public FloorListAdapter(Context context) {
        this.context = context;
    }

    public ParkingLockInfo getFloor(int position) {
        return floors.get(position);
    }

    public void setListener(DoorOperationListener listener) {
        this.listener = listener;
    }

    public void setFloors(List<ParkingLockInfo> floors) {
        this.floors.clear();
        // A null list throws here; an empty list simply clears the rows.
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
        // The id is the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_include_floor_list_item, parent, false);
            holder = new FloorViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FloorViewHolder) convertView.getTag();
        }
        final ParkingLockInfo floor = floors.get(position);
        // Listeners are reset on every bind because rows are recycled; leaving old ones would act
        // on the floor that previously occupied the row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row collapses it; tapping any other row selects that row
                // instead.
                selectedFloor = selectedFloor != floor ? floor : null;
                notifyDataSetChanged();
            }
        });
        holder.nameText.setText(floor.getName());
        // Default text is used for policy states other than 2, 3 and 4; in that case the option
        // highlight is cleared.
        String stateString = context.getString(R.string.os_hcm_AccessWithCredentia);
        int lockState = floor.getLockState();
        int policyState = floor.getPolicyState();
        // Policy 2 is free access, 3 is forbidden, and 4 depends on the lock state: 0 means access
        // by credential, anything else means temporary access.
        if (policyState == 2) {
            stateString = context.getString(R.string.os_hcm_FreeAccess);
            holder.selectOption(holder.freeAccessLayout);
        } else if (policyState == 3) {
            stateString = context.getString(R.string.os_hcm_AccessForbidden);
            holder.selectOption(holder.notAccessLayout);
        } else if (policyState == 4) {
            if (lockState == 0) {
                stateString = context.getString(R.string.os_hcm_AccessWithCredentia);
                holder.selectOption(holder.authAccessLayout);
            } else {
                stateString = context.getString(R.string.os_hcm_TemporaryAccess);
                holder.selectOption(holder.tempAccessLayout);
            }
        } else {
            holder.selectOption(null);
        }
        holder.stateText.setText(stateString);

        holder.actionLayout.setVisibility(floor == selectedFloor ? View.VISIBLE : View.GONE);

        holder.tempAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each option maps to one door operation: temporary opens, credential closes,
                    // free keeps the door open and forbidden keeps it closed.
                    listener.onOperate(floor, DOOR_OPERATION.OPEN);
                }
            }
        });
        holder.authAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOperate(floor, DOOR_OPERATION.CLOSE);
                }
            }
        });
        holder.freeAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOperate(floor, DOOR_OPERATION.KEEP_OPEN);
                }
            }
        });
        holder.notAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOperate(floor, DOOR_OPERATION.KEEP_CLOSED);
                }
            }
        });
        return convertView;
    }

    static class FloorViewHolder implements View.OnTouchListener {
        View itemLayout;
        TextView nameText;
        TextView stateText;
        View actionLayout;
        View tempAccessLayout;
        View authAccessLayout;
        View freeAccessLayout;
        View notAccessLayout;

        FloorViewHolder(View itemView) {
            itemLayout = itemView.findViewById(R.id.floor_item_layout);
            nameText = (TextView) itemView.findViewById(R.id.floor_item_name_text);
            stateText = (TextView) itemView.findViewById(R.id.floor_item_state_text);
            actionLayout = itemView.findViewById(R.id.floor_action_layout);
            tempAccessLayout = itemView.findViewById(R.id.floor_action_temp_access_layout);
            authAccessLayout = itemView.findViewById(R.id.floor_action_auth_access_layout);
            freeAccessLayout = itemView.findViewById(R.id.floor_action_free_access_layout);
            notAccessLayout = itemView.findViewById(R.id.floor_action_not_access_layout);
            setTouchListeners();
        }

        void setTouchListeners() {
            tempAccessLayout.setOnTouchListener(this);
            authAccessLayout.setOnTouchListener(this);
            freeAccessLayout.setOnTouchListener(this);
            notAccessLayout.setOnTouchListener(this);
        }

        /**
         * Exactly one option ends up selected; a view that is not one of the four clears all of
         * them.
         */
        public void selectOption(View selected) {
            tempAccessLayout.setSelected(selected == tempAccessLayout);
            authAccessLayout.setSelected(selected == authAccessLayout);
            freeAccessLayout.setSelected(selected == freeAccessLayout);
            notAccessLayout.setSelected(selected == notAccessLayout);
        }

        /**
         * Dims the option while it is pressed; returning false lets the click still reach the
         * click listener.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.4f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            } else {
                return false;
            }
            return false;
        }
    }

    interface DoorOperationListener {
        void onOperate(ParkingLockInfo floor, DOOR_OPERATION operation);
    }
}
