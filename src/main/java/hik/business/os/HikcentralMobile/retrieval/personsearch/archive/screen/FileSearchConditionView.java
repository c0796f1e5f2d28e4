package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImageProcessNotifier;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageProcessDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionContract.ConditionPresenterSource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ImageSelectPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionContract.FaceSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.HorizationScrollLinearLayout;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.personanalysisbusiness.domian.OSPFaceAnalysisService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Search condition panel for the person archive search. It covers the face picture, library and
 * device selection, and the similarity threshold. It also listens for the chosen face coming back
 * from the image process dialog.
 */
public class FileSearchConditionView extends BaseView implements View.OnClickListener,
        ConditionPresenterSource, ImageSelectPresenter, Observer {

    private ImageSelectView picturePanel;
    private Bitmap faceImage;
    /* 条件查询面板*/
    private View conditionContainer;
    private View conditionBg;
    private TextView titleText;
    private TextView contentText;
    /* 过滤面板 */
    private HorizationScrollLinearLayout filterContainer;
    private View filterBack;
    private View filterBackButton;
    private View filterTitleLayout;
    private View popLayout1;
    private View popLayout2;
    private TextView filterTitleText;
    private SeekBar similaritySeekBar;
    private TextView similarityText;
    private RecyclerView conditionList;
    private PersonLibraryAdapter conditionAdapter;
    private Button chooseLibraryButton;
    private Button searchButton;
    private LinearLayoutManager layoutManager;
    private int similarity = 0;
    private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> matchGroups;
    private FaceSearchPresenter presenter;
    private boolean searchDone = false;
    private List<OSPFaceModelTarget> targets;


    public FileSearchConditionView(AppCompatActivity activity, View rootView) {
        super(activity, rootView);
        onCreateView();

        picturePanel = new ImageSelectView(this, activity, getRootView().findViewById(R.id.pic_container));
        picturePanel.setFailureImageResId(R.mipmap.os_hcm_default_vaddperson);
    }

    /**
     * 取得任意一个在线的P4设备
     * @param conditions  查询条件
     */
    private FaceMatchDeviceItem findOnlineDevice(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> conditions) {
        for (List<FaceMatchDeviceItem> items : conditions.values()) {
            for (FaceMatchDeviceItem item : items) {
                if (item.isOnline())
                    return item;
            }
        }
        return null;
    }

    private void setupFilterLayout() {
        // Runs only until the first search is submitted. It widens the filter panels to the screen
        // width and turns the title bar into a condition header with no back arrow.
        if (!searchDone) {
            filterContainer.getLayoutParams().width = ScreenUtils2.getScreenWidth();
            filterTitleLayout.getLayoutParams().width = ScreenUtils2.getScreenWidth();
            filterTitleLayout.setBackgroundColor(
                    getContext().getResources().getColor(R.color.secondary_background));
            ((TextView) findViewById(R.id.archive_filter_title_text)).setTextColor(
                    getContext().getResources().getColor(R.color.primary_color));
            ((TextView) findViewById(R.id.archive_filter_title_text)).setText(
                    getContext().getResources().getString(R.string.os_hcm_SearchCondition));
            ((ImageView) findViewById(R.id.archive_filter_back)).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = popLayout2.getLayoutParams();
            layoutParams.width = ScreenUtils2.getScreenWidth();
            popLayout2.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = popLayout1.getLayoutParams();
            layoutParams1.width = ScreenUtils2.getScreenWidth();
            popLayout1.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = conditionBg.getLayoutParams();
            layoutParams2.width = ScreenUtils2.getDisplayWidth();
            conditionBg.setLayoutParams(layoutParams2);
            conditionBg.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectedText() {
        // Scrolls back to the first page over 300 ms. The label then shows Selected when at least
        // one condition is chosen.
        filterContainer.smoothScrollTo(0, 0, 300);
        contentText.setText(conditionAdapter.getBackup().size() > 0? R.string.os_hcm_Selected : R.string.os_hcm_Unselected);
    }

    /* 在后台分析图片中的人脸 */
    private class FaceAnalysisTask extends AsyncTask<Object, Boolean, Boolean> {

        private FaceMatchDeviceItem device;
        private Bitmap bitmap;
        private XCError error;

        public FaceAnalysisTask(FaceMatchDeviceItem device, Bitmap bitmap) {
            this.device = device;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The loading indicator is dismissed on both paths, matching showLoading in
            // analyzePicture.
            dismissLoading();
            super.onPostExecute(result);

            if (result) {
                showFileSearchDialog(bitmap);
            } else {
                picturePanel.showImage(null);
                presenter.handleError(error);
            }
        }

        @Override
        protected Boolean doInBackground(Object... args) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100 for the analysis call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] data = bos.toByteArray();
            error = new XCError();
            // The result is written to the outer field, which showFileSearchDialog stores after
            // the task finishes.
            targets = OSPFaceAnalysisService.analysisFace(device, data, error);

            // Success means the call left the error equal to the empty error.
            return KnownErrors.isSameError(error, KnownErrors.emptyError);
        }
    }

    private void showFileSearchDialog(Bitmap bitmap) {
        // The full bitmap is kept so update can crop it to the face picked in the dialog.
        faceImage = bitmap;
        // The dialog gets the image and face targets through these store keys before it is shown.
        SharedDataStore.getInstance().put("image", bitmap);
        SharedDataStore.getInstance().put("target", targets);

        ImageProcessDialog dialog = ImageProcessDialog.newInstance();
        dialog.setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.FILE_SEARCH);
        dialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "");
    }

    private void scrollFilterPanel() {
        // Moves to the second page of the filter panel. Once setupFilterLayout has widened the
        // pages to the screen, the screen width is used; before that, the root view width is used.
        if (searchDone) {
            filterContainer.smoothScrollTo(ScreenUtils2.getScreenWidth(), 0, 300);
        } else {
            filterContainer.smoothScrollTo(getRootView().getWidth(), 0, 300);
        }

        conditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFilter(boolean bool) {
        setPanelVisible(bool);
    }

    @Override
    public void release() {
        // The expanded and selected flags live on the group and device objects themselves, so they
        // are reset here. A null group key is skipped for collapsing, but its devices are still
        // deselected.
        if (matchGroups != null) {
            for (OSVFacialMatchGroup group : matchGroups.keySet()) {
                if (group != null)
                    ((FacialMatchGroupControl)group).setExpanded(false);
                for (OSVFaceMatchDeviceEntity device : matchGroups.get(group)) {
                    ((FaceMatchDeviceItem)device).setSelected(false);
                }
            }
        }

        // Pairs with addObserver in initData.
        ImageProcessNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picturePanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPicture(Bitmap bitmap) {
        conditionAdapter.getBackup();
        if (bitmap == null) return;
        picturePanel.showImage(bitmap);
    }

    public void setAnalysisPresenter(FaceSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setMatchGroups(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> items) {
        matchGroups = items;
        ArrayList<ExpandableGroup> tmp = new ArrayList<>();

        // Non-null keys must be FacialMatchGroupControl instances. A null key stands for devices
        // without a library and is replaced by a new editable group. matchGroups still keeps the
        // null key.
        for (OSVFacialMatchGroup group : items.keySet()) {
            ArrayList<OSVFaceMatchDeviceEntity> entity = items.get(group);
            if (group == null) {
                FacialMatchGroupControl control = new FacialMatchGroupControl();
                control.setEditable(true);
                group = control;
            } else {
                ((FacialMatchGroupControl) group).setExpanded(false);
                ((FacialMatchGroupControl) group).flag = false;
            }

            tmp.add(new ExpandableGroup(group, entity));
        }

        conditionAdapter.setGroups(tmp);
    }

    public void analyzeFaces(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> conditions, byte[] image, int similarity) {
        presenter.submitSearch(conditions, image, similarity);
    }

    @Override
    public void showConditions(boolean visible) {
        setPanelVisible(visible);
    }

    @Override
    public void analyzePicture(Bitmap bitmap) {
        Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> conditions = conditionAdapter.getBackup();
        // Without a selected library or device the picture is cleared, and no analysis starts.
        if (conditions.size() == 0) {
            ToastUtil.showShort(getContext(), R.string.os_hcm_ChooseP4Device);
            picturePanel.showImage(null);
            return;
        }

        FaceMatchDeviceItem item = findOnlineDevice(conditions);
        showLoading();
        FaceAnalysisTask task =  new FaceAnalysisTask(item, bitmap);
        task.execute();
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.os_hcm_FacePictureLibrary);
        contentText.setText(R.string.os_hcm_Unselected);
        filterTitleText.setText(R.string.os_hcm_FacePictureLibrary);
        // The threshold starts at 80 percent. The label follows the bar while dragging, but the
        // similarity field changes only when the drag ends.
        similaritySeekBar.setProgress(80);
        similarity = similaritySeekBar.getProgress();
        layoutManager = new LinearLayoutManager(getContext());
        conditionList.setLayoutManager(layoutManager);

        ArrayList<ExpandableGroup> items = new ArrayList<>();
        conditionAdapter = new PersonLibraryAdapter(items, getContext());
        conditionList.setAdapter(conditionAdapter);
        similarityText.setText(String.format(Locale.getDefault(), "%d%%", 80));
        conditionContainer.setOnClickListener(this);
        filterBack.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        similaritySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                similarityText.setText(String.format(Locale.getDefault(), "%d%%", i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                similarity = seekBar.getProgress();
            }
        });
        ImageProcessNotifier.getInstance().addObserver(this);
    }

    @Override
    protected void initListener() {
        conditionBg.setOnClickListener(this);
        filterBackButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        conditionContainer = findViewById(R.id.filesearch_fragment_person_condition_container);
        conditionBg = findViewById(R.id.file_search_condition_bg);
        titleText = (TextView) findViewById(R.id.common_choose_item_title);
        contentText = (TextView) findViewById(R.id.common_choose_item_content);
        filterContainer = (HorizationScrollLinearLayout) findViewById(R.id.filter_container);
        popLayout1 = (View) findViewById(R.id.pop_search_condition_layotu1);
        filterTitleLayout = (View)findViewById(R.id.archive_filter_title);
        popLayout2 = (View)findViewById(R.id.pop_search_condition_layotu2);
        // Sets the second page to the display width before any layout pass.
        ViewGroup.LayoutParams layoutParams = popLayout2.getLayoutParams();
        layoutParams.width = ScreenUtils2.getDisplayWidth();
        popLayout2.setLayoutParams(layoutParams);
        filterTitleText = (TextView) findViewById(R.id.filter_condition_title);
        filterBack = findViewById(R.id.filter_back);
        chooseLibraryButton = (Button) findViewById(R.id.choose_library_ok);
        searchButton = (Button) findViewById(R.id.fragment_btn_file_search);
        searchButton.setOnClickListener(this);
        chooseLibraryButton.setOnClickListener(this);
        similaritySeekBar = (SeekBar) findViewById(R.id.captured_param_similarity_seekbar);
        similarityText = (TextView) findViewById(R.id.captured_param_similarity_text);
        conditionList = (RecyclerView) findViewById(R.id.condition_list);
        filterBackButton = findViewById(R.id.archive_filter_back);
    }

    @Override
    public void setPanelVisible(boolean visible) {
        ((AnimeRelativeLayout)getRootView()).setVisibility(visible);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.filesearch_fragment_person_condition_container) {
            // The current selection is saved before the filter page opens, so filter_back can
            // restore it through cancelSelection.
            conditionAdapter.restoreSelection();
            scrollFilterPanel();
        } else if (view.getId() == R.id.filter_back) {
            conditionAdapter.commitSelection();
            updateSelectedText();
        } else if (chooseLibraryButton == view) {
            conditionAdapter.backupSelection();
            // An empty confirmed selection shows a toast and leaves the label unchanged.
            if (conditionAdapter.getBackup().size() == 0) {
                ToastUtil.showShort(getContext(), R.string.os_hcm_ChooseP4Device);
            } else {
                updateSelectedText();
            }
        } else if (searchButton == view) {
            // With no picture shown, data stays null and the search runs without an image.
            byte[] data = null;
            Bitmap bitmap = picturePanel.getDisplayedBitmap();
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                data = bos.toByteArray();
            }
            Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> conditions = conditionAdapter.getBackup();
            // Search runs only with at least one selected condition. setupFilterLayout must run
            // while searchDone is still false, because it does nothing afterwards.
            if (conditions.size() != 0) {
                analyzeFaces(conditions, data, similarity);
                setPanelVisible(false);
                setupFilterLayout();

                searchDone = true;
            } else {
                ToastUtil.showShort(getContext(), R.string.os_hcm_PleaseEnterNecessary);
            }
        } else if (view == conditionBg) {
            setPanelVisible(false);
        } else if (view == filterBackButton) {
            // After a search the back button only hides the panel. Before any search it closes the
            // activity.
            if (searchDone) {
                setPanelVisible(false);
            } else {
                ((Activity)getContext()).finish();
            }
        }
    }

    @Override
    public void setPresenter(BaseModel presenter) {
        setAnalysisPresenter((FaceSearchPresenter)presenter);
    }

    @Override
    public void update(Observable o, Object object) {
        if (o instanceof ImageProcessNotifier) {
            ImageProcessNotifier.ImageProcessEvent event = (ImageProcessNotifier.ImageProcessEvent)object;
            // Ignores events meant for other screens.
            if (object == null || event.fromType != ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.FILE_SEARCH) return;

            List<OSPFaceModelTarget> targets = event.targets;
            int index = event.index;

            if (faceImage == null) {
                picturePanel.showImage(null);
                return;
            }

            // Crops to the face rectangle of the target picked in the dialog. faceImage is
            // replaced by the crop.
            faceImage = BitmapUtil.cropBitmap(faceImage, event.targets.get(event.index).getFaceRect());
            picturePanel.showImage(faceImage);
        }
    }
}
