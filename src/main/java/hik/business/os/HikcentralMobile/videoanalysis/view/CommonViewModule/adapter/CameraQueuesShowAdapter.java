package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.CameraSitesDelectObservable;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class Function:视频资源展示适配器
 */
public class CameraQueuesShowAdapter extends BaseAdapter {
    private List<QueueNameDetail> mQueueNameDetailList;
    private LayoutInflater mInflater;
    private Context mContext;
    private Map<OSBSiteEntity, SiteCamera> mSiteCameraMap;

    /**
     * Lists selected queue or preset entries with site and camera labels. A null list becomes
     * empty, but the map is kept as given.
     */
    public CameraQueuesShowAdapter(Context context, List<QueueNameDetail> queueNameDetailList, Map<OSBSiteEntity, SiteCamera> siteCameraMap) {
        this.mContext = context;
        this.mQueueNameDetailList = queueNameDetailList == null ? new ArrayList<QueueNameDetail>() : queueNameDetailList;
        this.mSiteCameraMap = siteCameraMap;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mQueueNameDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQueueNameDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View root, ViewGroup parent) {
        // A fresh view is inflated every time and the recycled view is ignored, so no old listener
        // or text carries over.
        View itemView = mInflater.inflate(R.layout.os_hcm_item_list_camera_site_show, parent, false);
        CameraShowViewHolder holder = new CameraShowViewHolder(itemView);
        itemView.setTag(holder);
        update(holder, position);
        return itemView;
    }

    /**
     * 视图控件绑定类
     */
    private class CameraShowViewHolder {
        TextView tvName;
        TextView tvArea;
        LinearLayout llDelect;

        public CameraShowViewHolder(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.camera_site_name);
            tvArea = (TextView) itemView.findViewById(R.id.camera_site_area);
            llDelect = (LinearLayout) itemView.findViewById(R.id.camera_site_delete_layout);
        }
    }

    /**
     * 更新页面数据
     */
    private void update(CameraShowViewHolder holder, int position) {
        if (mQueueNameDetailList.isEmpty()) {
            return;
        }
        QueueNameDetail queueNameDetail = mQueueNameDetailList.get(position);
        OSBSiteEntity osbSiteEntity = queueNameDetail.getDOSite();
        // The camera is found through the site map and the stored father position. The map must
        // hold this site and the position must still index that site's camera list, or this
        // throws.
        SiteCamera siteCamera = mSiteCameraMap.get(osbSiteEntity);
        int fatherPos = queueNameDetail.getFatherPosition();
        CameraDetail cameraDetail = siteCamera.getCameraDetailList().get(fatherPos);
        OSVCameraEntity cameraEntity = cameraDetail.getDOCamera();
        holder.tvName.setText(TextUtils.isEmpty(queueNameDetail.getName()) ? "" : queueNameDetail.getName());
        //所属区域
        OSBAreaEntity areaEntity = cameraEntity.getParentArea();
        if (areaEntity != null && !TextUtils.isEmpty(areaEntity.getName()) && !TextUtils.isEmpty(cameraEntity.getName())) {
            // The label reads "area < camera", for example "Lobby < Cam1". It is blank unless both
            // names are present.
            holder.tvArea.setText(areaEntity.getName() + " < " + cameraEntity.getName());

        } else {
            holder.tvArea.setText("");
        }
        holder.llDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除对应数据，并通知视图更新
                mQueueNameDetailList.remove(position);
                notifyDataSetChanged();
                CameraSitesDelectObservable.getInstance().notifySiteChange(queueNameDetail);
            }
        });
    }

    /**
     * 传入列表数据通知视图更新
     */
    public void setNotifyDataSetChanged(List<QueueNameDetail> queueNameDetailList, Map<OSBSiteEntity, SiteCamera> siteCameraMap) {
        this.mSiteCameraMap = siteCameraMap;
        this.mQueueNameDetailList = queueNameDetailList;
        notifyDataSetChanged();
    }
}
