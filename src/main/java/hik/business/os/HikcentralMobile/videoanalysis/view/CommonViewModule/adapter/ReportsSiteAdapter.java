package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Site picker that marks the current site and forwards clicks only for sites that report a
 * version.
 */
public class ReportsSiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AreaNode> mData = new ArrayList<>();

    private AreaNode mCurSite;

    private Context mContext;

    private OnItemClickListener mListener;

    public ReportsSiteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SiteViewHolder mHolder = (SiteViewHolder) holder;

        final AreaNode site = mData.get(position);

        mHolder.mNameTextView.setText(site.getName());
        // Matched by reference, so an equal but separate AreaNode is not shown as current.
        mHolder.mNameTextView.setSelected(site == mCurSite);
        if (site == mCurSite) {
            mHolder.mMarkImage.setVisibility(View.VISIBLE);
        } else {
            mHolder.mMarkImage.setVisibility(View.INVISIBLE);
        }

        mHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (((OSBSiteEntity) site).getVersion() != null && VersionUtils.isVersionNewer(((OSBSiteEntity) site).getVersion(), "V1.3.0.0")) {
                        mListener.onItemClick(site);
                    } else {
                        Toast.makeText(mContext, R.string.os_hcm_UnsupportTip, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params in the item's root layout are not
        // applied.
        View view = View.inflate(mContext, R.layout.os_hchd_item_list_site, null);
        return new SiteViewHolder(view);
    }

    public void setCurSite(AreaNode curSite) {
        mCurSite = curSite;
        notifyDataSetChanged();
    }

    /**
     * Copies the list; a null list throws at addAll.
     */
    public void setData(List<AreaNode> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AreaNode site);
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mContainer;

        TextView mNameTextView;

        ImageView mMarkImage;

        SiteViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.site_item_layout);
            mNameTextView = itemView.findViewById(R.id.site_name_text);
            mMarkImage = itemView.findViewById(R.id.site_selected_image);
        }

    }

}
