package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.FrequentPersonContract;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Screen listing one camera's snapshots for a frequent person; taps go to the PersonCallback set
 * through setCallback.
 */
public class FrequentSearchView extends BaseView implements View.OnClickListener, FrequentPersonContract.FrequentPersonView {
    private XRecyclerView recyclerView;
    private FrequentCameraAdapter adapter;
    private FrequentPersonContract.PersonCallback listener;
    private ImageView backButton;
    private CameraResource camera;
    private FrequentDetailView detailView;
    private SnapInfo firstCamera;
    private View titleView;

    public FrequentSearchView(Context context, View view) {
        super(context, view);
    }

    @Override
    public View getView() {
        // Returns the title area, which also hosts the detail view, not the list itself.
        return titleView;
    }


    @Override
    public void showImage(Bitmap bitmap, SnapInfo camera) {
        adapter.showThumbnail(camera, bitmap);
    }


    @Override
    public void setCallback(FrequentPersonContract.PersonCallback listener) {
        this.listener = listener;
    }


    @Override
    public void showPersons(List<SnapInfo> person, OSVCameraEntity camera) {
        adapter.updateData(person, camera);
        if (!ListUtils2.isEmpty(person)) {
            firstCamera = person.get(0);
        }
        this.camera = (CameraResource) camera;
    }


    @Override
    protected void initData() {
        adapter = new FrequentCameraAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        // Throws if a row is tapped before setCallback has supplied a callback.
        adapter.setItemClickListener(new FrequentPersonContract.PersonClickListener() {
            @Override
            public void onClick(SnapInfo camera) {
                listener.onSelect(camera);
            }
        });
    }


    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.frequently_fragment_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasMore(false);
        recyclerView.setPullRefreshEnabled(false);
        backButton = findViewById(R.id.title_left_image);
        titleView = findViewById(R.id.frequently_detail_title);
        // The detail view is built on the title view, sharing its back button id with this screen.
        detailView = FrequentDetailView.create(getContext(), titleView);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            ((Activity) getContext()).finish();
        }
    }

    public static FrequentSearchView create(Context context, View view) {
        FrequentSearchView frequentSearhView = new FrequentSearchView(context, view);
        frequentSearhView.onCreateView();
        return frequentSearhView;
    }
}
