package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.RecordSegment;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.RecordSearchContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.List;

/**
 * Search-condition view for record search. It shows the condition rows, the result list and the
 * slide-in condition panel, and forwards every user action to the bound presenter.
 */
public class VideoSearchFragment extends BaseView implements View.OnClickListener, RecordSearchContract.RecordSearchView {

    private AnimeRelativeLayout conditionLayout;
    private View bgView;

    private LinearLayout searchLayout;
    private LinearLayout nameLayout;
    private TextView nameText;
    private LinearLayout cameraLayout;
    private TextView cameraStateText;
    private LinearLayout storageLayout;
    private TextView storageInfoText;
    private LinearLayout timeLayout;
    private TextView timeText;
    private TextView searchText;

    // 搜索结果展示
    private FrameLayout resultFrame;
    private LinearLayout emptyLayout;
    private ExpandableListView resultList;
    private VideoSearchResultAdapter adapter;

    private LinearLayout tagTypeLayout;
    private TextView tagTypeText;
    private ImageView backImage;
    private TextView titleText;
    private ImageView filterImage;
    private RelativeLayout titleLayout;
    private FrameLayout conditionUi;
    
    private RecordSearchContract.RecordSearchListener presenter;

    /**
     * Mode 0 is the only mode that shows the search row and accepts camera-state and time text
     * updates. Any other value hides them.
     */
    private int mode = 0;

    /**
     * Created when the fragment is constructed, so delayed tasks run on the constructing thread's
     * looper.
     */
    private Handler handler = new Handler();

    /**
     * 构造方法
     * @param view 父容器视图
     */
    private VideoSearchFragment(View view) {
        super(view);
    }

    /**
     * 创建视频检索fragment
     * @param parentView 父容器视图
     * @return 视频检索fragment
     */
    public static VideoSearchFragment create(View parentView) {
        // onCreateView is called here so the views and listeners exist before any caller touches
        // the fragment.
        VideoSearchFragment fragment = new VideoSearchFragment(parentView);
        fragment.onCreateView();
        return fragment;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleLayout = (RelativeLayout) getRootView().findViewById(R.id.videosearch_title_layout);
        backImage = (ImageView) titleLayout.findViewById(R.id.back_img);
        titleText = (TextView) titleLayout.findViewById(R.id.search_title);
        filterImage = (ImageView) titleLayout.findViewById(R.id.retrieval_fliter_image);
        titleText.setText(R.string.os_hcm_SearchCondition);
        filterImage.setVisibility(View.GONE);
    }


    /**
     * Acts only in mode 0. In any other mode the search button does nothing.
     */
    private void triggerSearch() {
        if (getMode() == 0) {
            presenter.onCancel();
        }
    }

