package hik.business.os.HikcentralMobile.video.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;

    public SpacingItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    /**
     * Every item gets the same spacing on all four sides, so two adjacent items are separated by
     * twice the space value.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = outRect.left = horizontalSpace;
        outRect.bottom = outRect.top = verticalSpace;
    }
}
