package hik.business.os.HikcentralMobile.me.flurryAnalyze;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per event in a module, showing its description and its count looked up by event key.
 */
public class FlurryFunctionAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FlurryAnalysisEnum> items;
    private HashMap<String, Integer> counts;

    public FlurryFunctionAdapter(Context context, ArrayList<FlurryAnalysisEnum> list, HashMap<String, Integer> counts) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = list;
        this.counts = counts;
    }

    public void updateData(ArrayList<FlurryAnalysisEnum> list, HashMap<String, Integer> counts) {
        items = list;
        this.counts = counts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FunctionViewHolder functionHolder = (FunctionViewHolder) holder;
        // The arrow shown on module rows is hidden here, because these rows open nothing.
        functionHolder.rightImage.setVisibility(View.GONE);
        functionHolder.nameText.setText(items.get(position).getDes());
        // Events with an empty key or no entry in the map show an empty count text.
        if (!TextUtils.isEmpty(items.get(position).getKey()) && counts.get(items.get(position).getKey()) != null) {
            functionHolder.countText.setText("" + counts.get(items.get(position).getKey()));

        } else {
            functionHolder.countText.setText("");
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.oc_hcm_flurry_analysis_module_show, viewGroup, false);
        return new FunctionViewHolder(view);
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView countText;
        ImageView rightImage;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.module_name);
            countText = (TextView) itemView.findViewById(R.id.click_count);
            rightImage = (ImageView) itemView.findViewById(R.id.right_image);
        }
    }


}
