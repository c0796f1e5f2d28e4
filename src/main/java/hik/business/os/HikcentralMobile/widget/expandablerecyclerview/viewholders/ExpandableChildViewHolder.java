/*
 * Base holder for child rows: the whole row is clickable, and each click reports the row's current
 * adapter position to the last listener set.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 子项行: 点击交给childClickListener
 */
public abstract class ExpandableChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnChildClickListener {
        void onChildClick(int flatPos);
    }

    protected OnChildClickListener childClickListener;

    public ExpandableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set the click is dropped; the position is passed on as given, even when
        // it is RecyclerView.NO_POSITION.
        if (childClickListener != null) {
            childClickListener.onChildClick(getAdapterPosition());
        }
    }
}
