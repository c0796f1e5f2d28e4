package hik.business.os.HikcentralMobile.person.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.person.OrganizationaStructureActivity;
import hik.business.os.HikcentralMobile.person.PersonCache;
import hik.business.os.HikcentralMobile.person.PersonGroupActiviy;
import hik.business.os.HikcentralMobile.person.contract.PersonAddContract;
import hik.business.os.HikcentralMobile.person.contract.PhotoCaptureContract;
import hik.business.os.HikcentralMobile.person.presenter.SelectedGroupHolder;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the add person form; results from the group picker and the organization picker come back
 * through onActivityResult and SharedDataStore.
 */
public class PersonAddPresenter extends BasePresenter implements AddPersonTask.AddPersonCallback
        , PersonAddContract.Presenter {
    private Activity activity;
    private PersonAddContract.View2 view;
    private PhotoCaptureContract.Presenter photoPresenter;
    private List<OSVFacialMatchGroup> selectedGroups = new ArrayList<>();
    private PersonGroup selectedGroup;

    public PersonAddPresenter(Activity activity, PersonAddContract.View2 view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
        initView();
    }

    private void initView() {
        photoPresenter = new PhotoPresenter(activity, view.getPhotoView());
        photoPresenter.onEditableChanged(true);
        reset();
    }

    @Override
    public void openGroupPicker() {
        Intent groupIntent = new Intent();
        groupIntent.setClass(activity, PersonGroupActiviy.class);
        // Passes the current selection to the picker through the shared store, because the intent
        // carries no extras.
        SharedDataStore.getInstance().put("PersonGroup_selected", selectedGroups);
        activity.startActivityForResult(groupIntent, 257);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo presenter sees every result first, so camera results are handled before the
        // request codes are checked.
        photoPresenter.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // person group picker
            case 257:
                List<FacialMatchGroupControl> groups = (List<FacialMatchGroupControl>)
                        SharedDataStore.getInstance().get("group");
                // The picker may return without leaving a list, and the previous selection is then
                // kept.
                if (groups == null) {
                    return;
                }
                selectedGroups.clear();
                // Copies the entries into this presenter's own list so that later changes to the
                // shared list do not affect it.
                for (FacialMatchGroupControl facialMatchGroupControl : groups) {
                    selectedGroups.add(facialMatchGroupControl);
                }
                view.showGroupsSelected(!ListUtils2.isEmpty(selectedGroups));

                break;
            // organization structure
            case 258:
                // Only a confirmed pick replaces the group; a cancelled pick keeps the previous
                // one.
                if (resultCode == Activity.RESULT_OK) {
                    selectedGroup = (PersonGroup) SharedDataStore.getInstance().get("person_group");
                    view.showGroup(selectedGroup);
                    // The holder is kept in step with the field so other screens read the same
                    // group.
                    SelectedGroupHolder.getInstance().setGroup(selectedGroup);
                }
                break;
        }
    }

    @Override
    public void onResult(XCError result) {
        FlurryLogger.logEvent(FlurryAnalysisEnum.REGISTRATION_STAFF_UPLOAD);
        view.dismissLoading();
        // On success the form is reset, so the user can add the next person straight away.
        if (KnownErrors.isEmptyError(result)) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.os_hcm_AddPersonSuccess), Toast.LENGTH_SHORT);
            reset();
        } else {
            handleError(result);
        }
    }

    @Override
    public void openOrganization() {
        Intent i = new Intent();
        i.setClass(activity, OrganizationaStructureActivity.class);
        SharedDataStore.getInstance().put("person_group", selectedGroup == null ? null : selectedGroup);
        // The parent group is shown unless the current selection is a PersonGroupWrapper; this is
        // also true when nothing is selected, because null is not an instance of it.
        SharedDataStore.getInstance().put("person_group_show_parent", !(selectedGroup instanceof PersonGroupWrapper));
        activity.startActivityForResult(i, 258);
    }

    @Override
    public void reset() {
        // Clears the cached person, the shared group, the photo and both selections together, so
        // nothing from the previous entry is submitted again.
        PersonCache.getInstance().clear();
        SelectedGroupHolder.getInstance().setGroup(null);
        photoPresenter.reset();
        view.clearForm();
        selectedGroup = null;
        selectedGroups.clear();
    }

    @Override
    public void submit() {
        view.showLoading();
        // Runs before building the task so the photo data read below is current.
        photoPresenter.writeFormToPerson();
        if (selectedGroup != null) {
            // A wrapper is unwrapped to its OSBPersonGroupEntity; any other selection is cast
            // directly and must already be that type.
            if (selectedGroup instanceof PersonGroupWrapper) {
                PersonCache.getInstance().getPerson().setParentGroup(
                        (OSBPersonGroupEntity) ((PersonGroupWrapper) selectedGroup).wrappedGroup());
            } else {
                PersonCache.getInstance().getPerson().setParentGroup(
                        (OSBPersonGroupEntity) selectedGroup);
            }
        }
        // The person is read from PersonCache, so the form fields are expected to have been
        // written there before submit.
        AddPersonTask addPersonTask = new AddPersonTask(this
                , PersonCache.getInstance().getPerson()
                , photoPresenter.getPhotoData(), selectedGroups);
        new ActionTask(addPersonTask).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The photo presenter is owned here and released together with this presenter.
        photoPresenter.onDestroy();
    }
}
