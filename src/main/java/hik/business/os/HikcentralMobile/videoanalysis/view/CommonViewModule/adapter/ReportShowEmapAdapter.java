package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.EmapSitesDelectObservable;

import java.util.ArrayList;

/**
 * Shows one row per (area, map) pair, flattened from the area-to-maps list; a delete tap removes
 * the row and notifies observers.
 */
public class ReportShowEmapAdapter extends BaseAdapter {
    private ArrayList<Pair<AreaNode, LocationInfo>> mSiteEmaps = new ArrayList<>();
    private Context mContext;
    private ArrayList<Pair<AreaNode, ArrayList<LocationInfo>>> mDetailList;
    private LayoutInflater mInflater;

    public ReportShowEmapAdapter(Context context, ArrayList<Pair<AreaNode, ArrayList<LocationInfo>>> emapDetailList) {
        this.mContext = context;
        // A null input gives an empty adapter; otherwise every map is paired with its area, and a
        // null map list inside a pair throws.
        if (emapDetailList == null) {
            mDetailList = new ArrayList<>();
        } else {
            mDetailList = new ArrayList<>();
            mDetailList.addAll(emapDetailList);
            for (Pair<AreaNode, ArrayList<LocationInfo>> pair : mDetailList) {
                for (LocationInfo locationInfo : pair.second) {
                    mSiteEmaps.add(Pair.create(pair.first, locationInfo));
                }
            }
        }
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * An empty list returns early; a pair with no area leaves the area text as inflated.
     */
    private void update(CameraShowViewHolder viewHolder, final int position) {
        if (mSiteEmaps.isEmpty()) {
            return;
        }
        viewHolder.tvName.setText(mSiteEmaps.get(position).second.getName());
        if (mSiteEmaps.get(position).first != null) {
            viewHolder.tvArea.setText(mSiteEmaps.get(position).first.getName());
        }
        viewHolder.llDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Observers get the pair before it is removed. Removing by the captured position
                // relies on the redraw rebinding every row with fresh positions.
                EmapSitesDelectObservable.getInstance().notifySiteChange(mSiteEmaps.get(position));
                mSiteEmaps.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return mSiteEmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return mSiteEmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time; recycled views are not reused
        convertView = mInflater.inflate(R.layout.os_hcm_item_list_camera_site_show, parent, false);
        CameraShowViewHolder mViewHolder = new CameraShowViewHolder(convertView);
        convertView.setTag(mViewHolder);

        update(mViewHolder, position);
        return convertView;
    }

    /**
     * Unlike the constructor, this copies the caller's list without a null check, so a null list throws. It also
     * clears the previous list object before replacing it.
     */
    public void setNotifyDataSetChanged(ArrayList<Pair<AreaNode, ArrayList<LocationInfo>>> list) {
        mSiteEmaps.clear();
        mDetailList.clear();
        mDetailList = new ArrayList<>(list);
        for (Pair<AreaNode, ArrayList<LocationInfo>> pair : mDetailList) {
            for (LocationInfo locationInfo : pair.second) {
                mSiteEmaps.add(Pair.create(pair.first, locationInfo));
            }
        }

        notifyDataSetChanged();
    }

    private class CameraShowViewHolder {
        TextView tvName, tvArea;
        LinearLayout llDelect;

        public CameraShowViewHolder(View home_root_root) {
            tvName = home_root_root.findViewById(R.id.camera_site_name);
            tvArea = home_root_root.findViewById(R.id.camera_site_area);
            llDelect = home_root_root.findViewById(R.id.camera_site_delete_layout);
        }
    }
}
