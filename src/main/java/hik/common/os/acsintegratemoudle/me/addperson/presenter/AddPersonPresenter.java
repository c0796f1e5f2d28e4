package hik.common.os.acsintegratemoudle.me.addperson.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.CreatePersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.CameraActivity;
import hik.common.os.acsintegratemoudle.me.addperson.CapturedPhotoHolder;
import hik.common.os.acsintegratemoudle.me.addperson.CropActivity;
import hik.common.os.acsintegratemoudle.me.addperson.PersonGroupActiviy;
import hik.common.os.acsintegratemoudle.me.addperson.PreviewPhotoAcitivty;
import hik.common.os.acsintegratemoudle.me.addperson.contract.AddPersonListener;
import hik.common.os.acsintegratemoudle.me.addperson.contract.PhotoSourceCallback;
import hik.common.os.acsintegratemoudle.me.addperson.event.PhotoEventSource;
import hik.common.os.acsintegratemoudle.me.addperson.view.AddPersonView;
import hik.common.os.acsintegratemoudle.me.addperson.view.ChooseIconDialog;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Drives the add person screen: creates the person record, collects avatar and groups, and submits
 * them in one task.
 */
public class AddPersonPresenter extends BasePresenter
        implements AddPersonTask.AddPersonCallback, CreatePersonTask.CreatePersonCallback, PhotoSourceCallback, AddPersonListener, Observer {
    /**
     * Groups sent with the person; replaced whenever the group screen returns with request code
     * 1000.
     */
    private List<OSVFacialMatchGroup> groups = new ArrayList<>();
    private ChooseIconDialog photoDialog;
    private Activity activity;
    private AddPersonView addPersonView;

    public AddPersonPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.addPersonView = AddPersonView.newInstance(activity.getRootView(), this.activity);
        this.addPersonView.setPresenter(this);

        // Photo events carry a file path that becomes the avatar.
        PhotoEventSource.getInstance().addObserver(this);
    }

    /**
     * The loading indicator is closed in onAddPersonResult.
     */
    private void submitPerson(Person person, byte[] icon) {
        addPersonView.showLoading();
        AddPersonTask task = new AddPersonTask(this, person, icon, groups);
        new ActionTask(task).execute();
    }

    private void createPerson() {
        CreatePersonTask t = new CreatePersonTask(this);
        new ActionTask(t).execute();
    }

    @Override
    public void openCamera() {
        photoDialog.dismiss();

        // Camera and storage are both needed because the capture screen writes its photo to
        // external storage.
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent(activity, CameraActivity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // A toast is shown only for permanent denial; an ordinary denial stays
                        // silent.
                        if (!permissionsDeniedForever.isEmpty()) {
                            ToastUtil.showToast(activity, R.string.os_hcm_NoPermission,
                                    Toast.LENGTH_SHORT);
                        }
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest rationale) {
                        // Lets the request be shown again after the rationale.
                        rationale.again(true);
                    }
                }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the gallery pick started by openGallery; 1000 is the group selection.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null,
                        null, null);
                // The empty-cursor check comes after moveToFirst, so an empty result shows the
                // storage hint and returns.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                if (cursor.getCount() == 0) {
                    ToastUtil.showToast(activity, R.string.os_hcm_AndroidStoragePermissionHint,
                            Toast.LENGTH_SHORT);
                    return;
                }

                final String picturePath = cursor.getString(columnIndex);
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                // Files that cannot be decoded as images are ignored silently.
                if (bitmap == null) {
                    return;
                }

                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("photo_path", picturePath);
                activity.startActivityForResult(intent, 200);
            }

        } else if (requestCode == 1000) {
            // The group screen returns its choice through the shared store under "group", not in
            // the intent.
            List<FacialMatchGroupControl> selectedGroups = (List<FacialMatchGroupControl>) SharedDataStore.getInstance().get("group");

            // No stored selection leaves the current groups unchanged.
            if (selectedGroups == null) {
                return;
            }
            groups.clear();
            for (FacialMatchGroupControl group : selectedGroups) {
                groups.add(group);
            }
            // The group row tells whether any group is chosen.
            addPersonView.updateGroupText(!groups.isEmpty());
        }
    }

    @Override
    public void onResult(Person person, XCError error) {
        addPersonView.dismissLoading();

        if (!KnownErrors.isEmptyError(error)) {
            handleError(error);
            return;
        }else {
            // 创建人资后会自动生成人资的person_code, 来标定是否已经请求过createPerson指令，赋值为personid
            CapturedPhotoHolder.getInstance()
                    .setControlInfo(person);
            addPersonView.fillPersonId(person.getPersonCode());
        }
    }


    @Override
    public void onResult(XCError error) {
        addPersonView.dismissLoading();

        // On success the form, the shared group selection and this screen are all cleared.
        if (KnownErrors.isEmptyError(error)) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.os_hcm_AddPersonSuccess),
                    Toast.LENGTH_SHORT);
            addPersonView.reset();
            SelectedPersonCache.getInstance().clear();
            finishActivity();
        } else {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.os_hcm_AddPersonFailed),
                    Toast.LENGTH_SHORT);
            handleError(error);
        }
    }

    @Override
    public void savePerson(String personCode, int gender, String givenName, String familyName, Calendar validBegin, Calendar validEnd) {
        Person person = CapturedPhotoHolder.getInstance()
                .getControlInfo();
        if (person == null) {
            createPerson();
            return;
        }

        // An empty code keeps the one generated when the person was created.
        if (!TextUtils.isEmpty(personCode)) {
            person.setPersonCode(personCode);
        }
        person.setGivenName(givenName);
        person.setFamilyName(familyName);
        // Full name is always given name, one space, family name, even when either one is empty.
        person.setFullName(givenName + " " + familyName);
        person.setGenderType(gender);
        person.setValidBeginTime(DateUtils.toXCTime(validBegin));
        person.setValidEndTime(DateUtils.toXCTime(validEnd));

        byte[] avatar = null;
        // The avatar is sent only when one is set, as a JPEG at quality 100; otherwise null is
        // sent.
        if (addPersonView.getAvatarDrawable() != null) {
            // Assumes the avatar drawable is a BitmapDrawable, which is what setAvatar gives.
            Bitmap bitmap = ((BitmapDrawable) addPersonView.getAvatarDrawable()).getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            avatar = baos.toByteArray();
        }
        submitPerson(person, avatar);
    }

    @Override
    public void openGallery() {
        photoDialog.dismiss();

        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(activity, R.string.os_hcm_AndroidStoragePermissionHint,
                                Toast.LENGTH_SHORT);
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest rationale) {
                        rationale.again(true);
                    }
                }).request();
    }

    @Override
    public void showPhotoChoice() {
        // With a photo already captured the preview screen opens; otherwise the source choice
        // dialog does.
        if (CapturedPhotoHolder.getInstance()
                .getPreviewBitmap() != null) {
            Intent intent = new Intent(activity, PreviewPhotoAcitivty.class);
            activity.startActivityForResult(intent, 100);
        } else {
            photoDialog = new ChooseIconDialog(this.activity);
            photoDialog.setListener(this);
            photoDialog.show();
        }
    }

    @Override
    public void retryLoad() {
        createPerson();
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public void selectGroups() {
        Intent intent = new Intent();
        intent.setClass(activity, PersonGroupActiviy.class);
        // The current groups are handed to the group screen through the shared store so it can
        // mark them.
        SharedDataStore.getInstance()
                .put("PersonGroup_selected", this.groups);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PhotoEventSource) {
            // The event argument is expected to be a file path; empty paths and files that cannot
            // be decoded are ignored.
            String path = (String) arg;
            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    addPersonView.setAvatar(bitmap);
                }
            }
        }
    }
}
