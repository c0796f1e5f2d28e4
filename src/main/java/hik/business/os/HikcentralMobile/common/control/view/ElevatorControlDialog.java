package hik.business.os.HikcentralMobile.common.control.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightStyleDialog;
import hik.business.os.HikcentralMobile.common.control.contract.ElevatorContract;
import hik.business.os.HikcentralMobile.common.control.presenter.ElevatorActionPresenter;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

import java.util.List;

/**
 * Elevator control dialog listing floors with per-floor actions. It reads a ParkingArea under the
 * key "data" and closes if none is present.
 */
public class ElevatorControlDialog extends RightStyleDialog implements ElevatorContract.ElevatorView {

    private ListView floorList;

    private ElevatorContract.ElevatorPresenter presenter;
    private FloorListAdapter adapter;
    private ParkingArea elevatorResource;

    public static ElevatorControlDialog newInstance() {
        ElevatorControlDialog controlDialog = new ElevatorControlDialog();
        return controlDialog;
    }

    /**
     * 按屏幕方向更新窗口的位置和尺寸
     */
    private void updateWindowLayout(int orientation) {
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Same sizing rule as the door dialog: half width in landscape, half height in
            // portrait.
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.width = ScreenUtils2.getScreenWidth() / 2;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils2.getScreenHeight() / 2;
        }
        window.setAttributes(params);
    }


    @Override
    public void showFloors(List<ParkingLockInfo> floors) {
        // Called from the subscription or a query callback; the adapter is expected to refresh the
        // list.
        adapter.setFloors(floors);
    }

    @Override
    protected int getLayoutHeight() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ScreenUtils2.getScreenHeight() / 2;
        }
    }

    @Override
    protected int getLayoutWidth() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenUtils2.getScreenWidth() / 2;
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_include_elevator_control_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        elevatorResource = (ParkingArea) SharedDataStore.getInstance().get("data");
        // With no resource the dialog goes back before the presenter and adapter are created,
        // leaving both null.
        if (elevatorResource == null) {
            goBack();
            return;
        }
        // The presenter subscribes to state changes as soon as it is built, so release must be
        // called later.
        presenter = new ElevatorActionPresenter(this, elevatorResource);
        adapter = new FloorListAdapter(getContext());
        adapter.setFloors(elevatorResource.getLockStates());
        floorList.setAdapter(adapter);

    }



    @Override
    protected void initListener() {
        super.initListener();
        // If initData returned early, the adapter is null and there is nothing to listen to.
        if (adapter == null) {
            return;
        }
        adapter.setListener(new FloorListAdapter.FloorActionListener() {
            @Override
            public void onFloorAction(ParkingLockInfo info, DOOR_OPERATION operation) {
                presenter.operateFloorDoor(info, operation);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        floorList = (ListView) findViewById(R.id.elevator_control_floor_list);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //调整窗口大小
        updateWindowLayout(newConfig.orientation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        updateWindowLayout(getResources().getConfiguration().orientation);
        return view;
    }

    /**
     * Releases the timer and subscription so no callbacks reach a destroyed view; presenter is
     * null if initData bailed out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }
}
