package hik.business.os.HikcentralMobile.view.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @description: 收藏资源中资源列表间隔装饰器<br>
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Only the left offset is set: even adapter positions get the spacing and odd ones none,
     * matching a two-column grid where only the first column is indented.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                RecyclerView.State state) {
        outRect.left = spacing;
        if (parent.getChildAdapterPosition(view) % 2 != 0) {
            outRect.left = 0;
        }
    }
}
