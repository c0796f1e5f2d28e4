package hik.business.os.HikcentralMobile.person.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.IDENTIFICATION_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.person.PersonSessionHolder;
import hik.business.os.HikcentralMobile.person.contract.PersonInfoContract;
import hik.business.os.HikcentralMobile.person.contract.PhotoCaptureContract;
import hik.business.os.HikcentralMobile.person.contract.SwitchCallback;
import hik.business.os.HikcentralMobile.person.manager.AccessGroupManager;
import hik.business.os.HikcentralMobile.widget.LoadingDialog;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

/**
 * Visitor form screen: collects document type and code, person group, visit purpose, interviewee,
 * access groups and contact fields, and sends them to the bound presenter.
 */
public class AddVisitorPage extends BaseView implements View.OnClickListener, PersonInfoContract.View2, SwitchCallback {

  private TextView title,rightText ;
  private SaveButton saveButton;
  private View identificationTypeContainer,
          identificationCodeContainer, personGroupContainer,intervieweeContainer
          , accessGroupContainer,visitReasonLayout;
  private TextView identificationTypeTitle, identificationCodeTitle, telephoneTitle,intervieweeTitle,
          personGroupTitle, identificationTypeSelectTv, personGroupSelectTv, accessGroupTitle,
          accessGroupSelectTv,intervieweeSelectTv,visitReasonSelectTv,visitReasonTitle;
  private EditText identificationCodeEdit, telephoneEdit,emailEdit,companyEdit;
  private LoadingDialog loadingDialog;
  private PhotoCaptureContract.View2 validator;


  private PersonInfoContract.Presenter presenter;
  /**
   * Set only through onSwitch; while false the save button stays disabled whatever the fields
   * hold.
   */
  private boolean canSave = false;
  private ImageView backIconImg;


  private AddVisitorPage(Context context, View rootView) {
    super(context, rootView);
  }

  /**
   * Construct only through this factory so the views, data and listeners are set up before any
   * other call.
   */
  public static AddVisitorPage create(Context context, View rootView) {
    AddVisitorPage addPersonView = new AddVisitorPage(context, rootView);
    addPersonView.onCreateView();
    return addPersonView;
  }
  private boolean isBlank(TextView textView) {
    return TextUtils.isEmpty(textView.getText().toString().trim());
  }
  private String getText(TextView textView) {
    return textView.getText().toString().trim();
  }
  /**
   * Save is enabled only when the switch is on and document type, document code, person group and
   * visit purpose are all non-blank after trimming; telephone, email, company, interviewee and
   * access groups are optional.
   */
  private void updateSaveButton() {
    boolean pass = canSave && !(isBlank(identificationTypeSelectTv)
     || isBlank(identificationCodeEdit) ||
            isBlank(personGroupSelectTv)||isBlank(visitReasonSelectTv)
    );
    saveButton.setEnableAndBg(pass);
  }

  @Override public void clearForm() {
    saveButton.setEnableAndBg(false);
    identificationTypeSelectTv.setText("");
    identificationCodeEdit.setText("");
    personGroupSelectTv.setText("");
    telephoneEdit.setText("");
    intervieweeSelectTv.setText("");
    visitReasonSelectTv.setText("");
    accessGroupSelectTv.setText("");
    companyEdit.setText("");
    emailEdit.setText("");
  }

  /**
   * Shows the download progress as a percentage in the loading dialog, for example 42 becomes
   * "42%"; it assumes showLoading has already created the dialog.
   */
  @Override public void setDownloadProgress(int percent) {
    loadingDialog.setMessage(percent + "%");
  }

  @Override
  public void setGroup(PersonGroup group) {
    // A null group clears the field; a group with an empty name shows the generic selected label
    // instead of a name.
    if (group != null) {
      String name = group.getName();
      if (!TextUtils.isEmpty(name)) {
        // The displayed name comes from the wrapped group, not from the wrapper whose name was
        // checked.
        if (group instanceof PersonGroupWrapper) {
          group = ((PersonGroupWrapper) group).wrappedGroup();
        }
        personGroupSelectTv.setText(group.getName());
      } else {
        personGroupSelectTv.setText(getString(R.string.os_hcm_Selected));
      }
    } else {
      personGroupSelectTv.setText("");
    }

    updateSaveButton();
  }

