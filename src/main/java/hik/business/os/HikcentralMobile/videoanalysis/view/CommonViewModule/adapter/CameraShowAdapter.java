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
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Function:视频资源展示适配器
 */
public class CameraShowAdapter extends BaseAdapter {
    private List<CameraDetail> mCameraDetailList;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Lists selected cameras, each with a delete action. A null list is replaced by an empty one.
     */
    public CameraShowAdapter(Context context, List<CameraDetail> cameraDetailList) {
        this.mContext = context;
        this.mCameraDetailList = cameraDetailList == null ? new ArrayList<CameraDetail>() : cameraDetailList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCameraDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCameraDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View root, ViewGroup parent) {
        // Inflates a fresh row on every call instead of reusing, so the captured position and
        // listener always match this row.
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
        // Guards binding after the list was emptied.
        if (mCameraDetailList.isEmpty()) {
            return;
        }
        CameraDetail cameraDetail = mCameraDetailList.get(position);
        OSVCameraEntity cameraEntity = cameraDetail.getDOCamera();
        holder.tvName.setText(TextUtils.isEmpty(cameraEntity.getName()) ? "" : cameraEntity.getName());
        //所属区域
        OSBAreaEntity areaEntity = cameraEntity.getParentArea();
        if (areaEntity != null && !TextUtils.isEmpty(areaEntity.getName())) {
            holder.tvArea.setText(areaEntity.getName());

        } else {
            holder.tvArea.setText("");
        }
        holder.llDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除对应数据，并通知视图更新
                mCameraDetailList.remove(position);
                notifyDataSetChanged();
                CameraSitesDelectObservable.getInstance().notifySiteChange(cameraDetail);
            }
        });
    }

    /**
     * 传入列表数据通知视图更新
     */
    public void setNotifyDataSetChanged(List<CameraDetail> cameraDetailList) {
        // A null list is stored as is here, and getCount would then throw.
        this.mCameraDetailList = cameraDetailList;
        notifyDataSetChanged();
    }

}
