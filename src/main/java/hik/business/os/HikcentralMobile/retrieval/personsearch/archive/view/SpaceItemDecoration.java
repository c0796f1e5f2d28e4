package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;

/**
 * Adds a 16dp top gap above items, converted to pixels once when the decoration is created.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DensityUtil.dp2px(ApplicationHolder.getApplication(), 16f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only items for which this returns more than 0 get the gap; all other items keep zero
        // offsets.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, spacing, 0, 0);
        }
    }
}
