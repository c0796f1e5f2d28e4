package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.map.contract.MapVideoContract;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Map video control.
 */
public class MapVideoControl extends BasePresenter implements MapVideoContract.IControl {

    private MapVideoContract.IView mViewModule;
    private Navigable mRouter;

    /**
     * The playing cameras, newest first. The view holds items in the same order, and the total is
     * capped at 64.
     */
    private List<CameraResource> mCameraList = new ArrayList<>();
    /**
     * The incoming cameras held while the replace dialog is open. They are used by replaceConfirm.
     */
    private List<CameraResource> mTempList;

    /**
     * Constructor.
     */
    public MapVideoControl(Navigable router, MapVideoContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;

        mViewModule.setPresenter(this);
    }

    public boolean isVideoViewShow() {
        return mViewModule.isShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModule.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModule.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewModule.onStop();
    }

    /**
     * Drops as many cameras from the tail as are arriving, then puts the new ones at the head. For
     * example, with 60 playing and 10 arriving, indexes 59 down to 50 are removed, leaving 50 + 10
     * = 60. If more are arriving than are playing, all playing cameras are removed.
     */
    @Override
    public void replaceConfirm() {
        int replaceSize = mTempList.size();
        int maxIndex = mCameraList.size();
        for (int i = maxIndex - 1; i > maxIndex - replaceSize - 1 && i >= 0; i--) {
            mViewModule.removeItem(mCameraList.get(i));
            mCameraList.remove(i);
        }
        for (int i = replaceSize - 1; i >= 0; i--) {
            mViewModule.addItem(mTempList.get(i));
        }
        mCameraList.addAll(0, mTempList);
    }

    public void showOrHideView() {
        mViewModule.showOrHide();
    }

    public void startPlay(List<CameraResource> list) {
        // Going over 64 asks the user before replacing. The incoming list is kept until the user
        // confirms.
        if (mCameraList.size() + list.size() > 64) {
            mTempList = list;
            mViewModule.showReplaceDialog();
        } else {
            mViewModule.showOrHide(true);

            // Goes in reverse so each item added at the head keeps the order of the list. Cameras
            // already present are matched by identity, taken out and moved instead of added twice.
            for (int i = list.size() - 1; i >= 0; i--) {
                CameraResource resource = list.get(i);
                boolean isMove = false;
                for (Iterator<CameraResource> it = mCameraList.iterator(); it.hasNext(); ) {
                    if (resource == it.next()) {
                        it.remove();
                        isMove = true;
                        break;
                    }
                }
                if (isMove) {
                    mViewModule.moveItem(resource);
                } else {
                    mViewModule.addItem(resource);
                }
            }
            // The entries taken out above come back here at the head, so no camera appears twice.
            mCameraList.addAll(0, list);
        }
    }

    @Override
    public void goLiveView(Resource resource) {
        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);

        List<Resource> list = new ArrayList<>();
        list.add(resource);
        liveParams.setPlayResources(list);

        // A copy is passed so that later edits to the playing list do not change the parameters
        // handed to VideoActivity.
        List<Resource> cameraList = new ArrayList<>();
        cameraList.addAll(mCameraList);
        liveParams.setResources(cameraList);

        SharedDataStore.getInstance().put("play_param", liveParams);
        mRouter.goForward(VideoActivity.class);
    }

    public void updateVideoListViewOrientation(boolean isPortrait) {
        mViewModule.updateVideoListViewOrientation(isPortrait);
    }
}
