package hik.business.hi.portal.menu.view;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.LazyFragment;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.menu.model.MenuItem;
import hik.business.hi.portal.menu.presenter.MenuPresenterImpl;
import hik.business.hi.portal.menu.presenter.contract.MenuPresenter;
import hik.business.hi.portal.menu.presenter.contract.MenuView;
import hik.business.hi.portal.widget.drag.MenuItemTouchCallback;
import hik.business.hi.portal.widget.toast.ToastUtils;

import java.util.List;

/**
 * Menu tab with a three-column grid whose items can be reordered by dragging. Entering edit mode
 * swaps the main tab bar for an edit bar.
 */
public class MenuFragment extends LazyFragment implements MenuView {

    private final MenuPresenter presenter = new MenuPresenterImpl(this);

    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    private ItemTouchHelper touchHelper;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.menu_ordered_list);

        // The column count 3 is passed to the adapter and the layout manager; they must stay
        // equal, as full-width rows below also span 3.
        adapter = new MenuAdapter(getActivity(), 3);

        final ItemTouchHelper.Callback touchCallback = new MenuItemTouchCallback(adapter);
        touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        class DragListener implements MenuAdapter.MenuAdapterDragListener {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                if (touchHelper != null) {
                    touchHelper.startDrag(viewHolder);
                }

                // Starting a drag also enters edit mode when it is not already active.
                if (! adapter.isEditing()) {
                    setEditing(true);
                }
            }
        }
        adapter.setDragListener(new DragListener());

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    // View types 2 and 3 fill a whole row; all others take one cell.
                    case 2:
                    case 3:
                        return 3;

                    default:
                        return 1;
                }

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_menu, container, false);
    }

    /**
     * The list is built on first visibility, not in createView, so adapter stays null until then.
     * isEditing allows for that; most other methods do not.
     */
    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        setupRecyclerView();

        presenter.start();
    }

    @Override
    public void showMenus(List<MenuItem> visibleMenus, List<MenuItem> hiddenMenus) {
        // Loading or saving menus always ends edit mode and brings back the tab bar.
        adapter.setMenus(visibleMenus, hiddenMenus);
        exitEditMode();
    }

    public void setEditing(boolean editing) {
        if (editing) {
            enterEditMode();
        } else {
            // Leaving edit mode is refused while the adapter reports empty, so the user has to
            // keep at least one menu. Edit mode stays on until the save finishes.
            if (adapter.isEmpty()) {
                String message = getString(R.string.hi_portal_kChooseAtLeastOneMenu);
                ToastUtils.makeText(getContext(), message).show();
                return;
            }
            presenter.saveMenus(adapter.getVisibleMenus(), adapter.getHiddenMenus());
        }
    }

    public void enterEditMode() {
        adapter.setEditing(true);
        // Assumes the host is MainActivity; any other host causes a ClassCastException.
        final MainActivity activity = (MainActivity) getActivity();
        activity.setTabBarVisible(false);
        activity.setMenuEditState(true);
    }

    public boolean isEditing() {
        if (adapter == null) {
            return false;
        }
        return adapter.isEditing();
    }

    @Override
    public void exitEditMode() {
        adapter.setEditing(false);

        final MainActivity activity = (MainActivity) getActivity();
        activity.setTabBarVisible(true);
        activity.setMenuEditState(false);
    }

}