    @Override
    protected void initData() {
        adapter = new VideoSearchResultAdapter(getContext());
        resultList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        nameLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        bgView.setOnClickListener(this);
        tagTypeLayout.setOnClickListener(this);

        // Returning true consumes the click, so the list does not apply its own child-click
        // handling.
        resultList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int i, int i1, long l) {
                // The group and child positions come straight from the list, so they index the
                // same data the adapter was last given.
                RecordSegment segment = adapter.getChildItem(i, i1);
                presenter.onRecordSelected(segment);
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        conditionLayout = (AnimeRelativeLayout) findViewById(R.id.condition_view);
        bgView = findViewById(R.id.viewBg);

        searchLayout = (LinearLayout) findViewById(R.id.tag_search_layout);
        nameLayout = (LinearLayout) findViewById(R.id.tag_param_name_layout);
        nameText = (TextView) findViewById(R.id.tag_name_text);
        cameraLayout = (LinearLayout) findViewById(R.id.tag_param_camera_layout);
        cameraStateText = (TextView) findViewById(R.id.tag_camera_state_text);
        storageLayout = (LinearLayout) findViewById(R.id.tag_param_storage_layout);
        storageInfoText = (TextView) findViewById(R.id.tag_storage_info_text);
        timeLayout = (LinearLayout) findViewById(R.id.tag_param_time_layout);
        timeText = (TextView) findViewById(R.id.tag_time_text);
        searchText = (TextView) findViewById(R.id.video_search_search_text);

        resultFrame = (FrameLayout) findViewById(R.id.tag_search_result_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.tag_search_result_empty_layout);
        resultList = (ExpandableListView) findViewById(R.id.tag_search_result_list);

        tagTypeLayout = (LinearLayout) findViewById(R.id.tag_param_tag_type_layout);
        tagTypeText = (TextView) findViewById(R.id.tag_type_info_text);

        conditionUi = (FrameLayout) findViewById(R.id.condition_view_ui);

        // The tag-type row is shown only when VersionUtils reports the server protocol as newer
        // than V1.4.0.0. Otherwise it stays hidden and its click never fires.
        String serverVersion = OSBServer.getProtocolVersion();

        if (VersionUtils.isVersionNewer(serverVersion, "V1.4.0.0")) {
            tagTypeLayout.setVisibility(View.VISIBLE);
        } else {
            tagTypeLayout.setVisibility(View.GONE);
        }

        // Runs last, after the body views are bound. It starts the title bar in the condition
        // style with the filter icon hidden.
        initTitleBar();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tag_param_name_layout) {
            // Each row passes a fixed key string to the presenter. These keys must match the ones
            // the presenter recognises, or the tap has no effect.
            presenter.onKeywordChanged("fragment_tag_input");
        } else if (id == R.id.tag_param_camera_layout) {
            presenter.onKeywordChanged("fragment_logical_resource");
        } else if (id == R.id.tag_param_storage_layout) {
            presenter.onKeywordChanged("fragment_storage_select");
        } else if (id == R.id.tag_param_time_layout) {
            presenter.onKeywordChanged("fragment_time_select");
        } else if (id == R.id.video_search_search_text) {
            triggerSearch();
        } else if (id == R.id.tag_param_tag_type_layout) {
            presenter.onKeywordChanged("fragment_tag_type_select");
        } else if (id == R.id.viewBg) {
            // Tapping the dimmed background stops loading first and then closes the condition
            // panel.
            presenter.onLoading(false);
            animateCondition(false);
        }
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void setMode(int mode) {
        // Set the field before checking the mode, because the check reads it back through getMode.
        this.mode = mode;
        if (getMode() == 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // Every mode change hides the result list. It becomes visible again only through
        // showResults.
        resultList.setVisibility(View.GONE);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {

    }

    @Override
    public void setPresenter(BaseModel presenter) {

    }

    @Override
    public void bindPresenter(RecordSearchContract.RecordSearchListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTagName(String text) {
        nameText.setText(text);
    }

    @Override
    public void showResults(List<CameraResource> cameras, List<List<RecordSegment>> records) {
        // cameras must not be null. An empty list shows the empty hint, ignores records and leaves
        // the adapter's previous data in place.
        if (cameras.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
            // records is expected to hold one inner list per camera, in the same order, so each
            // group lines up with its children.
            adapter.setData(cameras, records);
            // Every group is expanded so the segments are visible without an extra tap.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                resultList.expandGroup(i);
            }
        }
    }

    @Override
    public void setCameraState(boolean visible) {
        // Ignored outside mode 0, so the label keeps its last text.
        if (getMode() == 0) {
            cameraStateText.setText(visible ? R.string.os_hcm_Selected : R.string.os_hcm_Unselected);
        }
    }

    @Override
    public void showEnterRequiredHint() {
        String message = getString(R.string.os_hcm_PleaseEnterNecessary);
        showToast(message);
    }

    @Override
    public void setStorageType(int type) {
        // Starts with the main-stream main-storage label, so any type outside 0 to 3 shows that
        // label.
        int storage = R.string.os_hcm_MainStreamMainStorage;
        switch (type) {
            case 0:
                storage = R.string.os_hcm_MainStreamMainStorage;
                break;
            case 1:
                storage = R.string.os_hcm_SubStreamMainStorage;
                break;
            case 2:
                storage = R.string.os_hcm_MainStreamAuxiliaryStorage;
                break;
            case 3:
                storage = R.string.os_hcm_SubStreamAuxiliaryStorage;
                break;
            default:
                break;
        }
        storageInfoText.setText(storage);
    }

    @Override
    public void setTimeText(String text) {
        if (getMode() == 0) {
            timeText.setText(text);
        }
    }

    @Override
    public void animateCondition(final boolean backward) {
        // The backward flag goes to the panel as is. Only the forward direction schedules the
        // follow-up below.
        conditionLayout.setVisibility(backward);
        if (!backward) {
            // Runs 600 ms later on the handler's looper. It hides the dim background, switches the
            // title back to the search style and sizes the panel and background.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    setSearchMode(true);
                    adjustLayoutWidths();
                }
            }, 600);
        }
    }

    @Override
    public void refreshResults() {
        // adapter is null until initData has run. While the empty hint is showing, the list holds
        // nothing fresh, so the refresh is skipped.
        if (adapter != null && emptyLayout.getVisibility() != View.VISIBLE) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTagType(int type) {
        // A type outside 0 to 3 leaves this null, which clears the label.
        String tagTypeString = null;
        switch (type) {
            case 0:
                tagTypeString = getString(R.string.os_hcm_All);
                break;
            case 1:
                tagTypeString = getString(R.string.os_hcm_Other);
                break;
            case 2:
                tagTypeString = getString(R.string.os_hcm_TagTypeEvent);
                break;
            case 3:
                tagTypeString = getString(R.string.os_hcm_TagTypeManual);
                break;
            default:
                break;
        }
        tagTypeText.setText(tagTypeString);
    }

    @Override
    public void setSubtitle(String title) {
    }

    /**
     * true gives a dark title bar with a back button and the video-search title. false gives a
     * light bar with no back button and the search-condition title.
     */
    public void setSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), R.color.view_back_f0f0f0));
            backImage.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(titleText.getContext(), R.color.ptz_back_242424));
            titleText.setText(getString(R.string.os_hcm_VideoSearch));
        } else {
            titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), R.color.ptz_back_242424));
            backImage.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(titleText.getContext(), R.color.login_hik_back_f0f0f0));
            titleText.setText(getString(R.string.os_hcm_SearchCondition));
        }
    }

    @Override
    public void showCameraPermissionHint() {
        String message = getString(R.string.os_hcm_AndroidCameraPermissionHint);
        showToast(message);
    }

    @Override
    public void showStoragePermissionHint() {
        String message = getString(R.string.os_hcm_AndroidStoragePermissionHint);
        showToast(message);
    }

    @Override
    public void showFaceModelingFailure() {
        String message = getString(R.string.os_hcm_FaceModelingFailure);
        showToast(message);
    }

    @Override
    public void showFailToast() {
        showToast(R.string.os_hcm_Fail);
    }

    public void adjustLayoutWidths() {
        // 获取条件面板与背景的布局参数
        RelativeLayout.LayoutParams conditionViewParams = (RelativeLayout.LayoutParams) conditionUi.getLayoutParams();
        RelativeLayout.LayoutParams bgViewParams = (RelativeLayout.LayoutParams)bgView.getLayoutParams();
        // 调整条件面板宽度，背景占据剩余宽度
        conditionViewParams.width = ScreenUtils.isLargeScreen() ?
                DensityUtil.dpToPx(getContext(), 375f) :
                (ScreenUtils2.getDisplayWidth() > DensityUtil.dpToPx(getContext(), 325f)
                        ? DensityUtil.dpToPx(getContext(), 325f) : (int) (ScreenUtils2.getDisplayWidth() * 0.8666667F));

        // The background takes the rest of the screen width. This width comes from getScreenWidth,
        // which is not the display width used above.
        bgViewParams.width = ScreenUtils2.getScreenWidth() - conditionViewParams.width;
        conditionUi.setLayoutParams(conditionViewParams);
        bgView.setLayoutParams(bgViewParams);
        // An alpha of 100 out of 255 dims the background while keeping the content behind it
        // partly visible.
        bgView.getBackground().setAlpha(100);
    }
}
