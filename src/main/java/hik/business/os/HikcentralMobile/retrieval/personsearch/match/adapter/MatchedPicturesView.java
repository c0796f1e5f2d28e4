package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.TypesetCalculator;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.PersonDetailContract;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配图像视图
 */

public class MatchedPicturesView extends BaseView implements PersonDetailContract.PersonDetailView {
    private PersonDetailContract.PersonDetailPresenter presenter;
    private List<OSPFaceMatchRecordEntity> records = new ArrayList<>();
    private MatchedPersonView personView;
    private ImageView backButton;
    private GridView gridView;
    private TextView titleView;
    private MatchedPicturesAdapter pictureAdapter;

    private MatchedPicturesView(Context context, View rootView) {
        super(context, rootView);
    }

    public static MatchedPicturesView create(Context context, View rootView) {
        MatchedPicturesView view = new MatchedPicturesView(context, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        backButton = getRootView().findViewById(R.id.back);
        gridView = getRootView().findViewById(R.id.gridView);
        titleView = getRootView().findViewById(R.id.title);
    }

    @Override
    protected void initData() {
        titleView.setText(R.string.os_hcm_AllResults);
        // Reads the match list stored under "key_matching". If nothing is stored, the grid and the
        // person view stay uninitialized.
        records = (ArrayList<OSPFaceMatchRecordEntity>) SharedDataStore.getInstance().get("key_matching");

        if (records == null) {
            return;
        }
        // The column count must come from the same calculator that sizes each cell.
        gridView.setNumColumns(TypesetCalculator.getInstance().getNumColumns());

        // False disables trimming, so the full result list is shown.
        pictureAdapter = new MatchedPicturesAdapter(getContext(), records, false);
        gridView.setAdapter(pictureAdapter);

        // The person view binds to widgets inside this screen's root view. Its actions are hidden
        // because the full results are already shown. The first record is shown, so a stored empty
        // list would fail here.
        personView = MatchedPersonView.create(getContext(), getRootView());
        personView.hideActions();
        personView.bind(records.get(0));
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    @Override
    public void setPresenter(PersonDetailContract.PersonDetailPresenter presenter) {
        setDetailPresenter(presenter);
    }

    public void setDetailPresenter(PersonDetailContract.PersonDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
