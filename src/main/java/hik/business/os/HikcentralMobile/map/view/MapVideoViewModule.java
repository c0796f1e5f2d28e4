package hik.business.os.HikcentralMobile.map.view;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.map.constant.MapModuleConstant;
import hik.business.os.HikcentralMobile.map.contract.MapVideoContract;
import hik.common.os.hikcentral.widget.CommonDialog;

public class MapVideoViewModule extends BaseView implements MapVideoContract.IView {
    private int mCurPosition = 0;
    private View mLandscapeView;
    private View mPortraitView;
    private MapVideoContract.IControl mControl;
    private MapVideoAdapter mAdapter;
    private RecyclerView mVideoListView;
    private CommonDialog mDialog;

    private MapVideoViewModule(View portView, View landView, View parentView) {
        super(parentView);
        mPortraitView = portView;
        mLandscapeView = landView;
    }

    /**
     * The view is built in onCreateView before it is returned, so callers always get an
     * initialised module.
     */
    public static MapVideoViewModule newInstance(View portView, View landView, View parentView) {
        MapVideoViewModule videoViewModule = new MapVideoViewModule(portView, landView, parentView);
        videoViewModule.onCreateView();
        return videoViewModule;
    }

    @Override
    public void addItem(CameraResource camera) {
        mVideoListView.scrollToPosition(0);
        mAdapter.add(camera, 0);
    }

    @Override
    protected void initData() {
        mAdapter = new MapVideoAdapter(getContext());
        mVideoListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        /*
         * when scrolling stops, compare the first item's top to snap the list to the nearest item
         */
        mVideoListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only act once scrolling has settled, so drags and flings in progress are
                // ignored.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                View view = recyclerView.getChildAt(0);
                if (view == null) {
                    return;
                }

                int itemTop = view.getTop();
                // A top above 0 means the first child is not cut off, so there is nothing to snap.
                if (itemTop > 0) {
                    return;
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();

                // If more than half of the first child has scrolled above the top, the list snaps
                // to the next item instead. For example, with a height of 200 and a top of -120,
                // -120 + 100 = -20 < 0, so position moves up by one.
                if (itemTop + view.getHeight() / 2 < 0) {
                    position++;
                }

                manager.scrollToPositionWithOffset(position, 0);
                // The adapter is only told when the snapped position actually changes, so repeated
                // idle events at the same spot do no extra work.
                if (position != mCurPosition) {
                    mCurPosition = position;
                    mAdapter.setCurPosition(mCurPosition);
                }
            }
        });
        mAdapter.setItemClickListener(new MapVideoAdapter.OnItemClickListener() {
            @Override
            public void onDoubleClick(Resource item) {
                mControl.goLiveView(item);
            }
        });
    }

    @Override
    protected void initView() {
        mVideoListView = (RecyclerView) findViewById(R.id.map_video_list);
        // The initial list layout follows the current orientation, but it is applied only if the
        // module is already visible.
        boolean isPortrait = MapModuleConstant.isPortrait(getContext());
        updateVideoListViewOrientation(isPortrait);
    }

    @Override
    public boolean isShow() {
        // Counts as shown when either the portrait or the landscape container is visible.
        return mLandscapeView.getVisibility() == View.VISIBLE || mPortraitView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void moveItem(CameraResource camera) {
        mVideoListView.scrollToPosition(0);
        mAdapter.move(camera, 0);
    }

    @Override
    public void onDestroy() {
        mAdapter.destroy();
    }

    @Override
    public void onResume() {
        // Resumes only when the module is shown, so a hidden list does not restart playback.
        if (isShow()) {
            mAdapter.resume();
        }
    }

    @Override
    public void onStop() {
        mAdapter.stop();
    }

    @Override
    public void removeItem(CameraResource camera) {
        mAdapter.remove(camera);
    }

    @Override
    public void setPresenter(MapVideoContract.IControl control) {
        mControl = control;
    }

    @Override
    public void showOrHide() {
        // Playback is stopped before hiding and resumed only after showing, so the adapter never
        // runs while both containers are gone.
        if (mLandscapeView.getVisibility() == View.VISIBLE || mPortraitView.getVisibility() == View.VISIBLE) {
            mAdapter.stop();
            showOrHide(false);
        } else {
            showOrHide(true);
            mAdapter.resume();
        }
    }

    @Override
    public void showOrHide(boolean isShow) {
        if (isShow) {
            setVisibility(View.VISIBLE);
            boolean isPortrait = MapModuleConstant.isPortrait(getContext());
            // In landscape this returns early, with the portrait container hidden and the
            // landscape one shown. All other paths fall through to hide the landscape container.
            if (!isPortrait) {
                mPortraitView.setVisibility(View.GONE);
                mLandscapeView.setVisibility(View.VISIBLE);
                return;
            }
            mPortraitView.setVisibility(View.VISIBLE);
        } else {
            mPortraitView.setVisibility(View.GONE);
        }
        mLandscapeView.setVisibility(View.GONE);
    }

    @Override
    public void showReplaceDialog() {
        mDialog = new CommonDialog.Builder(getContext()).setMessage(R.string.os_hcm_OverBroadTip)
                .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter is told first, then the dialog is dismissed; Cancel only
                        // dismisses it.
                        mControl.replaceConfirm();
                        dialog.dismiss();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * update recycle view orientation
     *
     * @param isPortrait is portrait orientation
     */
    @Override
    public void updateVideoListViewOrientation(boolean isPortrait) {
        // Does nothing while the module is not visible, so the layout manager set here belongs to
        // the last visible orientation.
        if (getVisibility() == View.VISIBLE) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            // Large screens in portrait get a two-column grid. Every other case uses a single
            // linear list whose direction follows the isPortrait flag.
            if (ScreenUtils.isLargeScreen() && isPortrait) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mVideoListView.setLayoutManager(gridLayoutManager);
            } else {
                manager.setOrientation(isPortrait ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
                mVideoListView.setLayoutManager(manager);
            }
        }
    }
}
