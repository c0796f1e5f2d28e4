package hik.common.os.acsintegratemoudle.door.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationAction;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.door.DoorOperationListener;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.door.callback.DoorOperateCallback;
import hik.common.os.hikcentral.widget.BallLoadingView;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shows one row per door, or a single empty or preload row. Pending operations are kept per door
 * in disposables, and at most one row's barrier panel is expanded at a time, tracked by
 * expandedPosition (-1 means none).
 */
public class DoorResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ControlResource> doors = new ArrayList<>();
    private Map<ControlResource, Disposable> disposables = new HashMap<>();
    /**
     * Holds a list index, not an adapter position; -1 means nothing is expanded.
     */
    private int expandedPosition = -1;
    private Context context;
    private DoorOperateCallback operationListener;
    private boolean preloading;

    class BaseViewHolder extends RecyclerView.ViewHolder {
        BallLoadingView loadingView;
        View operateLayout;
        TextView nameText;
        ImageView statusIcon;
        TextView statusText;
        TextView unknownText;

        BaseViewHolder(View v) {
            super(v);
            this.nameText = (TextView) v.findViewById(R.id.door_name);
            this.statusIcon = (ImageView) v.findViewById(R.id.door_status_icon);
            this.statusText = (TextView) v.findViewById(R.id.door_status);
            this.unknownText = (TextView) v.findViewById(R.id.door_unknown_layout);
            this.operateLayout = v.findViewById(R.id.door_operate_layout);
            this.loadingView = (BallLoadingView) v.findViewById(R.id.door_status_loading);
        }
    }

    class BarrierViewHolder extends BaseViewHolder {
        DoorBarrierController enterController;
        DoorBarrierController exitController;

        BarrierViewHolder(View v) {
            super(v);
            this.enterController = (DoorBarrierController) v.findViewById(R.id.door_enter_layout);
            this.exitController = (DoorBarrierController) v.findViewById(R.id.door_exit_layout);
        }
    }

    class DefaultViewHolder extends BaseViewHolder {
        DoorDefaultController controller;
        Button openButton;

        DefaultViewHolder(View v) {
            super(v);
            this.controller = (DoorDefaultController) v.findViewById(R.id.door_controller);
            this.openButton = (Button) v.findViewById(R.id.door_open_btn);
        }
    }

    class DoorException extends Exception {
        private ControlResource mDoor;
        private XCError mXCError;

        public DoorException(ControlResource door, XCError xcError) {
            this.mDoor = door;
            this.mXCError = xcError;
        }

        public ControlResource getDoor() {
            return this.mDoor;
        }

        public XCError getXCError() {
            return this.mXCError;
        }

        public void setDoor(ControlResource door) {
            this.mDoor = door;
        }

        public void setXCError(XCError XCError) {
            this.mXCError = XCError;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PreloadViewHolder extends RecyclerView.ViewHolder {
        PreloadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public DoorResourceAdapter(Context context) {
        this.context = context;
        this.operationListener = new DoorOperateCallback() {
            @Override
            public void operate(final ControlResource door, DOOR_OPERATION operation, DOOR_DIRECTION_TYPE doorType) {
                // Only OSACDoorEntity doors are sent; for any other ControlResource nothing is
                // stored, so a loader shown by the click handler stays visible until that row is
                // rebound.
                if (door instanceof OSACDoorEntity) {
                    OSACDoorEntity osacDoorEntity = (OSACDoorEntity) door;
                    Disposable disposable = DoorResourceAdapter.this.disposables.get(osacDoorEntity);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    // Any earlier request for the same door is disposed first, so only the latest
                    // operation per door can update the row or show a toast.
                    disposable = Observable.zip(Observable.just(new DoorOperationAction(osacDoorEntity, operation, doorType.getValue(), null)).flatMap(new Function<DoorOperationAction, ObservableSource<XCError>>() {
                        @Override
                        public ObservableSource<XCError> apply(DoorOperationAction action) {
                            return Observable.just(action.run());
                        }
                    }), Observable.just(osacDoorEntity).delay(3000L, TimeUnit.MILLISECONDS), new BiFunction<XCError, OSACDoorEntity, ControlResource>() {
                        @Override
                        public ControlResource apply(XCError result, OSACDoorEntity entity) throws Exception {
                            if (KnownErrors.isEmptyError(result)) {
                                LogUtil.log("DoorResourceAdapter", "requestResourceInfo result = " + entity.requestLogicalResourceInfo(result));
                                return (ControlResource) entity;
                            }
                            // A failure is wrapped with its door so the error handler can name the
                            // error and still refresh that door's row.
                            throw new DoorException((ControlResource) entity, result);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControlResource>() {
                        @Override
                        public void accept(ControlResource door) {
                            DoorResourceAdapter.this.updateDoorStatus(door);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Only DoorException is handled here; any other error leaves the
                            // door's entry in the map, so its row keeps showing the loader until
                            // cancelAll or a later result for that door.
                            if (throwable instanceof DoorException) {
                                DoorException doorException = (DoorException) throwable;
                                String error = ErrorMessages.describe(doorException.getXCError());
                                ToastUtil.showToast(DoorResourceAdapter.this.context, error, Toast.LENGTH_SHORT);
                                DoorResourceAdapter.this.updateDoorStatus(doorException.getDoor());
                            }
                        }
                    });
                    // The entry stays in the map while the request is pending; the bind methods
                    // read this to show the loader after a row is rebound.
                    DoorResourceAdapter.this.disposables.put(door, disposable);
                }
            }
        };
    }

    private void bindBarrierViewHolder(final BarrierViewHolder holder, final int position) {
        LogUtil.log("DoorResourceAdapter", "bindDoorBarrierViewHolder IN position = " + position);
        final Door door = (Door) this.doors.get(position);
        holder.nameText.setText(door.getName());
        // Without control permission the status is still shown, but the controls are hidden and a
        // message takes their place.
        if (!door.hasControlPermission()) {
            bindBarrierStatus(holder, door);
            setLoadingVisible(holder, false);
            holder.operateLayout.setVisibility(View.INVISIBLE);
            holder.unknownText.setVisibility(View.VISIBLE);
            holder.unknownText.setText(R.string.os_hcm_NoDoorOperationPermission);
            LogUtil.log("DoorResourceAdapter", "bindDoorBarrierViewHolder unknown position = " + position);
        } else {
            // A door with a pending request keeps the loader on after the row is rebound.
            if (this.disposables.containsKey(door)) {
                setLoadingVisible(holder, true);
            } else {
                setLoadingVisible(holder, false);
            }
            holder.operateLayout.setVisibility(View.VISIBLE);
            holder.unknownText.setVisibility(View.INVISIBLE);
            holder.enterController.setEnabled(true);
            holder.exitController.setEnabled(true);
            bindBarrierStatus(holder, door);
            // Recycled holders may still show an open panel from another row, so every row except
            // the tracked one is collapsed on bind.
            if (this.expandedPosition != position) {
                holder.enterController.dismissOperation();
                holder.exitController.dismissOperation();
            }
            holder.enterController.setListener(new DoorOperationListener() {
                @Override
                public void operateDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE doorType) {
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController OnDoorActionListener IN ");
                    DoorResourceAdapter.this.setLoadingVisible(holder, true);
                    // The listener's direction is ignored; this controller always sends DOOR_IN.
                    DoorResourceAdapter.this.operationListener.operate(door, operation, DOOR_DIRECTION_TYPE.DOOR_IN);
                    holder.enterController.dismissOperation();
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController OnDoorActionListener OUT");
                }
            });
            holder.enterController.setOnOperationExpandableListener(new DoorBarrierController.OperationExpandListener() {
                @Override
                public void onExpandChanged(boolean isExpand) {
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController onExpandedStatusChanged IN ");
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController onExpandedStatusChanged isExpand = " + isExpand);
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController onExpandedStatusChanged position = " + position);
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController onExpandedStatusChanged mBarrierOperationExpandPos = " + DoorResourceAdapter.this.expandedPosition);
                    // Closing clears the tracked index only if this row owned it, so closing a
                    // stale panel does not drop another row's state.
                    if (!isExpand) {
                        if (DoorResourceAdapter.this.expandedPosition == position) {
                            DoorResourceAdapter.this.expandedPosition = -1;
                        }
                    } else if (DoorResourceAdapter.this.expandedPosition < 0) {
                        DoorResourceAdapter.this.expandedPosition = position;
                        holder.exitController.dismissOperation();
                    } else if (DoorResourceAdapter.this.expandedPosition != position) {
                        int expand = DoorResourceAdapter.this.expandedPosition;
                        DoorResourceAdapter.this.expandedPosition = position;
                        DoorResourceAdapter.this.notifyItemChanged(expand);
                    } else {
                        holder.exitController.dismissOperation();
                    }
                    LogUtil.log("DoorResourceAdapter", "DoorEnterController onExpandedStatusChanged OUT");
                }
            });
            holder.exitController.setListener(new DoorOperationListener() {
                @Override
                public void operateDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE doorType) {
                    DoorResourceAdapter.this.setLoadingVisible(holder, true);
                    // The listener's direction is ignored; this controller always sends DOOR_OUT.
                    DoorResourceAdapter.this.operationListener.operate(door, operation, DOOR_DIRECTION_TYPE.DOOR_OUT);
                    holder.exitController.dismissOperation();
                }
            });
            holder.exitController.setOnOperationExpandableListener(new DoorBarrierController.OperationExpandListener() {
                @Override
                public void onExpandChanged(boolean isExpand) {
                    LogUtil.log("DoorResourceAdapter", "DoorExitController onExpandedStatusChanged IN ");
                    LogUtil.log("DoorResourceAdapter", "DoorExitController onExpandedStatusChanged isExpand = " + isExpand);
                    LogUtil.log("DoorResourceAdapter", "DoorExitController onExpandedStatusChanged position = " + position);
                    LogUtil.log("DoorResourceAdapter", "DoorExitController onExpandedStatusChanged mBarrierOperationExpandPos = " + DoorResourceAdapter.this.expandedPosition);
                    if (!isExpand) {
                        if (DoorResourceAdapter.this.expandedPosition == position) {
                            DoorResourceAdapter.this.expandedPosition = -1;
                        }
                    } else if (DoorResourceAdapter.this.expandedPosition < 0) {
                        DoorResourceAdapter.this.expandedPosition = position;
                        holder.enterController.dismissOperation();
                    } else if (DoorResourceAdapter.this.expandedPosition != position) {
                        int expand = DoorResourceAdapter.this.expandedPosition;
                        DoorResourceAdapter.this.expandedPosition = position;
                        DoorResourceAdapter.this.notifyItemChanged(expand);
                    } else {
                        holder.enterController.dismissOperation();
                    }
                    LogUtil.log("DoorResourceAdapter", "DoorExitController onExpandedStatusChanged OUT");
                }
            });
            LogUtil.log("DoorResourceAdapter", "bindDoorBarrierViewHolder ONLine position = " + position);
        }
        LogUtil.log("DoorResourceAdapter", "bindDoorBarrierViewHolder OUT position = " + position);
    }

    private void bindBarrierStatus(BarrierViewHolder holder, Door door) {
        String statusText;
        int statusIcon;
        if (!door.isOnline()) {
            statusText = this.context.getString(R.string.os_hcm_Offline);
            statusIcon = R.mipmap.os_door_offline;
        } else if (door.isUnlocked()) {
            statusText = String.format("%s", new Object[]{this.context.getString(R.string.os_hcm_Open)});
            statusIcon = R.mipmap.os_door_open;
        } else {
            statusText = String.format("%s", new Object[]{this.context.getString(R.string.os_hcm_Closed)});
            statusIcon = R.mipmap.os_door_lock;
        }
        // The panel status is OPEN unless a keep-open or keep-closed policy applies for this
        // direction; otherwise a locked door shows CLOSE. Keep-open is checked first and wins if
        // both flags are set.
        DOOR_OPERATION status = DOOR_OPERATION.OPEN;
        if (door.isPolicyInKeepOpen()) {
            status = DOOR_OPERATION.KEEP_OPEN;
        } else if (door.isPolicyInKeepClosed()) {
            status = DOOR_OPERATION.KEEP_CLOSED;
        } else if (door.isLocked()) {
            status = DOOR_OPERATION.CLOSE;
        }
        holder.enterController.setStatus(status);
        holder.enterController.setDoorType(DOOR_DIRECTION_TYPE.DOOR_IN);
        // Same rule for the exit side, using the out-direction policies.
        status = DOOR_OPERATION.OPEN;
        if (door.isPolicyOutKeepOpen()) {
            status = DOOR_OPERATION.KEEP_OPEN;
        } else if (door.isPolicyOutKeepClosed()) {
            status = DOOR_OPERATION.KEEP_CLOSED;
        } else if (door.isLocked()) {
            status = DOOR_OPERATION.CLOSE;
        }
        holder.exitController.setStatus(status);
        holder.exitController.setDoorType(DOOR_DIRECTION_TYPE.DOOR_OUT);
        holder.statusIcon.setImageDrawable(this.context.getApplicationContext().getResources().getDrawable(statusIcon));
        holder.statusText.setText(statusText);
    }

    /**
     * Loader and status replace each other: the loader is VISIBLE when status is INVISIBLE, and
     * the loader is GONE when status is shown.
     */
    private void setLoadingVisible(BaseViewHolder holder, boolean isVisible) {
        if (isVisible) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.INVISIBLE);
            holder.statusText.setVisibility(View.INVISIBLE);
            return;
        }
        holder.loadingView.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusText.setVisibility(View.VISIBLE);
    }

    private void bindDefaultViewHolder(final DefaultViewHolder holder, final int position) {
        LogUtil.log("DoorResourceAdapter", "bindDoorDefaultViewHolder IN position = " + position);
        final Door door = (Door) this.doors.get(position);
        holder.nameText.setText(door.getName());
        if (!door.hasControlPermission()) {
            bindDefaultStatus(holder, door);
            setLoadingVisible(holder, false);
            holder.operateLayout.setVisibility(View.INVISIBLE);
            holder.unknownText.setVisibility(View.VISIBLE);
            holder.unknownText.setText(R.string.os_hcm_NoDoorOperationPermission);
            LogUtil.log("DoorResourceAdapter", "bindDoorDefaultViewHolder unknown position = " + position);
        } else if (2 == door.getDeviceType()) {
            setLoadingVisible(holder, false);
            holder.statusText.setText(R.string.os_hcm_Unknow);
            holder.operateLayout.setVisibility(View.INVISIBLE);
            holder.unknownText.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.mipmap.os_door_unknown);
            holder.unknownText.setText(R.string.os_hcm_UnableGetDoorInfo);
            LogUtil.log("DoorResourceAdapter", "bindDoorDefaultViewHolder unknown position = " + position);
        } else {
            if (this.disposables.containsKey(door)) {
                setLoadingVisible(holder, true);
            } else {
                setLoadingVisible(holder, false);
            }
            holder.operateLayout.setVisibility(View.VISIBLE);
            holder.unknownText.setVisibility(View.INVISIBLE);
            holder.openButton.setEnabled(true);
            holder.controller.setEnabled(true);
            bindDefaultStatus(holder, door);
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set in the constructor, so this check only matters if that
                    // ever changes.
                    if (DoorResourceAdapter.this.operationListener != null) {
                        DoorResourceAdapter.this.setLoadingVisible(holder, true);
                        DoorResourceAdapter.this.operationListener.operate(door, DOOR_OPERATION.OPEN, DOOR_DIRECTION_TYPE.DOOR_IN);
                    }
                }
            });
            holder.controller.setListener(new DoorOperationListener() {
                @Override
                public void operateDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE doorType) {
                    DoorResourceAdapter.this.setLoadingVisible(holder, true);
                    // A default door is always operated with DOOR_IN, whatever direction the
                    // controller reports.
                    DoorResourceAdapter.this.operationListener.operate(door, operation, DOOR_DIRECTION_TYPE.DOOR_IN);
                }
            });
            LogUtil.log("DoorResourceAdapter", "bindDoorDefaultViewHolder OnLine position = " + position);
        }
        LogUtil.log("DoorResourceAdapter", "bindDoorDefaultViewHolder OUT position = " + position);
    }

    private void bindDefaultStatus(DefaultViewHolder holder, Door door) {
        String statusText;
        int statusIcon;
        if (!door.isOnline()) {
            statusText = this.context.getString(R.string.os_hcm_Offline);
            statusIcon = R.mipmap.os_door_offline;
        } else if (door.isMagnetOpen()) {
            if (door.isUnlocked()) {
                statusText = String.format("%s, %s", new Object[]{this.context.getString(R.string.os_hcm_Open), this.context.getString(R.string.os_hcm_Unlocked)});
                statusIcon = R.mipmap.os_door_openunlock;
            } else {
                statusText = String.format("%s, %s", new Object[]{this.context.getString(R.string.os_hcm_Open), this.context.getString(R.string.os_hcm_Locked)});
                statusIcon = R.mipmap.os_door_openlock;
            }
        } else if (door.isUnlocked()) {
            statusText = String.format("%s, %s", new Object[]{this.context.getString(R.string.os_hcm_Closed), this.context.getString(R.string.os_hcm_Unlocked)});
            statusIcon = R.mipmap.os_door_closeunlock;
        } else {
            statusText = String.format("%s, %s", new Object[]{this.context.getString(R.string.os_hcm_Closed), this.context.getString(R.string.os_hcm_Locked)});
            statusIcon = R.mipmap.os_door_closelock;
        }
        DOOR_OPERATION status = DOOR_OPERATION.OPEN;
        if (door.isPolicyInKeepOpen()) {
            status = DOOR_OPERATION.KEEP_OPEN;
        } else if (door.isPolicyInKeepClosed()) {
            status = DOOR_OPERATION.KEEP_CLOSED;
        } else if (door.isLocked()) {
            status = DOOR_OPERATION.CLOSE;
        }
        holder.controller.setStatus(status);
        holder.statusIcon.setImageDrawable(this.context.getApplicationContext().getResources().getDrawable(statusIcon));
        holder.statusText.setText(statusText);
    }

    /**
     * Disposes every pending request and clears the map, then rebinds all rows so no loader stays
     * on.
     */
    public void cancelAll() {
        for (ControlResource door : this.disposables.keySet()) {
            Disposable disposable = this.disposables.get(door);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        this.disposables.clear();
        notifyDataSetChanged();
    }

    public void updateDoorStatus(ControlResource door) {
        // The door is found with indexOf, so it must be equal to an entry in the current list; a
        // door no longer listed is ignored and its entry stays in the map.
        int index = this.doors.indexOf(door);
        if (index >= 0) {
            Disposable disposable = this.disposables.get(door);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // Removing the entry is what makes the next bind hide the loader for this door.
            this.disposables.remove(door);
            LogUtil.log("DoorResourceAdapter", "updateDoorStatus index = " + index);
            // The list shows no header row, so a door's list index is its adapter position; the
            // expand handlers and collapseExpandedItem refresh rows the same way.
            notifyItemChanged(index);
        }
    }

    /**
     * The given list is copied; null or empty leaves the adapter empty, which shows the single
     * empty row.
     */
    public void setDoors(List<ControlResource> doors) {
        this.doors.clear();
        if (doors != null && doors.size() > 0) {
            this.doors.addAll(doors);
        }
        notifyDataSetChanged();
    }

    /**
     * Nothing is refreshed here; the caller must notify the adapter for the new view type to
     * apply.
     */
    public void setPreloading(boolean preloading) {
        this.preloading = preloading;
    }

    public boolean hasExpandedItem() {
        LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->hasExpandedItem IN");
        LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->hasExpandedItem mBarrierOperationExpandPos = " + this.expandedPosition);
        LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->hasExpandedItem OUT");
        // True when some row's barrier panel is open.
        return this.expandedPosition >= 0;
    }

    public void collapseExpandedItem() {
        LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->reduceExpandedItem IN");
        LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->reduceExpandedItem mBarrierOperationExpandPos = " + this.expandedPosition);
        // Nothing to collapse; no row is refreshed.
        if (this.expandedPosition < 0) {
            LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->reduceExpandedItem mBarrierOperationExpandPos < 0");
        } else {
            int index = this.expandedPosition;
            this.expandedPosition = -1;
            LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->reduceExpandedItem notifyItemChanged index = " + index);
            // Rebinds the formerly expanded row so its panels close.
            notifyItemChanged(index);
        }
        LogUtil.log("DoorResourceAdapter", "DoorResourceAdapter = " + this + "->reduceExpandedItem OUT");
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, the empty placeholder.
        if (ListUtils2.isEmpty(this.doors)) {
            return 1;
        }
        return this.doors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Preloading takes priority over both the empty and the door rows.
        if (this.preloading) {
            return -1;
        }
        if (ListUtils2.isEmpty(this.doors)) {
            return -2;
        }
        // The door's device type is the view type; -1 and -2 are kept for preload and empty rows.
        return ((Door) this.doors.get(position)).getDeviceType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.log("DoorResourceAdapter", "onBindViewHolder IN position = " + position);
        // Empty and preload holders have nothing to bind.
        if (holder instanceof BarrierViewHolder) {
            bindBarrierViewHolder((BarrierViewHolder) holder, position);
        } else if (holder instanceof DefaultViewHolder) {
            bindDefaultViewHolder((DefaultViewHolder) holder, position);
        }
        LogUtil.log("DoorResourceAdapter", "onBindViewHolder OUT position = " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Device type 1 is a barrier; every other device type uses the default layout
        switch (viewType) {
            case -2:
                view = LayoutInflater.from(this.context).inflate(R.layout.os_hcm_acs_resource_empty_layout, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            case -1:
                view = LayoutInflater.from(this.context).inflate(R.layout.os_hcm_acs_resource_preload_layout, parent, false);
                viewHolder = new PreloadViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(this.context).inflate(R.layout.os_hcm_acs_item_list_door_barrier_resource, parent, false);
                viewHolder = new BarrierViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(this.context).inflate(R.layout.os_hcm_acs_item_list_door_default_resource, parent, false);
                viewHolder = new DefaultViewHolder(view);
                break;
        }
        return viewHolder;
    }
}
