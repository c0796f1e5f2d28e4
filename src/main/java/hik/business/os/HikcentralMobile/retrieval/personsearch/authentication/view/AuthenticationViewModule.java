package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract.AuthContracts;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract.FaceMatchContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.presenter.AuthenticationPresenter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Builds and drives the authentication screen: condition panel, face group or picture input, and
 * the two result lists.
 */
public class AuthenticationViewModule extends BaseView implements View.OnClickListener, AuthenticationPresenter.BitmapCallback {
    public static int MODE_CAMERA = 0;
    public static int MODE_PICTURE = 1;
    private AuthenticationFragment host;
    private Context context;
    private View rootView;
    private Handler handler = new Handler();
    private AuthenticationPresenter presenter;
    private boolean backEnabled = true;
    private TextView faceGroupIcon;
    private TextView pictureIcon;
    private RelativeLayout groupLayout;
    private TextView matchStateText;
    private LinearLayout pictureLayout;
    private SeekBar similaritySeekBar;
    private AnimeRelativeLayout conditionView;
    private ImageView backButton;
    private TextView titleText;
    private TextView similarityText;
    private RelativeLayout titleLayout;
    private ImageView filterButton;
    private FaceMatchContract.Presenter controller;
    private LinearLayout unavailableLayout;
    private LinearLayout noLicenseLayout;
    private View background;
    private Button searchButton;
    private FrameLayout functionLayout;
    private FrameLayout conditionViewUi;
    private FrameLayout faceGroupResultLayout;
    private XRecyclerView faceGroupList;
    private PersonAdapter faceGroupAdapter;
    private LinearLayout faceGroupEmptyLayout;
    private RelativeLayout faceGroupResult;
    private FrameLayout pictureResultLayout;
    private XRecyclerView pictureList;
    private PicturesAdapter pictureAdapter;
    private LinearLayout pictureEmptyLayout;
    private RelativeLayout pictureResult;
    private ImageView addImageButton;
    private ImageView addPersonButton;
    private TextView personImageHint;
    private ImageView analysedPic;
    private ImageView analysedPic2;
    private TextView personImageHint2;
    private ImageView addImageButton2;

    private int mode = MODE_CAMERA;

    public AuthenticationViewModule(Context context, View rootView, AuthenticationFragment host) {
        super(context, rootView);
        this.context = context;
        this.rootView = rootView;
        this.host = host;
    }

    /**
     * Use this instead of the constructor; onCreateView runs the view, data and listener setup
     * that every other method relies on.
     */
    public static AuthenticationViewModule create(Context context, View rootView, AuthenticationFragment host){
        AuthenticationViewModule module = new AuthenticationViewModule(context,rootView,host);
        module.onCreateView();
        return module;
    }

    private void initTitleBar() {
        titleLayout = (RelativeLayout)getRootView().findViewById(R.id.authentication_title_layout);
        backButton = (ImageView)titleLayout.findViewById(R.id.back_img);
        titleText = (TextView)titleLayout.findViewById(R.id.search_title);
        filterButton = (ImageView)titleLayout.findViewById(R.id.retrieval_fliter_image);
        titleText.setText(R.string.os_hcm_SearchCondition);
        filterButton.setVisibility(View.GONE);
    }

    public enum AuthenticationType{
        FACE_GROUP_TYPE,
        PICTURE
    }
    private AuthenticationType authenticationType = AuthenticationType.FACE_GROUP_TYPE;

    /**
     * 展示face_group类型的布局
     */
    public void showFaceGroupType(){
        authenticationType = AuthenticationType.FACE_GROUP_TYPE;
        groupLayout.setVisibility(View.VISIBLE);
        pictureLayout.setVisibility(View.GONE);
        faceGroupIcon.setSelected(true);
        pictureIcon.setSelected(false);
    }

