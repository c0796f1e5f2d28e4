package hik.business.os.HikcentralMobile.me.flurryAnalyze;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryEventCounter;

import java.util.ArrayList;

/**
 * One row per function module, showing its name and the total event count.
 */
public class FlurryModuleAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FlurryAnalysisEnum.FUNCTION_MODULE> modules;

    public FlurryModuleAdapter(Context context, ArrayList<FlurryAnalysisEnum.FUNCTION_MODULE> modules) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.modules = modules;
    }

    public void setModules(ArrayList<FlurryAnalysisEnum.FUNCTION_MODULE> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list from the constructor or from setModules.
        return modules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ModuleViewHolder moduleHolder = (ModuleViewHolder) holder;
        moduleHolder.nameText.setText(modules.get(position).getmValue());

        // The total is read from the counter at bind time, so it is only refreshed when the list
        // is rebound, for example after setModules.
        int count = FlurryEventCounter.getInstance().getTotalCount(modules.get(position));
        // Concatenating with an empty string turns the int into text, so setText takes it as text
        // and not as a resource id.
        moduleHolder.countText.setText("" + count);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FlurryAnalyzeSingleModuleActivity.class);
                // The chosen module must be stored under this key before the activity starts,
                // because FlurryAnalyzeSingleModuleActivity reads it back under the same key. The
                // position captured here is the bind-time one, which stays valid because any data
                // change triggers a full rebind.
                SharedDataStore.getInstance().put("flurry_function_module", modules.get(position));
                context.startActivity(intent);

            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.oc_hcm_flurry_analysis_module_show, viewGroup, false);
        return new ModuleViewHolder(view);
    }

    class ModuleViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView countText;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.module_name);
            countText = (TextView) itemView.findViewById(R.id.click_count);

        }
    }
}
