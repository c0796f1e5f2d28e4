package hik.business.os.HikcentralMobile.video.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;
import hik.business.os.HikcentralMobile.video.contract.DoorRecordContract;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.List;

/**
 * Floor list that can be hosted in either a portrait or a landscape container; the single list
 * layout is moved between them.
 */
public class FloorListPanel extends BaseView implements View.OnClickListener, DoorRecordContract.FloorView {

    private View closeView;

    private View landscapeLeftView;

    private FrameLayout portraitContainer;

    private FrameLayout landscapeContainer;

    private View floorListLayout;

    private ListView floorListView;

    private FloorListAdapter adapter;

    private DoorRecordContract.Presenter presenter;

    private View portraitRoot;

    private View landscapeRoot;

    /**
     * BaseView is rooted at the portrait view, so findViewById in initView only searches the
     * portrait tree; landscape views are looked up on landscapeRoot directly.
     */
    private FloorListPanel(View portraitRoot, View landscapeRoot) {
        super(portraitRoot);
        this.portraitRoot = portraitRoot;
        this.landscapeRoot = landscapeRoot;
    }

    public static FloorListPanel create(View portraitRoot, View landscapeRoot) {
        FloorListPanel floorListPanel = new FloorListPanel(portraitRoot, landscapeRoot);
        floorListPanel.onCreateView();
        return floorListPanel;
    }

    public void setFloorPresenter(DoorRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFloors(List<ParkingLockInfo> floors) {
        adapter.setFloors(floors);
    }

    @Override
    public void setPortraitVisible(boolean isPortraitVisible) {
        if (isPortraitVisible) {
            // A view can have only one parent, so it is removed from the other container before
            // being added here.
            landscapeContainer.removeAllViews();
            if (portraitContainer.getChildCount() == 0) {
                // Only added when empty, which prevents adding it twice if shown repeatedly.
                portraitContainer.addView(floorListLayout);
            }
        }
        // Hiding only changes visibility; the list stays attached so it can be shown again without
        // re-adding.
        portraitRoot.setVisibility(isPortraitVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAnyVisible() {
        return portraitRoot.getVisibility() == View.VISIBLE || landscapeRoot.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setLandscapeVisible(boolean isLandscapeVisible) {
        if (isLandscapeVisible) {
            portraitContainer.removeAllViews();
            if (landscapeContainer.getChildCount() == 0) {
                landscapeContainer.addView((floorListLayout));
            }
        }
        landscapeRoot.setVisibility(isLandscapeVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        floorListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(this);
        landscapeLeftView.setOnClickListener(this);
        adapter.setListener(new FloorListAdapter.DoorOperationListener() {
            @Override
            public void onOperate(ParkingLockInfo floor, DOOR_OPERATION operation) {
                // Floors without lock permission show a toast and never reach the presenter.
                if (!floor.isLockEnabled()) {
                    ToastUtil.makeDefaultToast(getContext(), getString(R.string.os_hcm_NoPermission), Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.operateDoor(floor, operation);
            }
        });
    }

    @Override
    protected void initView() {
        closeView = findViewById(R.id.video_portrait_floorlist_cancel_image);
        portraitContainer = (FrameLayout) findViewById(R.id.video_portrait_floorlist_container);
        // Inflated with no parent so it can later be attached to whichever container is active.
        floorListLayout = LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_video_floorlist_layout, null, false);
        floorListView = (ListView) floorListLayout.findViewById(R.id.video_floorlist_list);
        adapter = new FloorListAdapter(getContext());

        landscapeLeftView = landscapeRoot.findViewById(R.id.video_landscape_floorlist_left_view);
        landscapeContainer = (FrameLayout) landscapeRoot.findViewById(R.id.video_landscape_floorlist_container);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            setPortraitVisible(false);
        } else if (v == landscapeLeftView) {
            setLandscapeVisible(false);
        }
    }

    @Override
    public void setPresenter(DoorRecordContract.Presenter presenter) {
        setFloorPresenter(presenter);
    }
}
