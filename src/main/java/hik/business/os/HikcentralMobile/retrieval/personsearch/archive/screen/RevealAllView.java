package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.RevealAllContract.RevealAllContractView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.RevealAllContract.RevealAllPresenter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;

/**
 * Grid of every matched file for one search, filled page by page through load-more.
 */
public class RevealAllView extends BaseView implements View.OnClickListener, MatchPictureView, RevealAllContractView, XRecyclerView.LoadingListener
{
    private RevealAllPresenter presenter;
    private XRecyclerView list;
    private MatchedPictureAdapter adapter;
    private TextView title;
    private boolean showSimilarity;
    private boolean strangeLibrary;
    private View backView;

    public RevealAllView(Context activity, View view)
    {
        super(activity, view);
        onCreateView();
    }

    @Override
    public void showBitmapDialog(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            showToast(R.string.os_hcm_ImageNotAvailable);
            return;
        }
        SearchTypeDialog dialog = SearchTypeDialog.newInstance();
        dialog.setBitmap(bitmap);
        // The activity must be an AppCompatActivity for the dialog's fragment manager, or the cast
        // throws.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");

    }

    @Override
    public void setTitle(String titleStr)
    {
        // Stranger-library results always get the fixed library title, whatever title the
        // presenter passes.
        title.setText(strangeLibrary ?
                getContext().getResources().getString(R.string.os_hcm_StrangeLibrary) :
                titleStr);
    }

    @Override
    public void showResults(ArrayList<OSPPersonFileEntity> res)
    {
        list.loadMoreComplete();
        // An empty page stops further load-more. loadMoreComplete runs first so the footer spinner
        // is cleared either way.
        if (res.size() == 0)
        {
            list.setHasMore(false);
        } else
        {

            adapter.addItems(res, showSimilarity, strangeLibrary);
        }
    }

    @Override
    protected void initData()
    {
        // Both flags must have been stored by the calling screen; a missing key throws
        // NullPointerException when unboxed.
        showSimilarity = (Boolean) SharedDataStore.getInstance().get("personSimilityData");
        strangeLibrary = (Boolean) SharedDataStore.getInstance().get("strangeLibrary");
    }

    @Override
    protected void initListener()
    {
        backView.setOnClickListener(this);
    }

    @Override
    protected void initView()
    {
        list = ((XRecyclerView) findViewById(R.id.reveal_all_recycle));
        title = ((TextView) this.findViewById(R.id.view_title_txt));
        backView = findViewById(R.id.view_back_image);
        // Three columns on large screens, two otherwise.
        list.setLayoutManager(new GridLayoutManager(getContext(), ScreenUtils.isLargeScreen() ? 3 : 2));
        adapter = new MatchedPictureAdapter(getContext());
        adapter.setBitmapListener(this);
        list.setAdapter(adapter);
        list.setHasMore(true);
        list.setLoadingMoreEnabled(true);
        list.setPullRefreshEnabled(false);
        list.setLoadingListener(this);

    }

    @Override
    public void onClick(View v)
    {
        if (v == backView)
        {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void onLoadMore()
    {
        presenter.loadPersonList();
    }

    @Override
    public void onRefresh()
    {

    }


    @Override
    public void setPresenter(BaseModel presenter)
    {
        this.presenter = (RevealAllPresenter) presenter;
    }


}