  public void bindPresenter(PersonInfoContract.Presenter presenter) {
    this.presenter = presenter;
  }


  /**
   * The visit purpose is one of the required fields.
   */
  @Override public void setVisitReason(String reason) {
    visitReasonSelectTv.setText(reason);
    updateSaveButton();
  }

  @Override
  public void showVisitor() {
    // Refills the whole form from the session's visitor record, so the record must already be
    // there; access groups come from AccessGroupManager through showAccessGroups.
    VisitorRecord personWrapper = PersonSessionHolder.getInstance().getPerson();
    setCertificateType(personWrapper.getOSACIdentificationType());
    identificationCodeEdit.setText(personWrapper.getOSACIdentificationCode());
    setGroup((PersonGroup) personWrapper.getParentGroup());
    telephoneEdit.setText(personWrapper.getPhoneNum());
    emailEdit.setText(!TextUtils.isEmpty(personWrapper.getEmail())? personWrapper.getEmail():"");
    companyEdit.setText(!TextUtils.isEmpty(personWrapper.getCompanyName())? personWrapper.getCompanyName():"");
    setGroup((PersonGroup) personWrapper.getParentGroup());
    showAccessGroups();
    // The interviewee field is filled with the person entity's full name, and only when that
    // entity is present.
    if((personWrapper.getIOSBPersonEntity() != null)){
      setInterviewee(personWrapper.getIOSBPersonEntity().getFullName());
    }


    updateSaveButton();
  }

  @Override public void setCertificateType(int certificateType) {
    identificationTypeSelectTv
            .setText(IDENTIFICATION_TYPE.getDescription(certificateType));
    updateSaveButton();
  }

  @Override public void setInterviewee(String interviewee) {
    intervieweeSelectTv.setText(interviewee);
    updateSaveButton();
  }

  @Override
  public void onSwitch(boolean on) {
    this.canSave = on;
    updateSaveButton();
  }

  @Override public PhotoCaptureContract.View2 getPhotoView() {
    return validator;
  }

  @Override
  public void showAccessGroups() {
    // Access group names are joined with commas and no trailing separator, for example A, B
    // becomes "A,B".
    if (AccessGroupManager.getInstance().getAccessGroups().isEmpty()) {
      accessGroupSelectTv.setText("");
    } else {
      int n = AccessGroupManager.getInstance().getAccessGroups().size();
      StringBuilder buf = new StringBuilder();
      for (int i = 0; i < n; i++) {
        OSACAccessGroupEntity accessGroupInfo =
                AccessGroupManager.getInstance().getAccessGroups().get(i);
        buf.append((i == n-1) ? accessGroupInfo
                .getName() : accessGroupInfo.getName() + ",");
      }
      accessGroupSelectTv.setText(buf);
    }
    updateSaveButton();
  }

  @Override
  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override protected void initData() {
    saveButton.setEnableAndBg(false);
    // The leading asterisk marks exactly the four fields that updateSaveButton requires.
    personGroupTitle.setText("*"+getString(R.string.os_hcm_PersonGroup));
    identificationTypeTitle.setText("*"+getString(R.string.os_hcm_DocumentType));
    identificationCodeTitle.setText("*"+getString(R.string.os_hcm_DocumentCode));
    visitReasonTitle.setText("*"+getString(R.string.os_hcm_VisitPurpose));
    title.setText(getString(R.string.os_hcm_Visitor));
  }


