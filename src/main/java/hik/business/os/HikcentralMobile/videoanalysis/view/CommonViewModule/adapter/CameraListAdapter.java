package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.videoanalysis.contract.CameraSiteContract;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.BiQueueNameInterAction;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Function:视频资源适配器
 */
public class CameraListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference. The caller's list is the one read and bound, not a copy.
     */
    private List<CameraDetail> mCameraDetailList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnCameraListAdapterListener mOnCameraListAdapterListener;
    private CameraSiteContract.ICameraSiteViewModule mCameraSiteViewModule;
    /**
     * Records which view started the pending name request. True means the row tapped, false means
     * the select icon tapped. Only the icon case notifies the listener once the names arrive.
     */
    private boolean isRlCamera = true;

    /**
     * Adapter for the camera list with an optional second level of queue or preset rows. A null
     * list is replaced by an empty one here, so the count is 0, never a null dereference.
     */
    public CameraListAdapter(Context context, List<CameraDetail> cameraDetailList, CameraSiteContract.ICameraSiteViewModule cameraSiteViewModule) {
        this.mCameraSiteViewModule = cameraSiteViewModule;
        this.mContext = context;
        this.mCameraDetailList = cameraDetailList == null ? new ArrayList<CameraDetail>() : cameraDetailList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.os_hcm_item_list_camera_select, parent, false);
        RecyclerView.ViewHolder holder = new CameraViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        updateView((CameraViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mCameraDetailList.size();
    }

    /**
     * 传入列表数据通知视图更新
     */
    public void setNotifyDataSetChanged(List<CameraDetail> cameraDetailList) {
        // Unlike the constructor, a null is stored as is, and getItemCount would then throw.
        this.mCameraDetailList = cameraDetailList;
        notifyDataSetChanged();
    }

    public void setOnCameraListAdapterListener(OnCameraListAdapterListener onCameraListAdapterListener) {
        this.mOnCameraListAdapterListener = onCameraListAdapterListener;
    }

    /**
     * 更新选中状态
     */
    private void showSelectState(boolean isSelect, ImageView selectImageView) {
        selectImageView.setImageResource(isSelect ? R.mipmap.os_hcm_select2_s : R.mipmap.os_hcm_select2_dark_n);
    }

    /**
     * 更新展开后对应二级视图
     */
    private void addChildView(LinearLayout rootView, CameraDetail cameraDetail) {
        // Child rows are rebuilt from scratch on every bind, so leftovers from a recycled holder
        // never remain.
        rootView.removeAllViews();
        List<QueueNameDetail> queueNameDetailList = cameraDetail.getQueueNameDetailList();
        // Null means the names have not been fetched yet. The container stays empty until a
        // request fills the list.
        if (queueNameDetailList == null) {
            return;
        }
        int size = queueNameDetailList.size();
        for (int i = 0; i < size; i++) {
            View itemView = mInflater.inflate(R.layout.os_hcm_item_list_camera_queue_name, rootView, false);
            ChildViewHolder childViewHolder = new ChildViewHolder(itemView);
            QueueNameDetail queueNameDetail = queueNameDetailList.get(i);
            // Each child records its parent's adapter position and its own index. This lets later
            // code find the parent camera again, as CameraQueuesShowAdapter does with the father
            // position.
            queueNameDetail.setFatherPosition(cameraDetail.getCurPosition());
            queueNameDetail.setCurPosition(i);
            queueNameDetail.setDOSite(cameraDetail.getDOSite());
            queueNameDetail.setBiTemplateType(cameraDetail.getBiTemplateType());
            queueNameDetail.setDOCamera(cameraDetail.getDOCamera());
            queueNameDetail.setImageView(childViewHolder.ivChildeSelect);
            // Children without a point always show the plain unselected icon, whatever their
            // selection state.
            if(queueNameDetail.isHasPoint()){
                showSelectState(queueNameDetail.isSelect() || CameraDetail.VIEW_STATE.SELECT == queueNameDetail.getVIEWState(), childViewHolder.ivChildeSelect);
            }else {
                childViewHolder.ivChildeSelect.setImageResource(R.mipmap.os_hcm_select2_n);
            }
            childViewHolder.tvChildName.setText(TextUtils.isEmpty(queueNameDetail.getName()) ? "" : queueNameDetail.getName());
            ChildOnClickListener listener = new ChildOnClickListener(childViewHolder, queueNameDetail, cameraDetail);
            childViewHolder.rlRootView.setOnClickListener(listener);
            rootView.addView(itemView);
        }
    }


    /**
     * Binds one camera row and stamps its current adapter position and select icon onto the item.
     * Later async callbacks and the child rows depend on these values.
     */
    private void updateView(CameraViewHolder holder, int position) {
        // Guards a bind arriving after the list was emptied.
        if (mCameraDetailList.isEmpty()) {
            return;
        }
        CameraDetail cameraDetail = mCameraDetailList.get(position);
        cameraDetail.setCurPosition(position);
        cameraDetail.setImageView(holder.cameraSelectImage);
        //获取camera对象
        OSVCameraEntity cameraEntity = cameraDetail.getDOCamera();
        holder.nameText.setText(TextUtils.isEmpty(cameraEntity.getName()) ? "" : cameraEntity.getName());
        //所属区域
        OSBAreaEntity areaEntity = cameraEntity.getParentArea();
        if (areaEntity != null && !TextUtils.isEmpty(areaEntity.getName())) {
            holder.areaText.setText(areaEntity.getName());
        } else {
            holder.areaText.setText("");
        }
        //图片选中状态
        showSelectState(cameraDetail.isSelect() && CameraDetail.VIEW_STATE.NORMAL ==  cameraDetail.getVIEWState() || CameraDetail.VIEW_STATE.SELECT == cameraDetail.getVIEWState(), holder.cameraSelectImage);
        if (cameraDetail.isEnable()){
            holder.cameraSelectImage.setEnabled(true);
            holder.rlCamera.setEnabled(true);
        }else{
            holder.cameraSelectImage.setImageResource(R.mipmap.os_hcm_select2_n);
            holder.cameraSelectImage.setEnabled(false);
            holder.rlCamera.setEnabled(false);
        }

        //展开状态
        if (cameraDetail.isInto()) {
            holder.intoImage.setImageResource(R.mipmap.os_hcm_reports_camera_into2);
            holder.llQueueName.setVisibility(View.VISIBLE);
        } else {
            holder.intoImage.setImageResource(R.mipmap.os_hcm_reports_camera_into);
            holder.llQueueName.setVisibility(View.GONE);
        }
        //队列为空时一级不可选
        if(cameraDetail.getQueueNameDetailList() != null){
            if (cameraDetail.getQueueNameDetailList().isEmpty()) {
                holder.cameraSelectImage.setImageResource(R.mipmap.os_hcm_select2_n);
            }
        }

        MyOnClickListener listener = new MyOnClickListener(holder, cameraDetail);
        holder.cameraSelectImage.setOnClickListener(listener);
        holder.rlCamera.setOnClickListener(listener);
        // Only template types 2 and 3 have a second level. Other types hide the expand arrow and
        // never build child rows.
        if (cameraDetail.getBiTemplateType() == 2
                || cameraDetail.getBiTemplateType() == 3) {
            holder.intoImage.setVisibility(View.VISIBLE);
            addChildView(holder.llQueueName,cameraDetail);
        } else {
            holder.intoImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs after names load. It builds and expands the children, and forwards the selection only
     * when the icon started the request.
     */
    private void addViewAndShow(CameraDetail cameraDetail, CameraViewHolder holder) {
        addChildView(holder.llQueueName, cameraDetail);
        holder.llQueueName.setVisibility(View.VISIBLE);
        cameraDetail.setInto(true);
        holder.intoImage.setImageResource(R.mipmap.os_hcm_reports_camera_into2);
        // Assumes a listener was set. The icon path checks for this before the request is sent.
        if (!isRlCamera) {
            mOnCameraListAdapterListener.onChangesInQuantity(cameraDetail);
        }
    }

    /**
     * 请求队列名称
     */
    private void requestNames(CameraDetail cameraDetail, CameraViewHolder holder) {
        // Failures while showing the loading indicator are swallowed, so the request is always
        // sent.
        try {
            mCameraSiteViewModule.showLoading();
        } catch (Exception e) {
        }
        // Async fetch. The holder is captured now and may be rebound to another row before the
        // callback runs.
        new ActionTask(new BiQueueNameInterAction(cameraDetail.getDOCamera(), cameraDetail.getBiTemplateType(), new MyOnQueueNamesListener(cameraDetail, holder))).execute();
    }

    /**
     * 显示错误消息
     */
    private void showErrorToast(XCError error) {
        String desc = ErrorMessages.describe(error);
        ToastUtil.showToast(mContext, desc, Toast.LENGTH_SHORT);
    }

    /**
     * 视图控件绑定类
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {
        ImageView cameraSelectImage;
        RelativeLayout rlCamera;
        ImageView intoImage;
        TextView nameText;
        TextView areaText;
        LinearLayout llQueueName;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraSelectImage = (ImageView) itemView.findViewById(R.id.camera_select_image_view);
            intoImage = (ImageView) itemView.findViewById(R.id.camera_into_image_view);
            nameText = (TextView) itemView.findViewById(R.id.camera_site_name);
            areaText = (TextView) itemView.findViewById(R.id.camera_site_area);
            llQueueName = (LinearLayout) itemView.findViewById(R.id.queue_name_linear_layout);
            rlCamera = (RelativeLayout) itemView.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }

    /**
     * 二级视图绑定类
     */
    public class ChildViewHolder {
        ImageView ivChildeSelect;
        TextView tvChildName;
        RelativeLayout rlRootView;

        public ChildViewHolder(View view) {
            ivChildeSelect = (ImageView) view.findViewById(R.id.queue_select_image_view);
            tvChildName = (TextView) view.findViewById(R.id.queue_name);
            rlRootView = (RelativeLayout) view.findViewById(R.id.queue_parent_relative);
        }
    }

    class MyOnClickListener implements View.OnClickListener {
        CameraViewHolder holder;
        CameraDetail mCameraDetail;

        public MyOnClickListener(CameraViewHolder holder, CameraDetail cameraDetail) {
            this.holder = holder;
            this.mCameraDetail = cameraDetail;
        }

        @Override
        public void onClick(View v) {
            // Icon tap means select, row tap means expand or collapse. Both share this listener.
            if (v == holder.cameraSelectImage) {
                if (mOnCameraListAdapterListener == null) {
                    return;
                }
                //判断业务类型
                if (mCameraDetail.getBiTemplateType() == 2
                        || mCameraDetail.getBiTemplateType() == 3) {
                    // Names are unknown, so they are fetched first, and selection is forwarded
                    // after they load.
                    if (mCameraDetail.getQueueNameDetailList() == null) {
                        // This value must be set before the request so the callback knows to
                        // forward the selection.
                        isRlCamera = false;
                        requestNames(mCameraDetail, holder);
                    } else if (!mCameraDetail.getQueueNameDetailList().isEmpty()) {
                        //队列名名为空不允许勾选
                        mOnCameraListAdapterListener.onChangesInQuantity(mCameraDetail);
                        holder.llQueueName.setVisibility(View.VISIBLE);
                        mCameraDetail.setInto(true);
                        holder.intoImage.setImageResource(R.mipmap.os_hcm_reports_camera_into2);
                    }
                } else {
                    mOnCameraListAdapterListener.onChangesInQuantity(mCameraDetail);
                }
            } else if (v == holder.rlCamera) {
                if (mCameraDetail.getBiTemplateType() == 2
                        || mCameraDetail.getBiTemplateType() == 3) {
                    // A visible list collapses and returns. Only a hidden list goes on to expand.
                    if (holder.llQueueName.getVisibility() != View.GONE) {
                        holder.llQueueName.setVisibility(View.GONE);
                        mCameraDetail.setInto(false);
                        holder.intoImage.setImageResource(R.mipmap.os_hcm_reports_camera_into);
                        return;
                    }
                    //进行展开操作，先判断数据缓存是否为空
                    if (mCameraDetail.getQueueNameDetailList() == null) {
                        isRlCamera = true;
                        requestNames(mCameraDetail, holder);

                    } else if (!mCameraDetail.getQueueNameDetailList().isEmpty()) {
                        holder.llQueueName.setVisibility(View.VISIBLE);
                        mCameraDetail.setInto(true);
                        holder.intoImage.setImageResource(R.mipmap.os_hcm_reports_camera_into2);
                    }
                } else {
                    mOnCameraListAdapterListener.onChangesInQuantity(mCameraDetail);
                }
            }
        }
    }

    /**
     * Handles loaded names for type 2 (person queues) or type 3 (thermometry presets). Other types
     * are ignored.
     */
    class MyOnQueueNamesListener implements BiQueueNameInterAction.OnQueueNamesListener {
        CameraDetail cameraDetail;
        CameraViewHolder holder;

        public MyOnQueueNamesListener(CameraDetail cameraDetail, CameraViewHolder holder) {
            this.cameraDetail = cameraDetail;
            this.holder = holder;

        }

        @Override
        public void onQueueNames(Object data, XCError error) {
            try {
                // Dismissal failures are swallowed so that the result is still processed.
                mCameraSiteViewModule.dismissLoading();
            } catch (Exception e) {

            }

            if (cameraDetail.getBiTemplateType() == 2) {
                // Success is signalled by an error equal to emptyError. Any other error is shown
                // as a toast and the list stays null, so the next tap retries.
                if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    List<OSVPersonQueueEntity> dataList = (List<OSVPersonQueueEntity>) data;
                    // A fresh empty list marks the names as loaded even if none came back. This
                    // stops further requests and makes the camera unselectable.
                    cameraDetail.setQueueNameDetailList(new ArrayList<>());
                    if (dataList != null && !dataList.isEmpty()){
                        for (OSVPersonQueueEntity osvPersonQueueEntity : dataList) {
                            if (osvPersonQueueEntity != null) {
                                QueueNameDetail queueNameDetail = new QueueNameDetail();
                                queueNameDetail.setDOPersonQueue(osvPersonQueueEntity);
                                queueNameDetail.setName(osvPersonQueueEntity.getName());
                                cameraDetail.getQueueNameDetailList().add(queueNameDetail);
                            }
                        }
                        addViewAndShow(cameraDetail, holder);
                    }else{
                        // No names came back, so the icon is set to the plain unselected one.
                        cameraDetail.getImageView().setImageResource(R.mipmap.os_hcm_select2_n);
                    }
                } else {
                    showErrorToast(error);
                }
            } else if (cameraDetail.getBiTemplateType() == 3) {
                if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    List<OSVThermometryPresetEnity> dataList = (List<OSVThermometryPresetEnity>) data;
                    cameraDetail.setQueueNameDetailList(new ArrayList<>());
                    if(dataList != null && !dataList.isEmpty()){
                        for (OSVThermometryPresetEnity osvThermometryPresetEnity : dataList) {
                            if (osvThermometryPresetEnity != null) {
                                QueueNameDetail queueNameDetail = new QueueNameDetail();
                                queueNameDetail.setDOThermometryPreset(osvThermometryPresetEnity);
                                queueNameDetail.setName(osvThermometryPresetEnity.getName());
                                // Only presets carry a point count. Child rows check isHasPoint,
                                // which may depend on it.
                                queueNameDetail.setPointCount(osvThermometryPresetEnity.getPointCount());
                                cameraDetail.getQueueNameDetailList().add(queueNameDetail);
                            }
                        }
                        addViewAndShow(cameraDetail, holder);
                    }else{
                        cameraDetail.getImageView().setImageResource(R.mipmap.os_hcm_select2_n);
                    }
                } else {
                    showErrorToast(error);
                }
            }
        }
    }

    class ChildOnClickListener implements View.OnClickListener {
        private CameraDetail cameraDetail;
        private ChildViewHolder mChildViewHolder;
        private QueueNameDetail mQueueNameDetail;

        public ChildOnClickListener(ChildViewHolder childViewHolder, QueueNameDetail queueNameDetail, CameraDetail cameraDetail) {
            this.mChildViewHolder = childViewHolder;
            this.mQueueNameDetail = queueNameDetail;
            this.cameraDetail = cameraDetail;
        }

        @Override
        public void onClick(View v) {
            if (v == mChildViewHolder.rlRootView) {
                //二级点击监听
                if(mOnCameraListAdapterListener != null){
                    // A child without a point is refused with a toast and is never passed to the
                    // listener.
                    if(mQueueNameDetail.isHasPoint()){
                        mOnCameraListAdapterListener.onChildViewClickListener(mQueueNameDetail,cameraDetail);
                    }else{
                        ToastUtil.showToast(mContext,mContext.getApplicationContext().getResources().getString(R.string.os_hcm_PresetNotPoint),Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    /**
     * Callbacks to the host: a camera's selection should toggle, or a child row was tapped.
     */
    public interface OnCameraListAdapterListener {
        void onChangesInQuantity(CameraDetail cameraDetail);
        void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail);
    }
}
