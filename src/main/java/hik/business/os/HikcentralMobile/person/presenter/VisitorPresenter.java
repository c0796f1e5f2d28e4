/*
 * Drives the visitor form through one submit cycle. submitForm writes the form into the
 * VisitorRecord held by PersonSessionHolder and saves it through VisitorManager. On success,
 * checkAccessGroupsAndSubmit chooses the edit task, the add task or an immediate finish, and the
 * task callbacks start AccessDownloadTask, whose onStatus, onUndownload and onError report
 * progress and outcome. downloadState carries that outcome into the next submitForm. Picker
 * screens are opened with request codes and answer through onActivityResult, some of them through
 * SharedDataStore keys. After a success, reset returns this presenter and the shared holders to a
 * blank form.
 */
package hik.business.os.HikcentralMobile.person.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AccessDownloadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonToAccessGroupsTask;
import hik.business.os.HikcentralMobile.core.business.interaction.EditAccessGroupsTask;
import hik.business.os.HikcentralMobile.core.business.interaction.VisitorManager;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.IDENTIFICATION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.VISITOR_REASON_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.person.AccessGroupActivity;
import hik.business.os.HikcentralMobile.person.IdentificationTypeActivity;
import hik.business.os.HikcentralMobile.person.IntervieweeActivity;
import hik.business.os.HikcentralMobile.person.OrganizationaStructureActivity;
import hik.business.os.HikcentralMobile.person.PersonCache;
import hik.business.os.HikcentralMobile.person.PersonSessionHolder;
import hik.business.os.HikcentralMobile.person.VisitorReasonTypeActivity;
import hik.business.os.HikcentralMobile.person.contract.PersonInfoContract;
import hik.business.os.HikcentralMobile.person.contract.PhotoCaptureContract;
import hik.business.os.HikcentralMobile.person.manager.AccessGroupManager;
import hik.business.os.HikcentralMobile.person.presenter.SelectedGroupHolder;
import hik.common.os.acsbusiness.domain.OSACAccessDownloadStatusEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACAccessUndownloadEntity;
import hik.common.os.acsbusiness.domain.OSACFactory;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * Presenter for registering a visitor: collects form fields, submits the record, then adds it to
 * access groups and pushes them to devices. The add and edit task callbacks share the onResult
 * name and differ by parameter count.
 */
