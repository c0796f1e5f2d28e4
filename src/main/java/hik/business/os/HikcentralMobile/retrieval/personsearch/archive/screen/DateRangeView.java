package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * Result screen of the archive search. Only libraries with matched files are listed, with hints
 * for no device, no results and no license.
 */
public class DateRangeView extends BaseView implements View.OnClickListener,
        ConditionSource {

    private hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSourcePresenter presenter;

    private RecyclerView resultList;
    private FileSearchLibraryAdapter resultAdapter;
    private View noP4Hint;
    private View emptyLayout;
    private View noLicenseView;
    private View backButton;
    private View filterButton;
    private hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView library;

    public DateRangeView(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void showNoDeviceHint() {
        noP4Hint.setVisibility(View.VISIBLE);
    }

    public void setLibrary(hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView library) {
        this.library = library;
    }

    public void setResultPresenter(hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResults(ArrayList<PersonFileSet> items, boolean similar) {
        // The no-device hint is cleared whenever results arrive.
        noP4Hint.setVisibility(View.GONE);

        // 只显示有匹配档案的库
        ArrayList<PersonFileSet> tmp = new ArrayList<>();
        for (PersonFileSet item : items) {
            // Empty libraries are dropped, and each kept library's count is set to its number of
            // files. With three libraries holding 0, 4 and 2 files, two rows are shown with counts
            // 4 and 2.
            if( item.getAllPersonFiles().size() > 0){
                item.setTotal(item.getAllPersonFiles().size());
                tmp.add(item);
            }
        }
        // The empty layout shows only when every library had no files.
        emptyLayout.setVisibility(tmp.size() == 0 ? View.VISIBLE : View.GONE);

        resultAdapter.setLibraries(tmp, similar);
    }

    @Override
    public void showNoLicense() {
        noLicenseView.setVisibility(View.VISIBLE);
        // Without a license the filter entry is hidden, so the condition panel cannot be reopened
        // from here.
        filterButton.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        resultList = findViewById(R.id.file_search_content_recy);
        noP4Hint = findViewById(R.id.file_search_noP4_hint);
        emptyLayout = findViewById(R.id.filesearch_result_empty_layout_byfacegroup);
        noLicenseView = findViewById(R.id.nolicenceView);
        backButton = findViewById(R.id.archive_back);
        filterButton = findViewById(R.id.archive_filter_btn);

        resultAdapter = new FileSearchLibraryAdapter(getContext());
        // FileSearchLibraryAdapter reads this listener when each holder is created, so the library
        // value present at this point is what the grids get.
        resultAdapter.setListener(library);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        resultList.addItemDecoration(decoration);
        resultList.setAdapter(resultAdapter);
        noP4Hint.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            ((Activity)getContext()).finish();
        } else if (view == filterButton) {
            // The filter button reopens the condition panel through the presenter rather than
            // starting a new screen.
            presenter.setLoading(true);
        }
    }

    @Override
    public void setPresenter(BaseModel presenter) {
        setResultPresenter((hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSourcePresenter)presenter);
    }
}
