package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CertificationResultCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CertificationView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Authentication results page.
 *
 */
public class CertificationResultPage extends BaseView implements View.OnClickListener, CertificationView {
    private CertificationResultCallback listener;
    private ListView certListView;
    private ImageView backButton;
    private AnimeRelativeLayout resultsLayout;
    private AccessControlGeneralAdapter adapter;
    private List<CERTIFICATION_RESULT> results = new ArrayList<>();

    public CertificationResultPage(Context context, View root) {
        super(context, root);
    }

    public static CertificationResultPage create(Context context, View root) {
        CertificationResultPage page = new CertificationResultPage(context, root);
        page.onCreateView();
        return page;
    }


    @Override
    public void setCertificationResult(CERTIFICATION_RESULT result) {
        // Selects the row for the given result; an unknown result changes nothing.
        int index = results.indexOf(result);
        if (index >= 0 && adapter != null)
            adapter.selectPosition(index);
    }

    @Override
    public void setCertificationListener(CertificationResultCallback cb) {
        this.listener = cb;
    }

    @Override
    public void setCertificationEnabled(boolean enabled) {
        // Toggles the panel whatever the argument is, so calling it twice returns it to its first
        // state.
        resultsLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        EnumSet<CERTIFICATION_RESULT> set = EnumSet.allOf(CERTIFICATION_RESULT.class);
        // The list is cleared first so that running initData again does not add every result
        // twice.
        results.clear();
        for (CERTIFICATION_RESULT result : set) {
            results.add(result);
        }
        adapter = new AccessControlGeneralAdapter<CERTIFICATION_RESULT>(getContext(), results);
        adapter.setGeneralType(AccessControlGeneralAdapter.GENERAL_TYPE.CERTIFICATION);
        certListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

        certListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                adapter.selectPosition(position);
                // Only the first selected item is reported, so this page acts as a single choice.
                if (listener != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() > 0) {
                    listener.onCertificationResult((CERTIFICATION_RESULT) adapter.getSelectedItems().get(0));
                }
            }
        });

        backButton.setOnClickListener(CertificationResultPage.this);
        // The root listener consumes taps on the background; only the back button closes the
        // panel.
        getRootView().setOnClickListener(CertificationResultPage.this);

    }

    @Override
    protected void initView() {
        certListView = (ListView) getRootView().findViewById(R.id.certification_list_view);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        resultsLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.certificationResults);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            setCertificationEnabled(false);
        }
    }
}
