package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.entity.BiDetail;

import java.util.List;

/**
 * Grid of analysis types; each BiDetail supplies resource ids for the icon, background colour and
 * title.
 */
public class VideoAnaylsisTypeAdapter extends BaseAdapter {
    private List<BiDetail> mBiDetailList;
    private Context mContext;
    private LayoutInflater mInflater;


    /**
     * The list is held as given and not null-checked.
     */
    public VideoAnaylsisTypeAdapter(Context context, List<BiDetail> list) {
        this.mContext = context;
        this.mBiDetailList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    private void updateView(int i, AnaylsisTypeViewHolder mViewHolder) {
        // Only guards an empty list; an out-of-range index still throws.
        if (mBiDetailList.isEmpty()) {
            return;
        }
        mViewHolder.analysistypeImage.setImageResource(mBiDetailList.get(i).getResId());
        // getColorId must be a colour resource id; it is resolved on every bind.
        mViewHolder.analysistypeView.setBackgroundColor(mContext.getApplicationContext().getResources().getColor(mBiDetailList.get(i).getColorId()));
        // The title is set by string resource id, so getTitleId must be a string resource.
        mViewHolder.analysistypeTitle.setText(mBiDetailList.get(i).getTitleId());
    }

    @Override
    public int getCount() {
        return mBiDetailList.size();
    }

    @Override
    public Object getItem(int i) {
        return mBiDetailList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AnaylsisTypeViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.os_hcm_item_grid_analysis_type, viewGroup, false);
            mViewHolder = new AnaylsisTypeViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (AnaylsisTypeViewHolder) convertView.getTag();
        }
        updateView(i, mViewHolder);
        return convertView;
    }

    private class AnaylsisTypeViewHolder {
        View rootView;
        ImageView analysistypeImage;
        TextView analysistypeTitle;
        LinearLayout analysistypeView;

        public AnaylsisTypeViewHolder(View rootView) {
            this.rootView = rootView;
            this.analysistypeImage = (ImageView) rootView.findViewById(R.id.analysistype_iv);
            this.analysistypeTitle = (TextView) rootView.findViewById(R.id.analysistype_tv);
            this.analysistypeView = (LinearLayout) rootView.findViewById(R.id.analysistype_bg);

        }
    }

}