public class VisitorPresenter extends BasePresenter
        implements AddPersonToAccessGroupsTask.AddToAccessGroupsCallback, AccessDownloadTask.AccessDownloadCallback, EditAccessGroupsTask.EditAccessGroupsCallback, PersonInfoContract.Presenter {
    private PersonInfoContract.View2 view;
    private Activity activity;

    /**
     * Identification type starts as identity card and is reset to it by reset(); -1 is checked
     * in searchVisitor to skip the lookup.
     */
    private int identificationType = IDENTIFICATION_TYPE.IDENTIFICATION_TYPE_IDENTITY_CARD.getValue();
    /**
     * Visit reason from the picker for request code 260; it stays -1 until one is picked and is
     * saved as is.
     */
    private int visitorReasonType = -1;
    private PhotoCaptureContract.Presenter photoPresenter;
    /**
     * Group from the organization picker or from a found visitor; it may be a PersonGroupWrapper,
     * which submitForm unwraps.
     */
    private PersonGroup selectedGroup;
    private String visitorReasonDetail = "";
    /**
     * Interviewee from the interviewee picker or from a found visitor's record; it is written to
     * the record on submit.
     */
    private OSBPersonEntity personEntity;
    /**
     * -1 means no download attempted; 1 means the last download failed, so submitForm retries only
     * the download; 0 is set after a face download failure.
     */
    private int downloadState = -1;
    /**
     * Interviewee entity of a found visitor, compared by reference in updateVisitorIfChanged.
     */
    private OSBPersonEntity originalPersonEntity;
    /**
     * Set from a found visitor, and set to empty by reset or when it is null. The email parameter
     * of submitForm shadows this field, so the submitted address does not change it.
     */
    private String email = "";
    /**
     * Validity times of a found visitor, null otherwise; they are compared by reference with the
     * saved record.
     */
    private XCTime validBeginTime;
    private XCTime validEndTime;

    public VisitorPresenter(Activity activity, PersonInfoContract.View2 view) {
        this.activity = activity;
        this.view = view;
        // The view is linked before initView, because initView asks it for the photo view.
        this.view.setPresenter(this);
        initView();
    }

    private void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    private void initView() {
        photoPresenter = new PhotoPresenter(activity, view.getPhotoView());
        // Created before reset, because reset calls photoPresenter.reset; the photo starts as not
        // editable.
        photoPresenter.onEditableChanged(false);

        reset();
    }

    /**
     * Runs after the visitor record is saved. A record that already had access groups goes through
     * the edit task (old list against current), a new one with selected groups through the add
     * task. With no groups at all the registration is finished and the form is reset.
     */
    private void checkAccessGroupsAndSubmit() {
        // The edit path is chosen by the record's own group list, not by the on-screen selection.
        // For example, a found visitor that had groups A and B and is submitted with only A
        // confirmed goes to the edit task with old list A, B and new list A.
        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();

        if (person.getAccessGroupsList() != null && !person.getAccessGroupsList().isEmpty()) {
            editAccessGroups();
        } else if (!AccessGroupManager.getInstance().getAccessGroups().isEmpty()) {
            // Reached for a new record, or for a found one without groups, whose confirmed list is
            // non-empty.
            submitAccessGroupsOnly();
        } else {
            ToastUtil.makeSuccessToast(activity, activity.getResources().getString(R.string.os_hcm_AddVisitorSuccess)).show();
            reset();
        }
    }

    private void submitAccessGroupsOnly() {
        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();
        // getID is read only after addVisitor has reported success.
        AddPersonToAccessGroupsTask addPersonToAccessGroupsTask = new AddPersonToAccessGroupsTask(this, AccessGroupManager.getInstance().getAccessGroups(), person.getID());
        new ActionTask(addPersonToAccessGroupsTask).execute();
    }


    private void editAccessGroups() {
        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();
        // Passes the record's old groups, then the confirmed ones; the callback reports separate
        // add and delete results.
        EditAccessGroupsTask editAccessGroupsTask = new EditAccessGroupsTask(this, person.getAccessGroupsList(), AccessGroupManager.getInstance().getAccessGroups(), person.getID());
        new ActionTask(editAccessGroupsTask).execute();
    }


    private void downloadAccessGroups() {
        FlurryLogger.logEvent(FlurryAnalysisEnum.REGISTRATION_VISITORUPLOADWITHGROUP);
        // Reads the session record's ID. The failure callbacks never call reset, so a
        // download-only retry from submitForm still finds the saved visitor.
        String id = PersonSessionHolder.getInstance().getPerson().getID();
        AccessDownloadTask accessDownloadTask = new AccessDownloadTask(this, id);
        accessDownloadTask.start();
    }

    /**
     * Sends mail only when access groups exist and a field differs from the values captured when
     * the visitor was found. The person entity and times are compared by reference, so a different
     * object with equal content still triggers a mail.
     */
    private void updateVisitorIfChanged() {
        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();
        // A visitor saved without access groups never sends mail from here.
        if (!AccessGroupManager.getInstance().getAccessGroups().isEmpty()) {
            // Normalised because a found visitor's email copied in searchVisitor may be null, and
            // equals is called on it below.
            if (email == null) {
                email = "";
            }
            // For example, take a found visitor with address A who is submitted with address B:
            // the field still holds A while the record now holds B, so mail is sent.
            if (!email.equals(person.getEmail()) || originalPersonEntity != person.getIOSBPersonEntity() || validBeginTime != person.getValidBeginTime() || validEndTime != person.getValidEndTime()) {
                VisitorManager.getInstance().sendMail(person);
            }
        }

    }


    /**
     * Resets every shared holder and local field to a blank form. It is also called before loading
     * a found visitor, so that visitor's data starts from a clean state.
     */
    @Override
    public void reset() {
        // Shared singletons outlive this screen, so they are cleared here or the next visitor
        // inherits the last one's group and access groups.
        SelectedGroupHolder.getInstance().setGroup(null);
        // reset also ends successful submits, so the loading indicator is closed here.
        view.dismissLoading();

        AccessGroupManager.getInstance().clear();
        PersonSessionHolder.getInstance().clearPerson();
        photoPresenter.reset();
        view.clearForm();

        selectedGroup = null;
        identificationType = IDENTIFICATION_TYPE.IDENTIFICATION_TYPE_IDENTITY_CARD.getValue();
        visitorReasonType = -1;
        visitorReasonDetail = "";
        personEntity = null;
        downloadState = -1;

        // Applied after clearForm, so the cleared view shows the default identification type
        // again.
        view.setCertificateType(identificationType);
        originalPersonEntity = null;
        email = "";
        validBeginTime = null;
        validEndTime = null;

        // downloadState was already set to -1 above; this passes the same value through the setter
        // again.
        setDownloadState(downloadState);
    }

    /**
     * Photo results are forwarded first for every request code. The codes here match the
     * startActivityForResult calls below: 258 group, 259 identification type, 260 visit reason,
     * 261 interviewee, 262 access groups.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoPresenter.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 258:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns its choice through SharedDataStore, not the Intent, under
                    // the same key that onGroupClick writes.
                    selectedGroup = (PersonGroup) SharedDataStore.getInstance().get("person_group");
                    view.setGroup(selectedGroup);
                    SelectedGroupHolder.getInstance().setGroup(selectedGroup);
                }
                break;
            case 259:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra yields 0, which is stored and shown as the type.
                    identificationType = data.getIntExtra("identificationType", 0);
                    view.setCertificateType(identificationType);
                }
                break;
            case 260:
                if (resultCode == Activity.RESULT_OK) {
                    visitorReasonType = data.getIntExtra("visitorReasonType", 0);
                    // May be null when the picker sends no detail; it is stored and later written
                    // to the record as is.
                    visitorReasonDetail = data.getStringExtra("visitorReasonDetail");
                    // reason type 4 carries its own free-text detail
                    if (visitorReasonType == 4) {
                        view.setVisitReason(visitorReasonDetail);
                    } else {
                        view.setVisitReason(VISITOR_REASON_TYPE.getDescription(visitorReasonType));
                    }
                }
                break;
            case 261:
                if (resultCode == Activity.RESULT_OK) {
                    // The interviewee picker leaves its choice in SharedDataStore under this key,
                    // and getFullName is called on it directly.
                    personEntity = (OSBPersonEntity) SharedDataStore.getInstance().get("person_search_key");
                    view.setInterviewee(personEntity.getFullName());
                }
                break;
            // Runs for any result code, so leaving the access group screen always refreshes the
            // access group field.
            case 262:
                view.showAccessGroups();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatus(OSACAccessDownloadStatusEntity osacAccessDownloadStatusEntity, XCError error) {
        if (KnownErrors.isEmptyError(error)) {
            // Progress 100 is shown as 99, which leaves completion to onUndownload; that callback
            // closes the loading view and shows the outcome. The mail check runs at 100.
            if (osacAccessDownloadStatusEntity.getAccessDownloadProgress() == 100) {
                updateVisitorIfChanged();
                view.setDownloadProgress(99);
            } else {
                view.setDownloadProgress(osacAccessDownloadStatusEntity.getAccessDownloadProgress());
            }
        } else {
            view.dismissLoading();
            // After a failure the state is 1, so the next submitForm retries only the download.
            handleError(error);
            setDownloadState(1);
        }
    }

    @Override
    public void onUndownload(OSACAccessUndownloadEntity osacAccessUndownloadEntity, XCError error) {
        // Loading closes for every outcome of the download.
        view.dismissLoading();
        if (KnownErrors.isEmptyError(error)) {
            // A fail count of zero is the success case: a toast and a blank form.
            if (osacAccessUndownloadEntity.getDownloadFailCount() != 0) {
                // Error type 3 is the face failure case: state 0 and the photo presenter is
                // notified so the photo can be redone. Other failures set state 1 for a
                // download-only retry.
                if (osacAccessUndownloadEntity.getErrorType() == 3) {
                    ToastUtil.makeErrorToast(activity, activity.getResources().getString(R.string.os_hcm_DownloadFailFace)).show();
                    // With state 0, the next submitForm takes the full path and saves the record
                    // again with a new photo.
                    setDownloadState(0);
                    photoPresenter.clearPhoto();
                } else {
                    ToastUtil.makeErrorToast(activity, activity.getResources().getString(R.string.os_hcm_DownloadFailOther)).show();
                    setDownloadState(1);
                }
            } else {
                ToastUtil.makeSuccessToast(activity, activity.getResources().getString(R.string.os_hcm_AddVisitorSuccess)).show();
                reset();
            }
        } else {
            // A reported error is treated like a failed download: state 1, so the next submit
            // retries only the download.
            setDownloadState(1);
            handleError(error);
        }
    }

    @Override
    public void onError(XCError error) {
        // Any error reported here sets the same download-only retry state.
        setDownloadState(1);
        view.dismissLoading();
        handleError(error);
    }

    /**
     * Looks up an existing visitor by identification type and code. On a hit the form is reset and
     * then filled from that record, and its values are kept as originals for
     * updateVisitorIfChanged.
     */
    @Override
    public void searchVisitor(String identificationCode) {
        if (identificationType == -1) {
            return;
        }
        // Errors and a result without an ID are ignored, which leaves the form as it was.
        VisitorManager.getInstance().searchVisitor(identificationType, identificationCode, new VisitorManager.ResultCallback<OSACVisitorEntity>() {
            @Override
            public void onResult(OSACVisitorEntity result, XCError error) {
                if (KnownErrors.isEmptyError(error)) {
                    if (result != null && !TextUtils.isEmpty(result.getID())) {
                        // Must run before setPerson, because reset clears the session person
                        // and the access group list.
                        reset();
                        // The found entity is cast to VisitorRecord and becomes the record that
                        // submitForm will edit.
                        PersonSessionHolder.getInstance().setPerson((VisitorRecord) result);
                        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();
                        // Taken from the record, so submitForm can tell whether the user later
                        // changed the type or the code.
                        identificationType = person.getOSACIdentificationType();
                        email = person.getEmail();
                        validBeginTime = person.getValidBeginTime();
                        validEndTime = person.getValidEndTime();
                        if (person.getParentGroup() != null) {
                            // Kept only when the record has a parent; reset has already cleared
                            // any previous group.
                            selectedGroup = (PersonGroup) person.getParentGroup();
                        }
                        if (person.getIOSBPersonEntity() != null) {
                            personEntity = person.getIOSBPersonEntity();
                            originalPersonEntity = person.getIOSBPersonEntity();
                        }
                        if (person.getAccessGroupsList() != null && !person.getAccessGroupsList().isEmpty()) {
                            // Fills the selection with the visitor's existing groups so that
                            // checkAccessGroupsAndSubmit takes the edit path.
                            AccessGroupManager.getInstance().getAccessGroups().addAll(person.getAccessGroupsList());
                        }
                        photoPresenter.showPersonInfo();
                        view.showVisitor();
                    }
                }
            }
        });
    }

    @Override
    public void submitForm(String identificationCode, String phone, String email, String company) {
        // Every path below must end in dismissLoading. The error branches call it directly, and
        // success reaches it through the task callbacks or reset.
        view.showLoading();

        // A record that saved but failed to download is not re-sent; only the download is retried.
        if (downloadState == 1) {
            downloadAccessGroups();
            return;
        }

        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();

        // Changing the identification type or code of a found visitor means a different visitor:
        // it is saved as a new record with the groups chosen on screen, and the visitor found
        // stays as he was.
        if (!TextUtils.isEmpty(person.getID()) && (identificationType != person.getOSACIdentificationType()
                || !identificationCode.equals(person.getOSACIdentificationCode()))) {
            // An empty ID marks a record not yet saved, which is what the test above relies on.
            person = (VisitorRecord) OSACFactory.createOSACVisitorEntity("");
            PersonSessionHolder.getInstance().setPerson(person);
        }

        photoPresenter.writeFormToPerson();

        person.setOSACIdentificationType(identificationType);
        person.setOSACIdentificationCode(identificationCode);
        // Wrapped groups are unwrapped so that a plain OSBPersonGroupEntity is stored as the
        // parent.
        person.setParentGroup((OSBPersonGroupEntity) (selectedGroup instanceof PersonGroupWrapper ? ((PersonGroupWrapper) selectedGroup).wrappedGroup() : selectedGroup));
        person.setPhoneNum(phone);
        person.setEmail(email);
        person.setCompanyName(company);
        person.setOSACVisitorReason(visitorReasonType);
        person.setVisitorReasonDetail(visitorReasonDetail);
        // May be null when no interviewee was picked and no found visitor had one.
        person.setOSBPersonEntity(personEntity);
        // The photo data goes with the record, and the group steps start only after this save
        // reports no error.
        VisitorManager.getInstance().addVisitor(person, photoPresenter.getPhotoData(), new VisitorManager.CompletionCallback() {
            @Override
            public void onFinish(XCError error) {
                // A save error leaves downloadState unchanged, so the next submit saves the record
                // again.
                if (!KnownErrors.isEmptyError(error)) {
                    view.dismissLoading();
                    handleError(error);
                } else {
                    checkAccessGroupsAndSubmit();
                }
            }
        });
        // Logged as soon as the request is made, before its result is known.
        FlurryLogger.logEvent(FlurryAnalysisEnum.REGISTRATION_VISITOR_UPLOAD);
    }

    /**
     * Callback of the add task. resultList holds one pair per group, and every non-empty error in
     * it is reported.
     */
    @Override
    public void onResult(boolean result, ArrayList<Pair<OSACAccessGroupEntity, XCError>> resultList) {
        // submitAccessGroupsOnly starts the add task only after the confirmed list was found
        // non-empty, so this check normally passes.
        if (!AccessGroupManager.getInstance().getAccessGroups().isEmpty()) {
            if (result) {
                // The toast waits for onUndownload, which reports the download outcome.
                downloadAccessGroups();
            } else {
                view.dismissLoading();
                // handleError runs once for each group that failed.
                for (Pair<OSACAccessGroupEntity, XCError> osacAccessGroupEntityXCErrorPair : resultList) {
                    if (!KnownErrors.isEmptyError(osacAccessGroupEntityXCErrorPair.second)) {
                        handleError(osacAccessGroupEntityXCErrorPair.second);
                    }
                }
            }
        }
    }

    /**
     * Callback of the edit task. On success with groups the download runs and the toast waits for
     * it. On success without groups a success toast is shown; on failure every non-empty error is
     * reported.
     */
    @Override
    public void onResult(boolean result, ArrayList<Pair<OSACAccessGroupEntity, XCError>> addResultList, ArrayList<Pair<OSACAccessGroupEntity, XCError>> deleteResultList) {
        // For example, a found visitor whose groups were all removed on the access group screen
        // succeeds with an empty confirmed list, so the form resets here without a download.
        if (result) {
            if (!AccessGroupManager.getInstance().getAccessGroups().isEmpty()) {
                downloadAccessGroups();
                // Returns before dismissLoading, because the download callbacks close the loading
                // view later.
                return;
            }
            reset();
            Toast.makeText(activity, R.string.os_hcm_AddVisitorSuccess, Toast.LENGTH_LONG).show();
        } else {
            for (Pair<OSACAccessGroupEntity, XCError> addPair : addResultList) {
                if (!KnownErrors.isEmptyError(addPair.second)) {
                    handleError(addPair.second);
                }
            }
            for (Pair<OSACAccessGroupEntity, XCError> deletePair : deleteResultList) {
                if (!KnownErrors.isEmptyError(deletePair.second)) {
                    handleError(deletePair.second);
                }
            }
        }

        // Reached on failure, and on success without groups.
        view.dismissLoading();
    }

    @Override
    public void onGroupClick() {
        PersonCache.getInstance().clear();

        Intent intent = new Intent();
        intent.setClass(activity, OrganizationaStructureActivity.class);
        // Shared with the organization picker, which reads these keys back. A wrapped selection
        // hides the parent level.
        SharedDataStore.getInstance().put("person_group", selectedGroup == null ? null : selectedGroup);
        // With no group selected, null is not a wrapper, so the parent level is shown.
        SharedDataStore.getInstance().put("person_group_show_parent", !(selectedGroup instanceof PersonGroupWrapper));
        activity.startActivityForResult(intent, 258);
    }

    @Override
    public void openIdentificationTypePicker() {
        Intent intent = new Intent();
        intent.setClass(activity, IdentificationTypeActivity.class);
        // The current type goes to the picker, which answers under the same extra name.
        intent.putExtra("identificationType", identificationType);
        activity.startActivityForResult(intent, 259);
    }

    @Override
    public void openVisitReasonPicker() {
        Intent intent = new Intent();
        intent.setClass(activity, VisitorReasonTypeActivity.class);
        intent.putExtra("visitorReasonType", visitorReasonType);
        // The current reason and detail go to the picker, which answers with the same extra names.
        intent.putExtra("visitorReasonDetail", visitorReasonDetail);
        activity.startActivityForResult(intent, 260);
    }

    /**
     * The selection is cleared before the access group screen opens, so that screen starts empty.
     */
    @Override
    public void openAccessGroupPicker() {
        // This also drops groups loaded from a found visitor, so what the picker confirms replaces
        // them. If nothing is confirmed, a found visitor goes down the edit task with an empty new
        // list.
        AccessGroupManager.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(activity, AccessGroupActivity.class);
        activity.startActivityForResult(intent, 262);
    }

    @Override
    public void openIntervieweePicker() {
        Intent accessIntent = new Intent();
        accessIntent.setClass(activity, IntervieweeActivity.class);
        activity.startActivityForResult(accessIntent, 261);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoPresenter.onDestroy();
    }
}
