package hik.business.hi.portal.media.view.tab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same spacing on all four sides, so the gap between two neighbouring items
 * is twice the spacing.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(Context context, int spacingRes) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
