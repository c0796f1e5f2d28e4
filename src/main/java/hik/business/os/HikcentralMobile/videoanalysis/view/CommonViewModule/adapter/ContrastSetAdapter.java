package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoanalysis.entity.ContrastException;
import hik.business.os.HikcentralMobile.videoanalysis.entity.ContrastPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a single-choice list whose rows are either ContrastPoint or ContrastException items; the
 * type string given at construction decides which cast every row uses.
 */
public class ContrastSetAdapter extends BaseAdapter {
    private List<Object> mContrastList;
    private Context mContext;
    private LayoutInflater mInflater;
    public static String POINT = "point";
    public static String EXCEPTION = "exception";
    private int mViewType;


    public ContrastSetAdapter(Context context, List<Object> list, String type) {
        this.mContrastList = list;
        // A null list is replaced with an empty one so getCount and getView never see null.
        if (mContrastList == null) {
            mContrastList = new ArrayList<>();
        }
        mInflater = LayoutInflater.from(context);
        // Only POINT selects view type 0; any other string leaves mViewType at 0 unless it equals
        // EXCEPTION, so an unknown type renders as points. A null type throws here.
        if (type.equals(POINT)) {
            mViewType = 0;
        } else if (type.equals(EXCEPTION)) {
            mViewType = 1;
        }
    }

    @Override
    public int getCount() {
        return mContrastList.size();
    }

    @Override
    public Object getItem(int i) {
        return mContrastList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ContrastViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.os_hcm_contrast_list_item, viewGroup, false);
            mViewHolder = new ContrastViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ContrastViewHolder) convertView.getTag();
        }
        // Every item must match the constructor's type, or the cast throws ClassCastException; a
        // row counts as selected only when check equals 1.
        if (mViewType == 0) {
            LogUtil.log("getView " + i, "----ContrastPoint-------" + ((ContrastPoint) getItem(i)).check + "---" + ((ContrastPoint) getItem(i)).name);
            // Root and text selection are set on every bind because recycled rows keep the
            // previous item's state.
            mViewHolder.mRootView.setSelected(((ContrastPoint) getItem(i)).check == 1);
            mViewHolder.mContrastTxt.setSelected(((ContrastPoint) getItem(i)).check == 1);
            mViewHolder.mContrastTxt.setText(((ContrastPoint) getItem(i)).name);
        } else {
            LogUtil.log("getView " + i, "---ContrastException--------" + ((ContrastException) getItem(i)).check + "---" + ((ContrastException) getItem(i)).name);
            mViewHolder.mRootView.setSelected(((ContrastException) getItem(i)).check == 1);
            mViewHolder.mContrastTxt.setSelected(((ContrastException) getItem(i)).check == 1);
            mViewHolder.mContrastTxt.setText(((ContrastException) getItem(i)).name);
        }


        mViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }

    public void setCheckeData(Object item) {

    }

    /**
     * 设置数据
     */
    public void setData(List<Object> list) {
        // The old list is cleared before being replaced unless the same list is passed again, so
        // a different list the caller still holds is emptied too. Passing null here makes getCount throw.
        if (mContrastList != list) {
            mContrastList.clear();
        }
        mContrastList = list;
        notifyDataSetChanged();
    }

    private class ContrastViewHolder {

        LinearLayout mRootView;
        TextView mContrastTxt;

        public ContrastViewHolder(View home_root_root) {
            mRootView = home_root_root.findViewById(R.id.contarst_item);
            mContrastTxt = home_root_root.findViewById(R.id.contrast_txt);

        }
    }
}
