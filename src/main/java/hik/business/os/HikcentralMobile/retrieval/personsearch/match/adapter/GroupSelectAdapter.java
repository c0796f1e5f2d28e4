package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器 用于选择分组
 */
public class GroupSelectAdapter extends RecyclerView.Adapter<GroupSelectAdapter.GroupViewHolder> {
    private List<FacialMatchGroupControl> fmGroups;
    private LayoutInflater inflater;

    private OnGroupSelectListener listener;

    public GroupSelectAdapter(Context context, List<FacialMatchGroupControl> groups) {
        // A null list is replaced by an empty list so that getItemCount() and setItems() work
        // before any data arrives.
        this.fmGroups = groups == null ? new ArrayList<FacialMatchGroupControl>() : groups;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnGroupSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list. A null argument would make addAll throw. Passing the
     * same list the adapter already holds empties it first and so leaves it empty.
     */
    public void setItems(List<FacialMatchGroupControl> groups) {
        fmGroups.clear();
        fmGroups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * 获取列表项个数
     *
     * @return 列表项个数
     */
    @Override
    public int getItemCount() {
        return fmGroups.size();
    }

    /**
     * 绑定列表项视图
     */
    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final GroupViewHolder groupHolder = holder;
        final FacialMatchGroupControl fmGroupControls = fmGroups.get(position);
        // A null entry is shown as a single space; its selection state is still looked up through
        // PictureSelection.
        groupHolder.nameText.setText(fmGroupControls == null ? " " : fmGroupControls.getName());

        groupHolder.selectImage.setSelected(PictureSelection.getInstance().isSelected(fmGroupControls));
        groupHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is not null-checked, so setListener must be called before any item
                // can be clicked.
                listener.onGroupSelected(fmGroupControls);
            }
        });
    }

    /**
     * 创建列表项视图
     *
     * @param parent   列表项视图的父布局
     * @param viewType 列表项视图的类型
     */
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.os_hcm_item_list_person_group_select, parent, false));
    }

    /**
     * 列表项 ViewHolder
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImage;
        RelativeLayout parentLayout;
        TextView nameText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            selectImage = itemView.findViewById(R.id.select_image_view);
            nameText = itemView.findViewById(R.id.group_name_txt);
            parentLayout = itemView.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }

    public interface OnGroupSelectListener {
        void onGroupSelected(FacialMatchGroupControl fmGroup);
    }
}
