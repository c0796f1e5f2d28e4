package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract.FaceMatchContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Panel for picking facial match groups. It writes selection straight onto the
 * FacialMatchGroupControl keys, which the adapter shares through the same group objects.
 */
class GroupSelectView extends BaseView implements View.OnClickListener, FaceMatchContract.Presenter {
    private RelativeLayout headLayout;
    private ImageView backButton;
    private XRecyclerView groupList;
    private GroupSelectAdapter adapter;
    private AnimeRelativeLayout rootView;
    private FaceMatchContract.View2 presenter;

    /**
     * Drives the select-all toggle. It is recomputed by showGroups and flipped by the select-all
     * click.
     */
    private Boolean allSelected = false;
    private TextView siteSelectText;
    private TextView selectAllText;
    private TextView okText;

    private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups = new HashMap<>();

    public static GroupSelectView create(View rootView) {
        GroupSelectView view = new GroupSelectView(rootView);
        view.onCreateView();

        return view;
    }

    public GroupSelectView(View rootView) {
        super(rootView);
    }


    /**
     * An empty map counts as not all selected, so the label offers Select All.
     */
    private boolean isAllSelected(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups) {
        if (groups.isEmpty()) return false;

        Iterator<Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>> iterator = groups.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> item = iterator.next();
            if (!((FacialMatchGroupControl) item.getKey()).isSelected()) return false;
        }
        return true;
    }

    @Override
    public void load() {
        groupList.refresh();
    }

    @Override
    public void setCallback(FaceMatchContract.View2 callback) {
        this.presenter = callback;
    }

    @Override
    public void showGroups(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups) {
        // The view keeps its own map and the adapter copies it again. The group keys are the same
        // objects in both maps, so selection changes reach both.
        this.groups.clear();
        this.groups.putAll(groups);
        this.adapter.setGroups(this.groups);
        groupList.setHasMore(false);
        allSelected = isAllSelected(this.groups);

        selectAllText.setText(getString(allSelected ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
    }

    @Override
    public void refresh() {
        rootView.toggleAnimation();
    }

    @Override
    protected void initData() {
        adapter = new GroupSelectAdapter(this.getContext(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        groupList.setLayoutManager(layoutManager);
        groupList.setAdapter(adapter);
        groupList.setPullRefreshEnabled(false);
    }

    @Override
    protected void initListener() {
        okText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        adapter.setListener(new GroupSelectAdapter.OnGroupSelectListener() {
            @Override
            public void onGroupSelected(Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> entry) {
                FacialMatchGroupControl group = (FacialMatchGroupControl) entry.getKey();
                // Groups that are not visible ignore taps. After a toggle, only the select-all
                // label is re-evaluated.
                if (group.isVisible()) {
                    group.setSelected(!group.isSelected());
                    selectAllText.setText(getString(isAllSelected(groups) ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll));
                    adapter.notifyDataSetChanged();
                }
            }
        });

        groupList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initView() {
        rootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.group_rootView);
        selectAllText = (TextView) getRootView().findViewById(R.id.selectView);
        // The select-all text starts hidden. Nothing in this view makes it visible again.
        selectAllText.setVisibility(View.GONE);
        groupList = (XRecyclerView) getRootView().findViewById(R.id.groupList);
        headLayout = (RelativeLayout) getRootView().findViewById(R.id.head_layout);
        okText = (TextView) getRootView().findViewById(R.id.ok_tv);
        backButton = (ImageView) getRootView().findViewById(R.id.group_back_image);
        siteSelectText = (TextView) getRootView().findViewById(R.id.camera_site_show_and_select);
    }

    @Override
    public void onClick(View view) {
        if (view == selectAllText) {

            // Select-all sets every group, including ones that are not visible and so cannot be
            // toggled one by one.
            if (allSelected) {
                allSelected = false;
                Iterator<Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>> iterator = groups.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> item = iterator.next();
                    ((FacialMatchGroupControl) item.getKey()).setSelected(false);
                }
                selectAllText.setText(getString(R.string.os_hcm_SelectAll));
            } else {
                allSelected = true;
                Iterator<Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>> iterator = groups.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> item = iterator.next();
                    ((FacialMatchGroupControl) item.getKey()).setSelected(true);
                }
                selectAllText.setText(getString(R.string.os_hcm_DeselectAll));
            }

            adapter.notifyDataSetChanged();
        } else if (view == okText) {
            // show() is called first and isVisible() is checked afterwards. If it is still
            // visible, the panel stays open and the device prompt toast appears. Otherwise the
            // panel animates closed.
            presenter.show();
            if (presenter.isVisible()) {
                ToastUtil.showShort(getContext(), R.string.os_hcm_ChooseP4Device);
                return;
            }
            rootView.toggleAnimation();
        } else if (view == backButton) {
            // Back hides the presenter's view before closing the panel, with no selection check.
            presenter.hide();
            rootView.toggleAnimation();
        }
    }
}
