package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.videoanalysis.contract.AnalysisTypeContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.AnalysisTypeAdapter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AnalysisTypeViewModule extends BaseView implements View.OnClickListener, AnalysisTypeContract.IAnalysisTypeViewModule {
    private final static String TAG = "AnalysisTypeViewModule";

    private ImageView mBackImg;
    private ListView mListView;
    private AnimeRelativeLayout mRootView;
    private AnalysisTypeAdapter mAdapter;
    private List<Integer> mList = new ArrayList<>();
    private Context mContext;

    private AnalysisTypeContract.IAnalysisTypeControl mAnalysisTypeControl;

    private AnalysisTypeViewModule(Context context, View view) {
        super(context, view);
        mContext = context;
    }

    /**
     * Builds the view and binds it through onCreateView, since the constructor is private.
     */
    public static AnalysisTypeViewModule newInstance(Context context, View view) {
        AnalysisTypeViewModule analysisTypeViewModule = new AnalysisTypeViewModule(context, view);
        analysisTypeViewModule.onCreateView();
        return analysisTypeViewModule;
    }

    @Override
    protected void initData() {
        // mAdapter is created in initView, which has to run before this.
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mBackImg.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is highlighted, the panel is animated away, and the chosen type is
                // then reported to the control; mAnalysisTypeControl must be set before any click.
                mAdapter.setSelected(mList.get(i));
                mRootView.toggleAnimation();
                mAnalysisTypeControl.setSelectStr(mList.get(i));
            }
        });
    }

    @Override
    protected void initView() {
        mBackImg = (ImageView) getRootView().findViewById(R.id.camera_site_back_image);
        mListView = (ListView) getRootView().findViewById(R.id.type_list);
        mRootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.rootView);
        mAdapter = new AnalysisTypeAdapter(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackImg) {
            mRootView.toggleAnimation();
        }
    }

    @Override
    public void showResourceView(String analysisTypeName) {
        // Selects a type from a display label rather than from a type code.
        mAdapter.setSelected(analysisType(analysisTypeName));
        mRootView.toggleAnimation();
    }

    @Override
    public void updateListData(List<Integer> list) {
        // The contents are copied into mList, so later changes to the caller's list do not affect
        // click positions.
        mList.clear();
        mList.addAll(list);
        mAdapter.updateList(mList);
    }

    @Override
    public void setIAnalysisTypeControl(AnalysisTypeContract.IAnalysisTypeControl analysisTypeControl) {
        mAnalysisTypeControl = analysisTypeControl;
    }

    /**
     * Only the exact localized ResidenceTime label maps to 0; every other string, including an
     * empty one, maps to 1. A null str throws.
     */
    private int analysisType(String str) {
        int type;
        if (str.equals(mContext.getResources().getString(R.string.os_hcm_ResidenceTime))) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

}
