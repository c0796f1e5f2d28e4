package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.FaceFrequencyDetailImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.FaceRecordDetailTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.FaceFrequencyDetailItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.FrequentPersonContract;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Loads and shows the capture records of one frequent person and opens the camera detail panel for
 * a chosen record.
 */
public class FrequentPersonPresenter extends BasePresenter implements FaceRecordDetailTask.RecordDetailCallback, FrequentPersonContract.PersonCallback, Observer {

    private FrequentPersonContract.FrequentPersonView view;
    private CameraDetailPresenter cameraDetailPresenter;
    private Context context;
    private OSVCameraEntity camera;
    private Handler handler = new Handler();

    public FrequentPersonPresenter(Context context, FrequentPersonContract.FrequentPersonView view) {
        this.context = context;
        this.view = view;
        this.view.setCallback(this);
        // The camera detail panel shares this view's root, so it lives as long as this presenter.
        cameraDetailPresenter = new CameraDetailPresenter(context, this.view.getView());
        //注册图片加载观察者
        FaceFrequencyDetailImageSubject.getInstance().addObserver(this);

    }

    @Override
    public void onSelect(SnapInfo info) {
        // Uses the camera from bind; a selection before bind passes null to the panel.
        cameraDetailPresenter.show(info, camera);
    }


    /**
     * 加载状态
     *
     * @param info 点击的常客item
     */
    public void loadData(AnalysisResult info) {
        new ActionTask(new FaceRecordDetailTask(info, this)).execute();
    }

    public void bind(AnalysisResult result, OSVCameraEntity camera) {
        this.camera = camera;
        if (result != null) {
            view.showLoading();
            loadData(result);
        }
    }


    //------------以下网络请求订阅函数-------------

    /**
     * 查询抓拍详情状态
     *
     * @param error   请求结果
     * @param records 返回的分时记录
     */
    @Override
    public void onDetailsLoaded(XCError error, List<OSPFaceFrequencyRecordDetailEntity> records) {
        // Loading is dismissed first so it ends on both success and error.
        view.dismissLoading();
        // No-data counts as success so an empty list is shown instead of an error.
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<SnapInfo> list = new ArrayList();
            // Records are assumed to implement SnapInfo; any other type fails the cast.
            for (OSPFaceFrequencyRecordDetailEntity item : records) {
                list.add((SnapInfo) item);
            }
            view.showPersons(list, camera);
        } else {
            handleError(error);
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the singleton's reference to this presenter so it and its view are not held
        // after the screen closes.
        FaceFrequencyDetailImageSubject.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FaceFrequencyDetailImageSubject) {
            Map params = (Map) arg;
            final Bitmap bitmap = (Bitmap) params.get("image_load_bitmap");
            final OSPFaceFrequencyRecordDetailEntity record = (OSPFaceFrequencyRecordDetailEntity) params.get("image_load_fre");
            // Observer callbacks may come off the main thread, so the view update is posted to the
            // main looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The bitmap is cached on the record only when it loaded, but showImage is
                    // called even when it is null.
                    if (bitmap != null) {
                        ((FaceFrequencyDetailItem) record).setImage(bitmap);
                    }
                    view.showImage(bitmap, (SnapInfo) record);
                }
            });
        }

    }


}
