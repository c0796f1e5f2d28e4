package hik.business.os.HikcentralMobile.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 视图列表适配器<br>
 */
public class ViewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter for the list of views; each row shows the view name and its item count.
     */
    private List<IUIView> views = new ArrayList<>();
    private Context context;
    private int screenWidth;
    private ViewClickListener listener;
    private int viewType;

    public void setItemClickListener(ViewClickListener listener) {
        this.listener = listener;
    }

    public ViewListAdapter(Context context, int viewType) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.viewType = viewType;
    }

    public void setViews(List<IUIView> views) {
        this.views.clear();
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return views.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewItemHolder viewHolder = (ViewItemHolder) holder;
        final IUIView view = views.get(position);
        // For any non-zero viewType each row is resized to the screen width minus 10dp and half of
        // 50dp; with viewType 0 the row keeps its layout width.
        if (viewType != 0) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth
                    - (int) context.getResources().getDimension(R.dimen.os_hcm_layout_margin_10dp)
                    - (int) context.getResources().getDimension(R.dimen.os_hcm_layout_height_50dp) / 2,
                    (int) context.getResources().getDimension(R.dimen.view_item_height));
            viewHolder.itemLayout.setLayoutParams(params);
        }
        if (view != null) {
            viewHolder.nameText.setText(view.getViewName());
            viewHolder.itemLayout.setTag(view);
            // The count is the number of items in the view and is shown after the logical resource
            // label.
            int num = views.get(position).getViewItemList().size();
            viewHolder.channelText.setText(context.getResources().getString(R.string.os_hcm_LogicalResource) + " : " + num);
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null view or missing listener makes the click do nothing, so it is neither
                // logged nor forwarded.
                if (view != null && listener != null) {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.VIEW_VIEWCELL);
                    listener.onViewClick(view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_view_item, parent, false);
        return new ViewItemHolder(view);
    }

    public static class ViewItemHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView channelText;
        LinearLayout itemLayout;

        ViewItemHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.view_name);
            channelText = (TextView) itemView.findViewById(R.id.view_channel);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.resource_view_item);
        }
    }

    public interface ViewClickListener {
        void onViewClick(IUIView view);
    }
}
