/*
 * Keeps two lists and maps them onto one run of adapter positions: shown menus at 0 to n-1, the
 * divider at n, and hidden menus after it. Taps in edit mode move a menu between the lists. The
 * touch listener on shown rows starts a drag through dragListener. moveItem, driven by the drag
 * callback, reorders the shown list. Callers read the result back through the copying getters.
 */
package hik.business.hi.portal.menu.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.menu.model.MenuItem;
import hik.common.hi.framework.module.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The grid of the "More" page: the shown menus, a full-width row, then the hidden menus. In edit
 * mode a menu moves between the two parts by a tap, and the shown ones are reordered by dragging.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    /**
     * MenuItemTouchCallback compares view types against 0 directly, so shown menus must keep the
     * value 0.
     */
    private static final int TYPE_VISIBLE = 0;
    private static final int TYPE_HIDDEN = 1;
    /** the row between the shown and the hidden menus */
    private static final int TYPE_DIVIDER = 2;

    public interface MenuAdapterDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    private final int columns;
    /**
     * The adapter owns both lists; setMenus copies into them, so edits here never touch the
     * caller's lists.
     */
    private final List<MenuItem> visibleMenus = new ArrayList<>();
    private final List<MenuItem> hiddenMenus = new ArrayList<>();
    private MenuAdapterDragListener dragListener;
    private boolean editing;

    public MenuAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setDragListener(MenuAdapterDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Does a full rebind, since both sections and the divider's position may change.
     */
    public void setMenus(List<MenuItem> visible, List<MenuItem> hidden) {
        visibleMenus.clear();
        visibleMenus.addAll(visible);
        hiddenMenus.clear();
        hiddenMenus.addAll(hidden);
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    /**
     * True when no menu is shown, even if hidden menus exist.
     */
    public boolean isEmpty() {
        return visibleMenus.isEmpty();
    }

    /**
     * Returns copies, so callers can keep or change them without affecting the adapter's state.
     */
    public List<MenuItem> getVisibleMenus() {
        return new ArrayList<>(visibleMenus);
    }

    public List<MenuItem> getHiddenMenus() {
        return new ArrayList<>(hiddenMenus);
    }

    /**
     * Moves a shown menu; positions outside the shown part are refused.
     */
    public boolean moveItem(int from, int to) {
        // Shown menus come first, so an index below visibleMenus.size() is both an adapter
        // position and a list index. For example, with 4 shown menus a drag onto position 4 (the
        // divider) returns false and the item stays put.
        if (from >= visibleMenus.size() || to >= visibleMenus.size()) {
            return false;
        }
        // Removing and then inserting at the target shifts the items in between by one, the same
        // shift notifyItemMoved reports. For example, moving from 0 to 2 turns [a, b, c] into [b,
        // c, a].
        visibleMenus.add(to, visibleMenus.remove(from));
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 shown and 2 hidden menus, positions 0 to 2 are shown menus, 3 is the
        // divider, and 4 and 5 are hidden menus.
        if (position < visibleMenus.size()) {
            return TYPE_VISIBLE;
        }
        return position == visibleMenus.size() ? TYPE_DIVIDER : TYPE_HIDDEN;
    }

    @Override
    public int getItemCount() {
        // The +1 is the divider row, which is present even when both lists are empty.
        return visibleMenus.size() + 1 + hiddenMenus.size();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row type uses the same plain TextView; the differences between types are applied
        // in onBindViewHolder.
        TextView view = new TextView(context);
        int padding = (int) context.getResources().getDimension(R.dimen.common_layout_margin_16dp);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(android.view.Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DIVIDER) {
            // The divider shows the edit label only in edit mode. It also clears the icon and
            // listeners that a recycled menu row may still carry.
            holder.text.setText(editing ? context.getString(R.string.hi_portal_kEdit) : "");
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnTouchListener(null);
            return;
        }
        // A hidden row's index subtracts the shown count and the divider, e.g. position 5 with 3
        // shown menus is hiddenMenus[1].
        final MenuItem item = type == TYPE_VISIBLE ? visibleMenus.get(position)
                : hiddenMenus.get(position - visibleMenus.size() - 1);
        // The key doubles as the name of a string resource; if no such string exists, the raw key
        // is shown.
        int titleId = ResourceUtil.getStringId(context, item.key);
        holder.text.setText(titleId > 0 ? context.getString(titleId) : item.key);
        // A missing image name or drawable leaves the row without an icon instead of failing.
        int imageId = item.image == null ? 0 : ResourceUtil.getDrawableId(context, item.image);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, imageId > 0 ? imageId : 0, 0, 0);
        // Alpha is set on every bind because holders are recycled between the two sections.
        holder.itemView.setAlpha(type == TYPE_HIDDEN ? 0.5f : 1f);
        // item is captured at bind time, and MenuItem does not override equals, so remove finds
        // this exact object even after a reorder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editing) {
                    return;
                }
                // A shown menu moves to the front of the hidden part; a hidden menu goes to the
                // end of the shown part.
                if (visibleMenus.remove(item)) {
                    hiddenMenus.add(0, item);
                } else if (hiddenMenus.remove(item)) {
                    visibleMenus.add(item);
                }
                notifyDataSetChanged();
            }
        });
        // Only shown rows get a touch listener; the null clears a listener left by an earlier bind
        // of this holder as a shown row.
        holder.itemView.setOnTouchListener(type != TYPE_VISIBLE ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag starts on touch-down instead of a long press, matching the touch
                // callback, which turns long-press drag off. Returning false lets the view still
                // handle the touch, so clicks keep working.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && editing && dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    /**
     * The row view is the TextView itself; the holder just keeps a typed reference to it.
     */
    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MenuHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