  @Override protected void initListener() {
    rightText.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    personGroupContainer.setOnClickListener(this);
    identificationTypeContainer.setOnClickListener(this);
    visitReasonLayout.setOnClickListener(this);
    accessGroupContainer.setOnClickListener(this);
    intervieweeContainer.setOnClickListener(this);
    backIconImg.setOnClickListener(this);

    // Typing in the document code re-checks the save button on every change.
    identificationCodeEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updateSaveButton();

      }
    });
    // On the keyboard action the code is sent to the presenter only when it is non-empty;
    // returning false for an empty code leaves the default action to the system.
    identificationCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        hideSoftKeyboard(v);
        String certificateCode = identificationCodeEdit.getText().toString();
        if (TextUtils.isEmpty(certificateCode)) {
          return false;
        }
        presenter.searchVisitor(certificateCode);
        return true;
      }
    });
    // Losing focus sends the code to the presenter as well, so it may be sent twice when the
    // action key comes first.
    identificationCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
          if (!TextUtils.isEmpty(identificationCodeEdit.getText().toString())) {
            presenter.searchVisitor(identificationCodeEdit.getText().toString());
          }
        }
      }
    });

  }

  @Override protected void initView() {
    backIconImg = (ImageView)findViewById(R.id.back);
    title = (TextView)findViewById(R.id.title);
    identificationTypeContainer = findViewById(R.id.identifition_type_container);
    identificationTypeTitle = (TextView)findViewById(R.id.identifition_type_title);
    identificationTypeSelectTv = (TextView)findViewById(R.id.identifition_type_select_tv);

    identificationCodeContainer = findViewById(R.id.identifition_code_container);
    identificationCodeTitle = (TextView)findViewById(R.id.identifition_code_title);
    identificationCodeEdit= (EditText)findViewById(R.id.identifition_code_select_tv);
    personGroupContainer = findViewById(R.id.person_group_container);
    personGroupSelectTv = (TextView)findViewById(R.id.person_group_select_tv);
    personGroupTitle = (TextView)findViewById(R.id.person_group_title);
    telephoneEdit =(EditText)findViewById(R.id.telephone_editText);
    telephoneTitle = (TextView)findViewById(R.id.telephone_title);
    emailEdit = (EditText)findViewById(R.id.email_editText);
    companyEdit = (EditText)findViewById(R.id.company_editText);
    intervieweeContainer = findViewById(R.id.interviewee_container);
    intervieweeTitle = (TextView)findViewById(R.id.interviewee_title);
    intervieweeSelectTv = (TextView)findViewById(R.id.interviewee_select_tv);
    visitReasonLayout = findViewById(R.id.visit_reson_Layout);
    visitReasonTitle = (TextView)findViewById(R.id.visit_reson_title);
    visitReasonSelectTv = (TextView)findViewById(R.id.visit_reson_select_tv);
    accessGroupContainer = findViewById(R.id.access_group_container);
    accessGroupTitle = (TextView)findViewById(R.id.access_group_title);
    accessGroupSelectTv = (TextView)findViewById(R.id.access_group_select_tv);
    rightText =(TextView)findViewById(R.id.right_text);
    saveButton = (SaveButton)findViewById(R.id.btn_save);

    rightText.setText(getString(R.string.os_hcm_Reset));
    rightText.setVisibility(View.VISIBLE);

    // The photo part shares this root view and reports its switch state back through onSwitch.
    validator = AddPersonView2.create(getContext(), getRootView());
    validator.setCallback(AddVisitorPage.this);
  }

  @Override public void onClick(View v) {
    if (v == backIconImg) {
      ((Activity) getContext()).onBackPressed();
    } else if (v == rightText) {
      presenter.reset();
    } else if (v == saveButton) {
      // The form is submitted only when isFormValid returns true; trimmed text is sent.
      if (validator.isFormValid()) {
        presenter.submitForm(
                getText(identificationCodeEdit), getText(telephoneEdit),
                getText(emailEdit), getText(companyEdit));
      }
    }else if (v == personGroupContainer) {
      presenter.onGroupClick();
    }else if(v == identificationTypeContainer){
      presenter.openIdentificationTypePicker();
     }else if(v == visitReasonLayout){
      presenter.openVisitReasonPicker();
    }else if(v == accessGroupContainer){
      presenter.openAccessGroupPicker();
    }else if(v == intervieweeContainer){
      presenter.openIntervieweePicker();
    }
  }

  @Override public void setPresenter(PersonInfoContract.Presenter presenter) {
    bindPresenter(presenter);
  }

  /**
   * Any dialog still showing is closed before a new one is created, so at most one stays on
   * screen.
   */
  @Override public void showLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog.cancel();
    }
    loadingDialog = new LoadingDialog(getContext());
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.show();
  }
}
