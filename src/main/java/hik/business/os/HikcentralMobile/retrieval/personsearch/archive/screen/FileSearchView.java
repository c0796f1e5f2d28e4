package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionContract.ConditionPresenterSource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.FileSearchContractView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.FileSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView;

/**
 * Container for the file search screen: it builds the condition and date-range sub-views and
 * exposes them to the presenter as its condition sources.
 */
public class FileSearchView extends BaseView implements FileSearchContractView, MatchPictureView
{
    private FileSearchPresenter presenter;
    private FileSearchConditionView conditionView;
    private DateRangeView dateRangeView;

    public FileSearchView(AppCompatActivity context, View view)
    {
        super(context, view);
        // initData runs inside this call, so both sub-views exist once the constructor returns.
        onCreateView();
    }

    @Override
    public ConditionPresenterSource getCondition()
    {
        // Returns null until initData has run.
        return getConditionView();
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
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");

    }


    public void setPresenterField(FileSearchPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public ConditionSource getDateRange()
    {
        return getDateRangeView();
    }

    public FileSearchConditionView getConditionView()
    {
        return conditionView;
    }

    public DateRangeView getDateRangeView()
    {
        return dateRangeView;
    }

    @Override
    protected void initData()
    {
        // The sub-views are built in initData, not initView, and each takes its own part of the
        // root layout.
        conditionView = new FileSearchConditionView(((AppCompatActivity) getContext()),
                getRootView().findViewById(R.id.file_search_condition_view));
        dateRangeView = new DateRangeView(getContext(), getRootView());
        // The listener is set before onCreateView so that the adapters created there can already
        // call back into this view.
        dateRangeView.setLibrary(this);
        // DateRangeView is created without running its own setup, so onCreateView is called here.
        dateRangeView.onCreateView();

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initView()
    {


    }

    @Override
    public void setPresenter(BaseModel presenter)
    {
        setPresenterField((FileSearchPresenter) presenter);
    }
}