    /**
     * Mode records which add-image button started the pick: camera for the first, picture for the
     * second.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public void setPresenter(AuthContracts.Base presenter) {
        // The cast means only an AuthenticationPresenter may be passed; any other
        // AuthContracts.Base fails with ClassCastException.
        this.presenter = (AuthenticationPresenter)presenter;
    }

    /**
     * An empty list leaves the adapter holding its previous items and only swaps in the empty
     * layout.
     */
    public void showPictureResults(ArrayList<Pair<Bitmap, Integer>> faces) {
        if(faces.size()>0){
            pictureAdapter.setItems(faces);
            pictureResult.setVisibility(View.VISIBLE);
            pictureEmptyLayout.setVisibility(View.GONE);
        }else{
            pictureResult.setVisibility(View.GONE);
            pictureEmptyLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * requestMore tells the list whether a load-more footer is offered; with no persons the
     * adapter is left unchanged.
     */
    public void showFaceGroupResults(ArrayList<OSPPersonFileEntity> persons, boolean requestMore) {
        if(persons.size()>0){
            faceGroupAdapter.setPersons(persons);
            faceGroupList.setHasMore(requestMore);
            faceGroupResult.setVisibility(View.VISIBLE);
            faceGroupEmptyLayout.setVisibility(View.GONE);
        }else{
            faceGroupResult.setVisibility(View.GONE);
            faceGroupEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateSelectedState(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> map) {
        matchStateText.setText(map.isEmpty()?getString(R.string.os_hcm_Unselected):getString(R.string.os_hcm_Selected));
    }

    public void setNoLicenseVisible(boolean visible) {
        noLicenseLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Only a true request is forwarded; false and restore are ignored.
     */
    public void onSearchRequested(boolean requested, boolean restore) {
        if(requested){
            presenter.setSearchEnabled(requested);
        }
    }

    /**
     * 展示picture类型的布局
     */
    public void showPictureType(){
        authenticationType = AuthenticationType.PICTURE;
        groupLayout.setVisibility(View.GONE);
        pictureLayout.setVisibility(View.VISIBLE);
        pictureIcon.setSelected(true);
        faceGroupIcon.setSelected(false);
    }

    public void showAnalysedPic(Bitmap bitmap) {
        if(bitmap!=null){
            analysedPic.setVisibility(View.VISIBLE);
            analysedPic.setImageBitmap(bitmap);
            personImageHint.setVisibility(View.GONE);
            return;
        }
        analysedPic.setVisibility(View.GONE);
        personImageHint.setVisibility(View.VISIBLE);
    }

    public void setFunctionVisible(boolean visible) {
        functionLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Sizes the condition panel and gives the dimmed background the remaining screen width. On a
     * small screen the panel is 86.67% of the display width, capped at 325dp; e.g. a 360px display
     * gives 312px if that is under the cap. Large screens use a fixed 375dp.
     */
    public void adjustLayout(){
        RelativeLayout.LayoutParams conditionLayoutParams = (RelativeLayout.LayoutParams) conditionViewUi.getLayoutParams();
        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams)background.getLayoutParams();
        int uiWidth ;
        if(ScreenUtils.isLargeScreen()) {
            uiWidth = DensityUtil.dpToPx(getContext(), 375.0f);
        } else {
            uiWidth = ScreenUtils2.getDisplayWidth() > DensityUtil.dpToPx(getContext(), 325.0f) ? DensityUtil.dpToPx(getContext(), 325.0f) :
                    (int) (ScreenUtils2.getDisplayWidth() * 0.8666667f);
        }
        conditionLayoutParams.width = uiWidth;
        viewLayoutParams.width = ScreenUtils2.getScreenWidth() - uiWidth;

        conditionViewUi.setLayoutParams(conditionLayoutParams);
        background.setLayoutParams(viewLayoutParams);
        // Alpha 100 of 255 makes the background about 40% opaque over the content behind it.
        background.getBackground().setAlpha(100);
    }

    public void showAnalysedPic2(Bitmap bitmap) {
        if(bitmap!=null){
            analysedPic2.setVisibility(View.VISIBLE);
            analysedPic2.setImageBitmap(bitmap);
            personImageHint2.setVisibility(View.GONE);
            return;
        }
        analysedPic2.setVisibility(View.GONE);
        personImageHint2.setVisibility(View.VISIBLE);
    }

    /**
     * normal true is the results title with a back button that closes the activity; false is the
     * condition title where back only collapses the panel.
     */
    public void setTitleMode(boolean normal) {
        backEnabled = normal;
        if(normal){
            titleText.setTextColor(ContextCompat.getColor(context,R.color.view_back_f0f0f0));
            backButton.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.ptz_back_242424));
            titleText.setText(getString(R.string.os_hcm_Authentication));
        }else{
            titleText.setTextColor(ContextCompat.getColor(context,R.color.ptz_back_242424));
            backButton.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff));
            titleText.setText(getString(R.string.os_hcm_SearchCondition));
        }
    }

    public void showUnavailable() {
        unavailableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展开／收起condition ui动画
     */
    public void toggleCondition(final boolean show){
        animateCondition(show);
        if(!show) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    background.setVisibility(View.VISIBLE);
                    setTitleMode(true);
                    adjustLayout();
                }
            },600);
        }
    }

    /**
     * Created once; later calls keep the first controller and its callback.
     */
    public void initController() {
        if(controller==null){
            controller = GroupSelectView.create(getRootView());
            controller.setCallback(presenter);
        }
    }

    public void setAddPersonVisible(boolean visible) {
        addPersonButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public FaceMatchContract.Presenter getController() {
        return controller;
    }

    /**
     * A new listener is set on every call so the end callback sees this call's show value; layout
     * is re-adjusted only after a collapse.
     */
    public void animateCondition(final boolean show){
        conditionView.setVisibility(show);
        conditionView.setOnRelativeLayoutAnimationChangeListener(
                new AnimeRelativeLayout.RelativeAnimationListener() {
                    @Override
                    public void onAnimationShow() {}

                    @Override
                    public void onAnimationHide() {
                        if(!show) {
                            adjustLayout();
                        }
                    }
                });
    }

    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    /**
     * Shows the result list that matches the current input type and hides the other.
     */
    public void switchResultLayout() {
        switch (authenticationType){
            case PICTURE:
                faceGroupResultLayout.setVisibility(View.GONE);
                pictureResultLayout.setVisibility(View.VISIBLE);
                break;
            case FACE_GROUP_TYPE:
                faceGroupResultLayout.setVisibility(View.VISIBLE);
                pictureResultLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void showCameraPermissionHint() {
        showToast(getString(R.string.os_hcm_AndroidCameraPermissionHint));
    }

    @Override
    protected void initData() {
        // Both the seek bar and its label start at 80%; the label then follows the bar on every
        // change.
        similaritySeekBar.setProgress(80);
        similarityText.setText(String.format(Locale.getDefault(),"%d%%", 80));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        faceGroupList.setLayoutManager(mLayoutManager);
        faceGroupAdapter = new PersonAdapter(context);
        faceGroupAdapter.setPresenter(this);
        faceGroupList.setAdapter(faceGroupAdapter);
        faceGroupList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {}
            @Override
            public void onLoadMore() {
                // false is passed on load-more, while pull-to-refresh is disabled so onRefresh
                // never fires.
                presenter.searchFaceGroups(false);
            }
        });
        faceGroupList.setPullRefreshEnabled(false);

        // Five picture columns on large screens, two otherwise.
        int spanCount = ScreenUtils.isLargeScreen()?5:2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,spanCount);
        pictureList.setLayoutManager(gridLayoutManager);
        pictureAdapter = new PicturesAdapter(context);
        pictureAdapter.setItemListener(this);
        pictureList.setAdapter(pictureAdapter);
        pictureList.setPullRefreshEnabled(false);
        pictureList.setHasMore(false);
    }

    @Override
    protected void initListener() {
        faceGroupIcon.setOnClickListener(this);
        pictureIcon.setOnClickListener(this);
        similaritySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                similarityText.setText(String.format(Locale.getDefault(),"%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The threshold is sent only when the drag ends, not on every progress step.
                presenter.setThreshold(seekBar.getProgress());
            }
        });
        groupLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        addPersonButton.setOnClickListener(this);
        addImageButton2.setOnClickListener(this);
        analysedPic.setOnClickListener(this);
        background.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        faceGroupIcon = (TextView)getRootView().findViewById(R.id.face_group_icon);
        faceGroupIcon.setSelected(true);
        pictureIcon = (TextView)getRootView().findViewById(R.id.picture_icon);
        groupLayout = (RelativeLayout)getRootView().findViewById(R.id.group_layout);
        matchStateText = (TextView)getRootView().findViewById(R.id.matched_pictrue_camera_state_text);
        pictureLayout = (LinearLayout)getRootView().findViewById(R.id.picture2);
        similaritySeekBar = (SeekBar)getRootView().findViewById(R.id.captured_param_similarity_seekbar);
        similarityText = (TextView)getRootView().findViewById(R.id.captured_param_similarity_text);
        searchButton = (Button)getRootView().findViewById(R.id.authentication_search_text);

        faceGroupResultLayout = (FrameLayout)getRootView().findViewById(R.id.authentication_result_layout_byfacegroup);
        faceGroupEmptyLayout = (LinearLayout)getRootView().findViewById(R.id.authentication_result_empty_layout_byfacegroup);
        faceGroupResult = (RelativeLayout) getRootView().findViewById(R.id.authentication_result_byfacegroup);
        faceGroupList = (XRecyclerView)getRootView().findViewById(R.id.authentication_result_list_byfacegroup);
        pictureResultLayout = (FrameLayout)getRootView().findViewById(R.id.authentication_result_layout_bypicture);
        pictureList = (XRecyclerView) getRootView().findViewById(R.id.authentication_result_list_bypicture);
        pictureEmptyLayout = (LinearLayout)getRootView().findViewById(R.id.authentication_result_empty_layout_bypicture);
        pictureResult = (RelativeLayout) getRootView().findViewById(R.id.authentication_result_bypicture);

        analysedPic = (ImageView) getRootView().findViewById(R.id.analysised_pic);
        personImageHint = (TextView)getRootView().findViewById(R.id.captured_param_person_image);
        analysedPic.setOnClickListener(this);
        addImageButton = (ImageView) getRootView().findViewById(R.id.captured_param_add_image);
        addPersonButton = (ImageView) getRootView().findViewById(R.id.captured_param_add_person);
        analysedPic2 = (ImageView) getRootView().findViewById(R.id.analysised_pic2);
        personImageHint2 = (TextView)getRootView().findViewById(R.id.captured_param_person_image2);
        addImageButton2 = (ImageView) getRootView().findViewById(R.id.captured_param_add_image2);
        conditionView = (AnimeRelativeLayout)getRootView().findViewById(R.id.condition_view);
        background = getRootView().findViewById(R.id.viewBg);
        unavailableLayout = (LinearLayout)getRootView().findViewById(R.id.P4_function_isnot_available);
        noLicenseLayout = (LinearLayout)getRootView().findViewById(R.id.nolicenceView);
        functionLayout = (FrameLayout) getRootView().findViewById(R.id.functionView);
        conditionViewUi = (FrameLayout)getRootView().findViewById(R.id.condition_view_ui);

        // Must run after the views above are found; initListener later sets a listener on
        // backButton found here.
        initTitleBar();
    }

    public void showStoragePermissionHint() {
        showToast(getString(R.string.os_hcm_AndroidStoragePermissionHint));
    }

    public void showModelingFailure() {
        showToast(getString(R.string.os_hcm_FaceModelingFailure));
    }

    public int getMode() {
        return mode;
    }

    public void showNecessaryHint() {
        showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        // A row whose image has not loaded yet delivers null, which gets a toast instead of a
        // search.
        if(bitmap==null){
            showToast(getString(R.string.os_hcm_ImageNotAvailable));
            return;
        }
        presenter.showFragment("FreSearchTypeDialogModule",bitmap);
    }

    @Override
    public void onClick(View v) {
        if(v==faceGroupIcon){
            showFaceGroupType();
            return;
        }
        if(v==pictureIcon){
            showPictureType();
            return;
        }
        if (v == groupLayout) {
            controller.refresh();
            return;
        }
        if(v==searchButton){
            presenter.search();
            return;
        }
        if (v == addImageButton || v == addImageButton2) {
            // The button that was tapped decides the mode the presenter sees when picking the
            // image.
            mode = v == addImageButton ? MODE_CAMERA:MODE_PICTURE;
            presenter.pickImage();
            return;
        }
        if(v==analysedPic){
            // With no image loaded there is nothing to process, so the tap is ignored.
            if(analysedPic.getDrawable()!=null){
                presenter.showFragment("fragment_image_process",null);
            }
            return;
        }
        if (v == addPersonButton) {
            // Assumes analysedPic holds a BitmapDrawable; an empty or other drawable fails here.
            Bitmap bitmap = ((BitmapDrawable)analysedPic.getDrawable()).getBitmap();
            presenter.showCropDialog(bitmap);
            return;
        }
        if (v == background) {
            presenter.setListVisibility(true, false);
            toggleCondition(false);
            return;
        }
        if(v == backButton) {
            // backEnabled mirrors setTitleMode: in results mode back closes the activity,
            // otherwise it collapses the condition panel.
            if (backEnabled) {
                host.getActivity().finish();
                return;
            }
            toggleCondition(false);
            return;
        }
    }
}
