package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceCapture;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.contract.CapturePictureContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.contract.FacePictureContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.List;
import java.util.Locale;

/**
 * Shows the search condition panel and the grouped result list, and forwards user input to the
 * presenter.
 */
public class CapturePictureContentView extends BaseView
        implements View.OnClickListener, CapturePictureContract.CapturePictureViewContract {

    private LinearLayout noLicenseLayout;

    private FrameLayout facePictureLayout;

    private CapturePictureContract.Presenter presenter;

    private LinearLayout cameraParamLayout;

    private TextView cameraStateText;

    private LinearLayout timeLayout;

    private TextView timeText;

    private LinearLayout personLayout;

    private TextView personText;

    private ImageView addImage;

    private TextView personImage;

    private ImageView analysedImage;

    private SeekBar similaritySeekBar;

    private TextView similarityText;

    private FrameLayout searchResultLayout;

    private LinearLayout emptyLayout;

    private ExpandableListView resultList;

    private CapturePictureResultAdapter resultAdapter;

    private FacePictureContract.SearchTypeListener listener;

    private FrameLayout conditionLayout;

    private View viewBg;

    private TextView searchText;

    private AnimeRelativeLayout conditionView;

    /**
     * When true, back closes the page; when false, back hides the condition panel.
     */
    private boolean isSelectedState = true; // 为 true 时返回键关闭页面

    private Handler handler = new Handler();

    private Context context;

    private View rootView;

    private CapturePictureFragment fragment;

    private ImageView backImage;

    private TextView titleText;

    private RelativeLayout titleLayout;

    private ImageView filterImage;

    public CapturePictureContentView(Context context, View rootView, CapturePictureFragment fragment) {
        super(context, rootView);
        this.context = context;
        this.rootView = rootView;
        this.fragment = fragment;
    }

    public static CapturePictureContentView create(Context context, View rootView, CapturePictureFragment fragment) {
        return new CapturePictureContentView(context, rootView, fragment);
    }

    private void initTitleBar() {
        titleLayout = (RelativeLayout) getRootView().findViewById(R.id.face_picture_title_layout);
        backImage = titleLayout.findViewById(R.id.back_img);
        backImage.setOnClickListener(this);
        titleText = titleLayout.findViewById(R.id.search_title);
        filterImage = titleLayout.findViewById(R.id.retrieval_fliter_image);
        titleText.setText(R.string.os_hcm_SearchCondition);
        filterImage.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Starts the similarity threshold at 80; the label is set by hand because setting the
        // progress here does not go through the listener registered later.
        similaritySeekBar.setProgress(80);
        similarityText.setText(String.format(Locale.getDefault(), "%d%%", 80));
        resultAdapter = new CapturePictureResultAdapter(getContext());
        resultList.setAdapter(resultAdapter);
    }

    @Override
    protected void initListener() {
        analysedImage.setOnClickListener(this);
        cameraParamLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        addImage.setOnClickListener(this);
        similaritySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The label follows every step of the drag, but the presenter gets only the final
                // value.
                similarityText.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setSimilarity(seekBar.getProgress());
            }
        });
        resultList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                        int childPosition, long id) {
                FaceCapture item = resultAdapter.getChildItem(groupPosition, childPosition);
                presenter.onFaceRecordClick(item);
                // Returning true marks the click as consumed.
                return true;
            }
        });
        resultAdapter.setListener(new CapturePictureResultAdapter.ResultClickListener() {
            @Override
            public void onImageSearch(Bitmap bitmap) {
                // A null bitmap means the capture image has not loaded, so the user is told
                // instead of opening a search.
                if (null == bitmap) {
                    showToast(getString(R.string.os_hcm_ImageNotAvailable));
                    return;
                }
                presenter.openFragment("FreSearchTypeDialogModule", bitmap);

            }

            @Override
            public void onImageAdd(Bitmap bitmap) {
                presenter.showPictureDialog(bitmap);
            }
        });
        personImage.setOnClickListener(this);
        searchText.setOnClickListener(this);
        viewBg.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        cameraParamLayout = (LinearLayout) getRootView().findViewById(R.id.captured_param_camera_layout);
        cameraStateText = (TextView) getRootView().findViewById(R.id.captured_camera_state_text);
        timeLayout = (LinearLayout) getRootView().findViewById(R.id.captured_param_time_layout);
        timeText = (TextView) getRootView().findViewById(R.id.captured_param_time_text);
        personLayout = (LinearLayout) getRootView().findViewById(R.id.captured_param_person_layout);
        personText = (TextView) getRootView().findViewById(R.id.captured_person_text);
        addImage = (ImageView) getRootView().findViewById(R.id.captured_param_add_image);
        analysedImage = (ImageView) findViewById(R.id.analysised_pic);
        personImage = (TextView) getRootView().findViewById(R.id.captured_param_person_image);
        similaritySeekBar = (SeekBar) getRootView().findViewById(R.id.captured_param_similarity_seekbar);
        similarityText = (TextView) getRootView().findViewById(R.id.captured_param_similarity_text);
        searchResultLayout = (FrameLayout) getRootView().findViewById(R.id.capture_search_result_layout);
        emptyLayout = (LinearLayout) getRootView().findViewById(R.id.capture_search_result_empty_layout);
        resultList = (ExpandableListView) getRootView().findViewById(R.id.capture_search_result_list);
        conditionLayout = getRootView().findViewById(R.id.condition_view_ui);
        viewBg = getRootView().findViewById(R.id.viewBg);

        searchText = getRootView().findViewById(R.id.face_picture_search_text);
        conditionView = getRootView().findViewById(R.id.condition_view);
        noLicenseLayout = (LinearLayout) getRootView().findViewById(R.id.nolicenceView);
        facePictureLayout = (FrameLayout) getRootView().findViewById(R.id.facePictureView);
    }

    @Override
    public void onClick(View view) {
        if (view == cameraParamLayout) {
            presenter.updateLogicalResource(LOGICAL_RESOURCE_TYPE.CAMERA);
        } else if (view == timeLayout) {
            presenter.initTimeFilter();
        } else if (view == personLayout) {
            presenter.initNameView();
        } else if (view == addImage) {
            presenter.selectImage();
        } else if (view == analysedImage) {
            // Image processing opens only once a picture is shown.
            if (analysedImage.getDrawable() != null) {
                presenter.openFragment("fragment_image_process", null);
            }
        } else if (view == backImage && !isSelectedState) {
            setConditionVisible(false);
        } else if (view == backImage && isSelectedState) {
            fragment.getActivity().finish();
        } else if (view == searchText) {
            presenter.searchCaptures();
        } else if (view == viewBg) {
            setConditionVisible(false);
        }
    }

    @Override
    public View getView() {
        return getRootView();
    }

    @Override
    public void setPresenter(BaseModel presenter) {
    }

    @Override
    public void showPicture(Bitmap bitmap) {
        if (bitmap != null) {
            analysedImage.setVisibility(View.VISIBLE);
            analysedImage.setImageBitmap(bitmap);
            personImage.setVisibility(View.GONE);
        } else {
            analysedImage.setVisibility(View.GONE);
            personImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCapturePresenter(CapturePictureContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSearchTitle(String name) {
        personText.setText(name);
    }

    @Override
    public void showSearchResults(List<CameraResource> cameraResourceList, List<List<FaceCapture>> faceCaptureList) {
        if (listener != null) {
            listener.onSearchTypeChanged(FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.CAPTURED_PICTURES);
        }

        // An empty camera list shows the empty layout and keeps the old adapter data, which
        // refreshResults then leaves alone.
        if (cameraResourceList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
            resultAdapter.setData(cameraResourceList, faceCaptureList);
            // Every camera group is expanded so all captures show without extra taps.
            for (int i = 0; i < resultAdapter.getGroupCount(); i++) {
                resultList.expandGroup(i);
            }
        }
    }

    @Override
    public void setSelectedText(boolean isSelected) {
        cameraStateText.setText(isSelected ? R.string.os_hcm_Selected : R.string.os_hcm_Unselected);
    }

    @Override
    public void showStoragePermissionHint() {
        showToast(getString(R.string.os_hcm_AndroidStoragePermissionHint));
    }

    @Override
    public void showTimeText(String time) {
        timeText.setText(time);
    }

    /**
     * Showing the panel takes effect at once; hiding it waits 600 ms before restyling the title
     * and resizing the layout.
     */
    @Override
    public void setConditionVisible(boolean isVisible) {
        conditionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (!isVisible) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewBg.setVisibility(View.VISIBLE);
                    setSelectedState(true);
                    updateConditionLayout();
                }
            }, 600);
        }
    }

    @Override
    public void showFaceModelingFailure() {
        showToast(getString(R.string.os_hcm_FaceModelingFailure));
    }

    @Override
    public void setNoLicenseVisible(boolean isLicenseVisible) {
        noLicenseLayout.setVisibility(isLicenseVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNecessaryHint() {
        showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
    }

    @Override
    public void setFacePictureVisible(boolean isShowFullFacePicture) {
        facePictureLayout.setVisibility(isShowFullFacePicture ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFailure() {
        showToast(R.string.os_hcm_Fail);
    }

    /**
     * The true state shows the dark title with back visible; the false state shows the white
     * search condition title with back hidden.
     */
    public void setSelectedState(boolean isSelect) {
        isSelectedState = isSelect;

        if (isSelect) {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.view_back_f0f0f0));
            backImage.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ptz_back_242424));
            titleText.setText(R.string.os_hcm_CapturedPictures);
        } else {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.ptz_back_242424));
            backImage.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff));
            titleText.setText(R.string.os_hcm_SearchCondition);
        }
    }

    @Override
    public void refreshResults() {
        // Skips the refresh while the empty layout shows, because the adapter then holds stale
        // data.
        if (null != resultAdapter && emptyLayout.getVisibility() != View.VISIBLE) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Splits the screen width between the condition panel and the dimmed background beside it.
     */
    public void updateConditionLayout() {
        RelativeLayout.LayoutParams faceViewLayout = (RelativeLayout.LayoutParams) conditionLayout.getLayoutParams();
        RelativeLayout.LayoutParams viewBgLayout = (RelativeLayout.LayoutParams) viewBg.getLayoutParams();
        if (ScreenUtils.isLargeScreen()) {
            faceViewLayout.width = DensityUtil.dipToPx(getContext(), 375.0f);
        } else {
            // Small screens cap the panel at 325dp; narrower displays get about 86.7% of the
            // width, so on a 300dp display the panel is about 260dp.
            faceViewLayout.width = ScreenUtils2.getDisplayWidth() > DensityUtil.dipToPx(getContext(), 325.0f) ?
                    DensityUtil.dipToPx(getContext(), 325.0f) : (int) (ScreenUtils2.getDisplayWidth() * 0.8666667f);
        }
        // The background takes the rest of the width: with a 1080px screen and a 975px panel it
        // gets 105px.
        viewBgLayout.width = ScreenUtils2.getScreenWidth() - faceViewLayout.width;
        conditionLayout.setLayoutParams(faceViewLayout);
        viewBg.setLayoutParams(viewBgLayout);
        // An alpha of 100 of 255 dims the background to about 39%.
        viewBg.getBackground().setAlpha(100);
    }
}
