/*
 * In onCreate the dialog starts two things side by side: it asks CreatePersonTask for a new
 * Person, and it loads the first page of facial match groups. OK stays disabled until the person
 * arrives. Saving copies the trimmed names and a composed full name into that person, collects the
 * checked groups by row position, compresses the photo to JPEG, and passes everything to
 * AddPersonTask. The dialog closes only when that task reports no error. The photo can be given
 * before or after the dialog is shown.
 */
package hik.business.os.HikcentralMobile.common.dialog.addperson;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.CreatePersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加人员对话框: 以抓拍的人脸为照片新建人员, 并加入所选的人脸比对分组
 */
public class AddPersonDialog extends Dialog implements View.OnClickListener {

    private ImageView photoView;
    private EditText givenNameInput;
    private EditText familyNameInput;
    private ListView groupList;
    private TextView okText;

    private Bitmap photo;
    private Person person;
    /**
     * Kept in the same order as the list rows, because savePerson maps checked row positions back
     * to these groups by index.
     */
    private final List<OSVFacialMatchGroup> groups = new ArrayList<>();

    public AddPersonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_hcm_dialog_add_person);
        photoView = (ImageView) findViewById(R.id.add_person_photo_image);
        givenNameInput = (EditText) findViewById(R.id.add_person_given_name_edit);
        familyNameInput = (EditText) findViewById(R.id.add_person_family_name_edit);
        groupList = (ListView) findViewById(R.id.add_person_group_list);
        // Multiple choice is what makes isItemChecked report each row's checkbox.
        groupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        okText = (TextView) findViewById(R.id.add_person_ok_text);
        okText.setOnClickListener(this);
        findViewById(R.id.add_person_cancel_text).setOnClickListener(this);
        // OK is enabled only once createPerson succeeds; savePerson still checks for a null person
        // as well.
        okText.setEnabled(false);
        // The views only exist from this point, so a photo set earlier through updatePhoto is
        // shown here.
        if (photo != null) {
            photoView.setImageBitmap(photo);
        }
        createPerson();
        loadGroups();
    }

    /**
     * 设置人员照片, 对话框显示前后均可调用
     */
    public void updatePhoto(Bitmap bitmap) {
        photo = bitmap;
        if (photoView != null) {
            photoView.setImageBitmap(bitmap);
        }
    }

    /**
     * 先向服务端申请人员编号, 成功后才能保存
     */
    private void createPerson() {
        new ActionTask(new CreatePersonTask(new CreatePersonTask.CreatePersonCallback() {
            @Override
            public void onResult(Person result, XCError error) {
                // On failure person stays null and OK stays disabled, so the dialog can only be
                // cancelled.
                if (result != null && KnownErrors.isEmptyError(error)) {
                    person = result;
                    okText.setEnabled(true);
                } else {
                    showError(error);
                }
            }
        })).execute();
    }

    private void loadGroups() {
        // loadFirstPage fills this object on the io thread; it is read on the main thread after
        // the list arrives.
        final XCError error = new XCError();
        Observable.fromCallable(new Callable<List<OSVFacialMatchGroup>>() {
            @Override
            public List<OSVFacialMatchGroup> call() {
                List<OSVFacialMatchGroup> result = new FacialMatchGroupPager().loadFirstPage(error);
                // RxJava 2 does not emit null, so a missing result becomes an empty list.
                return result == null ? new ArrayList<OSVFacialMatchGroup>() : result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OSVFacialMatchGroup>>() {
                    @Override
                    public void accept(List<OSVFacialMatchGroup> result) {
                        // On error the toast is shown and the list keeps whatever it showed
                        // before.
                        if (!KnownErrors.isEmptyError(error)) {
                            showError(error);
                            return;
                        }
                        groups.clear();
                        groups.addAll(result);
                        List<String> names = new ArrayList<>();
                        for (OSVFacialMatchGroup group : groups) {
                            names.add(group.getName());
                        }
                        groupList.setAdapter(new ArrayAdapter<>(getContext(),
                                android.R.layout.simple_list_item_multiple_choice, names));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_person_cancel_text) {
            dismiss();
        } else if (v.getId() == R.id.add_person_ok_text) {
            savePerson();
        }
    }

    /**
     * 名和姓至少填一个, 且须有照片; 保存成功后关闭对话框
     */
    private void savePerson() {
        String givenName = givenNameInput.getText().toString().trim();
        String familyName = familyNameInput.getText().toString().trim();
        // Example: a blank given name with a family name passes, and the full name becomes the
        // family name alone. Both names blank, or no person or photo, only shows the failure
        // toast.
        if (person == null || photo == null || (TextUtils.isEmpty(givenName) && TextUtils.isEmpty(familyName))) {
            ToastUtil.showToast(getContext(), R.string.os_hcm_AddPersonFailed, 0);
            return;
        }
        person.setGivenName(givenName);
        person.setFamilyName(familyName);
        // With both names present the full name is given name, a space, then family name; with one
        // present it is that name.
        person.setFullName(TextUtils.isEmpty(familyName) ? givenName
                : TextUtils.isEmpty(givenName) ? familyName : givenName + " " + familyName);
        List<OSVFacialMatchGroup> selected = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (groupList.isItemChecked(i)) {
                selected.add(groups.get(i));
            }
        }
        // Disabled to block a second submit while the task runs. The callback enables it again on
        // every result, even just before dismissing.
        okText.setEnabled(false);
        byte[] face = BitmapUtil.toByteArray(photo, Bitmap.CompressFormat.JPEG);
        new ActionTask(new AddPersonTask(new AddPersonTask.AddPersonCallback() {
            @Override
            public void onResult(XCError error) {
                okText.setEnabled(true);
                if (KnownErrors.isEmptyError(error)) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_AddPersonSuccess, 0);
                    dismiss();
                } else {
                    showError(error);
                }
            }
        }, person, face, selected)).execute();
    }

    private void showError(XCError error) {
        // A null error falls back to the generic add-failed text.
        ToastUtil.showShort(getContext(), error == null
                ? getContext().getString(R.string.os_hcm_AddPersonFailed) : ErrorMessages.describe(error));
    }
}
