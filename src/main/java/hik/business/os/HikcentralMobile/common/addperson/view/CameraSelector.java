package hik.business.os.HikcentralMobile.common.addperson.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.selection.contract.ListContract.ListContentView;
import hik.business.os.HikcentralMobile.common.selection.contract.ListContract.StateCallback;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter.GroupSelectAdapter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Camera list backed by the shared PictureSelection singleton, so its selection lasts beyond this
 * view.
 */
class CameraSelector extends BaseView implements View.OnClickListener, ListContentView {
    private AnimeRelativeLayout rootLayout;
    private RelativeLayout headLayout;
    private XRecyclerView recyclerView;
    private GroupSelectAdapter cameraAdapter;
    private ImageView backImage;

    private TextView showSelectText;
    private TextView selectText;
    private TextView okText;

    private Boolean allSelected = false;
    private ArrayList<FacialMatchGroupControl> cameras = new ArrayList<>();
    private StateCallback listener;

    public CameraSelector(View rootView) {
        super(rootView);
    }

    public static CameraSelector create(View rootView) {
        CameraSelector cameraSelector = new CameraSelector(rootView);
        cameraSelector.onCreateView();
        return cameraSelector;
    }

    /**
     * Treats the list as fully selected when the shared selection has as many items as the list;
     * only the sizes are compared, not the items themselves. An empty list returns false and
     * leaves allSelected unchanged.
     */
    private boolean updateAllSelected(ArrayList<FacialMatchGroupControl> groups) {
        if (groups.isEmpty()) {
            return false;
        }

        if (PictureSelection.getInstance().getSelection().size() != groups.size()) {
            allSelected = false;
            return false;
        } else {
            allSelected = true;
            return true;
        }
    }

    @Override
    public void refreshComplete() {
        recyclerView.refreshComplete();
    }

    @Override
    public void setCallback(StateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void showList(ArrayList<FacialMatchGroupControl> list, boolean more) {
        // The list is copied into cameras so that Select All hands over this view's own list, not
        // the caller's.
        cameras.clear();
        cameras.addAll(list);
        cameraAdapter.setItems(cameras);
        recyclerView.setHasMore(more);
        allSelected = updateAllSelected(cameras);
        selectText.setText(getString(allSelected ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
    }

    public void dismiss() {
        rootLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        cameraAdapter = new GroupSelectAdapter(getContext(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cameraAdapter);
    }

    @Override
    protected void initListener() {
        okText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        selectText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        cameraAdapter.setListener(new GroupSelectAdapter.OnGroupSelectListener() {
            @Override
            public void onGroupSelected(FacialMatchGroupControl camera) {
                if (PictureSelection.getInstance().isSelected(camera)) {
                    PictureSelection.getInstance().deselect(camera);
                } else {
                    PictureSelection.getInstance().select(camera);
                }
                selectText.setText(getString(updateAllSelected(cameras) ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
                cameraAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh hands the reload to the callback; listener must be set by then
                // or this throws.
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initView() {
        rootLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.group_rootView);
        selectText = (TextView) getRootView().findViewById(R.id.selectView);
        recyclerView = (XRecyclerView) getRootView().findViewById(R.id.groupList);
        headLayout = (RelativeLayout) getRootView().findViewById(R.id.head_layout);
        okText = (TextView) getRootView().findViewById(R.id.ok_tv);
        backImage = (ImageView) getRootView().findViewById(R.id.group_back_image);
        showSelectText = (TextView) getRootView().findViewById(R.id.camera_site_show_and_select);
    }

    @Override
    public void onClick(View view) {
        if (view == selectText) {
            // Select All and Deselect All change the shared PictureSelection directly; the label
            // keeps in step through allSelected.
            if (allSelected) {
                allSelected = false;
                PictureSelection.getInstance().getSelection().clear();
                selectText.setText(getString(R.string.os_hcm_SelectAll));
            } else {
                allSelected = true;
                PictureSelection.getInstance().setSelection(cameras);
                selectText.setText(getString(R.string.os_hcm_DeselectAll));
            }
            cameraAdapter.notifyDataSetChanged();
        } else if (view == okText) {
            // OK and Back both close with the same animation; only the callback differs, and the
            // selection is left as it is.
            listener.onFinish();
            rootLayout.toggleAnimation();
        } else if (view == backImage) {
            listener.onCancel();
            rootLayout.toggleAnimation();
        }
    }
}
