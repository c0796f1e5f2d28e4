/*
 * Base holder for group header rows: a click on the row asks the listener to toggle the group at
 * the row's adapter position, and the listener's answer picks which of the two hooks runs.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 组标题行: 点击交给groupClickListener, 由其展开或收起本组
 */
public abstract class ExpandableGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnGroupClickListener {
        /**
         * @return 点击后本组是否为展开状态
         */
        boolean onGroupClick(int flatPos);
    }

    protected OnGroupClickListener groupClickListener;

    public ExpandableGroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (groupClickListener != null) {
            // The listener owns the state change; the holder only follows its answer, and both
            // hooks do nothing unless a subclass overrides them.
            if (groupClickListener.onGroupClick(getAdapterPosition())) {
                expand();
            } else {
                collapse();
            }
        }
    }

    /**
     * 本组展开后调用, 子类可在此更新标题样式
     */
    public void expand() {
    }

    /**
     * 本组收起后调用
     */
    public void collapse() {
    }
}
