/*
 * Connects ItemTouchHelper to MenuAdapter: only shown menus can be dragged, only in edit mode, in
 * any direction, and swiping is off.
 */
package hik.business.hi.portal.widget.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.menu.view.MenuAdapter;

/**
 * Lets the shown menus of the "More" page be dragged to a new place in edit mode.
 */
public class MenuItemTouchCallback extends ItemTouchHelper.Callback {

    private final MenuAdapter adapter;

    public MenuItemTouchCallback(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 0 is MenuAdapter's view type for shown menus, so the divider and hidden menus get no
        // flags and cannot be picked up.
        if (!adapter.isEditing() || adapter.getItemViewType(viewHolder.getAdapterPosition()) != 0) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Passing on the adapter's answer means a drag over the divider or the hidden part is
        // refused, and the item stays among the shown menus.
        return adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Long press is off because MenuAdapter starts the drag itself on touch-down in edit mode.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
