package hik.business.os.HikcentralMobile.person.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.person.contract.PersonAddContract;
import hik.business.os.HikcentralMobile.person.contract.PhotoCaptureContract;
import hik.business.os.HikcentralMobile.person.contract.SwitchCallback;
import hik.business.os.HikcentralMobile.widget.LoadingDialog;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

public class AddPersonView extends BaseView implements View.OnClickListener, PersonAddContract.View2, SwitchCallback {
    private ImageView backButton;
    private TextView titleText;
    private PersonAddContract.Presenter presenter;
    private View groupContainer;
    private TextView selectText;
    private TextView rightText;
    private SaveButton saveButton;
    private PhotoCaptureContract.View2 photoView;
    private boolean canSave = false;
    private LoadingDialog loadingDialog;
    private View personGroupContainer;
    private TextView personGroupTitle;
    private TextView personGroupSelectText;

    private AddPersonView(Context context, View rootView) {
        super(context, rootView);
    }

    public static AddPersonView create(Context context, View parent) {
        AddPersonView view = new AddPersonView(context, parent);
        view.onCreateView();
        return view;
    }

    private void updateSaveButton() {
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            saveButton.setEnableAndBg(canSave && !TextUtils.isEmpty(personGroupSelectText.getText().toString()));
        } else {
            saveButton.setEnableAndBg(canSave);
        }
    }

    @Override
    public PhotoCaptureContract.View2 getPhotoView() {
        return photoView;
    }

    @Override
    public void showGroup(PersonGroup personGroup) {
        if (personGroup != null && !TextUtils.isEmpty(personGroup.getName())) {
            if (personGroup instanceof PersonGroupWrapper) {
                // For a wrapped group, the inner group's name is shown, but only after checking
                // that the wrapper's own name is not empty.
                personGroupSelectText.setText(((PersonGroupWrapper) personGroup).wrappedGroup().getName());
            } else {
                personGroupSelectText.setText(personGroup.getName());
            }
        } else {
            // An empty text clears the group, which keeps save disabled on newer protocols.
            personGroupSelectText.setText("");
        }
        updateSaveButton();
    }

    public void bindPresenter(PersonAddContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGroupsSelected(boolean selected) {
        selectText.setText(selected ? getString(R.string.os_hcm_Selected) : getString(R.string.os_hcm_Select));
        updateSaveButton();
    }

    @Override
    public void clearForm() {
        // The form is cleared and save is disabled until the callbacks enable it again.
        saveButton.setEnableAndBg(false);
        personGroupSelectText.setText("");
        selectText.setText("");
    }

    @Override
    public void onSwitch(boolean canSave) {
        // The photo part reports whether it allows saving. The flag is combined with the group
        // check each time.
        this.canSave = canSave;
        updateSaveButton();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected void initData() {
        rightText.setText(getString(R.string.os_hcm_Reset));
        rightText.setVisibility(View.VISIBLE);
        saveButton.setEnableAndBg(false);
        // The asterisk marks the person group as required, matching the check in updateSaveButton.
        personGroupTitle.setText("*" + getString(R.string.os_hcm_PersonGroup));
        titleText.setText(getString(R.string.os_hcm_personnel));
    }

    @Override
    protected void initListener() {
        groupContainer.setOnClickListener(this);
        personGroupContainer.setOnClickListener(this);
        rightText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        groupContainer = findViewById(R.id.group_container);
        selectText = (TextView) findViewById(R.id.select_tv);
        personGroupContainer = findViewById(R.id.person_group_container);
        personGroupSelectText = (TextView) findViewById(R.id.person_group_select_tv);
        personGroupTitle = (TextView) findViewById(R.id.person_group_title);
        rightText = (TextView) findViewById(R.id.right_text);
        saveButton = (SaveButton) findViewById(R.id.btn_save);
        // The photo section is a separate view on the same root view. It reports back through
        // onSwitch.
        photoView = AddPersonView2.create(getContext(), getRootView());
        photoView.setCallback(this);
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            personGroupContainer.setVisibility(View.VISIBLE);
        } else {
            personGroupContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            ((Activity) getContext()).onBackPressed();
        } else if (view == groupContainer) {
            presenter.openGroupPicker();
        } else if (view == personGroupContainer) {
            presenter.openOrganization();
        } else if (view == rightText) {
            presenter.reset();
        } else if (view == saveButton && photoView.isFormValid()) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_UPLOAD);
            presenter.submit();
        }
    }

    @Override
    public void setPresenter(PersonAddContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused. The isShowing checks stop double show and
        // double dismiss.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }
}
