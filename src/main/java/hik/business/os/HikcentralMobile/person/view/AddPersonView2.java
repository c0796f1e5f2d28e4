package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.person.PersonSessionHolder;
import hik.business.os.HikcentralMobile.person.contract.PhotoCaptureContract;
import hik.business.os.HikcentralMobile.person.contract.SwitchCallback;
import hik.business.os.HikcentralMobile.person.watcher.ChangeListenerWatcher;
import hik.business.os.HikcentralMobile.person.watcher.FullNameWatcher;
import hik.business.os.HikcentralMobile.person.watcher.NameLengthListener;
import hik.business.os.HikcentralMobile.person.watcher.NameLinkedWatcher;
import hik.business.os.HikcentralMobile.widget.TimePickerView;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Add-person form. Server type 2 shows one full-name field, other servers show given and family
 * names.
 */
public class AddPersonView2 extends BaseView implements View.OnClickListener, PhotoCaptureContract.View2 {

    private PhotoCaptureContract.Presenter presenter;

    //人员头像
    private ImageView photoView;

    //拍照 (上传照片)
    private View takePhotoContainer;

    //人员ID
    private View idContainer;
    private EditText idInput;

    //Given Name
    private ConstraintLayout firstNameContainer;
    private EditText firstNameInput;

    //分割线
    private View divider;

    //Family Name
    private ConstraintLayout lastNameContainer;
    private EditText lastNameInput;

    private ConstraintLayout fullNameContainer;
    private EditText fullNameInput;

    //性别
    private View sexContainer;
    private TextView sexText;
    private TextView firstNameTitle;
    private TextView lastNameTitle;
    private TextView fullNameTitle;
    private TextView sexTitle;
    private TextView idTitle;

    //有效期
    private RelativeLayout beginTimeButton;
    private TextView beginTimeText;
    private RelativeLayout endTimeButton;
    private TextView endTimeText;
    private TimePickerView timePicker;
    private TextView pictureTitle;

    /**
     * True while the shared time picker edits the begin time, false while it edits the end time.
     */
    private boolean beginTimeSelected = true;
    private Calendar beginTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();

    //自定义选择性别的dialog
    private SexPickerDialog sexPicker;
    /**
     * -1 means no gender chosen yet. The sex dialog then stays at its default row.
     */
    private int genderType = -1;
    /**
     * Set true once a photo is shown or an existing person is loaded. It gates submit on newer
     * protocol versions.
     */
    private boolean basicInfoFilled = false;
    private SwitchCallback submitStateView;

    private ScrollView scrollView;

    private AddPersonView2(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void setPresenter(PhotoCaptureContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    public static AddPersonView2 create(Context context, View parent) {
        AddPersonView2 addPersonView = new AddPersonView2(context, parent);
        addPersonView.onCreateView();
        return addPersonView;
    }

    @Override
    public void showPersonInfo() {
        // Fills the form from the person held in the session, then resets the validity window. The
        // times are never taken from the record.
        VisitorRecord person = PersonSessionHolder.getInstance().getPerson();
        ImageLoader.load(getContext(), person, photoView, R.mipmap.os_hcm_photo_default);
        firstNameInput.setText(person.getGivenName());
        lastNameInput.setText(person.getFamilyName());
        fullNameInput.setText(person.getFullName());
        genderType = person.getGenderType();
        // Marks the photo requirement as met for an existing person, then recomputes the submit
        // state.
        sexText.setText(GENDER.getGender(genderType).getResId());
        basicInfoFilled = true;
        updateSubmitState();
        resetTimeFields();
    }

    @Override
    protected void initView() {
        idContainer = findViewById(R.id.id_container);
        takePhotoContainer = findViewById(R.id.take_photo_container);
        photoView = findViewById(R.id.icon);
        idInput = findViewById(R.id.tv_person_id);
        firstNameInput = findViewById(R.id.edit_first_name);
        lastNameInput = findViewById(R.id.edit_last_name);
        sexContainer = findViewById(R.id.sex_container);
        firstNameContainer = findViewById(R.id.first_name_container);
        divider = findViewById(R.id.line1);
        lastNameContainer = findViewById(R.id.last_name_container);
        fullNameContainer = findViewById(R.id.full_name_container);
        fullNameInput = findViewById(R.id.full_name);
        beginTimeButton = findViewById(R.id.add_person_begin_time_button);
        beginTimeText = findViewById(R.id.add_person_begin_time);
        endTimeButton = findViewById(R.id.add_person_end_time_button);
        endTimeText = findViewById(R.id.add_person_end_time);
        timePicker = getRootView().findViewById(R.id.add_person_time_picker);
        timePicker.setVisibility(View.GONE);
        sexText = findViewById(R.id.select_sex_tv);
        pictureTitle = findViewById(R.id.picture_title);
        idTitle = findViewById(R.id.id_title);
        firstNameTitle = findViewById(R.id.first_name_title);
        lastNameTitle = findViewById(R.id.last_name_title);
        fullNameTitle = findViewById(R.id.full_name_title);
        sexTitle = findViewById(R.id.sex_title);
        scrollView = findViewById(R.id.scrollView);
        // server type 2 uses a single full-name field instead of given/family name
        if (OSBServer.getServerType() == 2) {
            firstNameContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            lastNameContainer.setVisibility(View.GONE);
            fullNameContainer.setVisibility(View.VISIBLE);
        } else {
            firstNameContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            lastNameContainer.setVisibility(View.VISIBLE);
            fullNameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        takePhotoContainer.setOnClickListener(this);
        sexContainer.setOnClickListener(this);
        beginTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        // Both time buttons share one picker. beginTimeSelected decides which field each change
        // writes to.
        timePicker.setCallback(new TimePickerView.TimeChangeCallback() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onDateChanged(Calendar newDate) {
                if (beginTimeSelected) {
                    // Stores the picker's Calendar itself, not a copy. updateTimeText may then
                    // shift the other bound in place.
                    beginTime = newDate;
                    beginTimeText.setText(DateUtils.formatDateTime(beginTime.getTimeInMillis()));
                } else {
                    endTime = newDate;
                    endTimeText.setText(DateUtils.formatDateTime(endTime.getTimeInMillis()));
                }
                // Reformats the changed field to minute precision and pushes the other bound so
                // begin stays before end.
                updateTimeText(beginTimeSelected, newDate);
            }
        });
        idInput.addTextChangedListener(new ChangeListenerWatcher(new NameLengthListener() {
            @Override
            public void onChanged() {
                updateSubmitState();
            }
        }));
        if (OSBServer.getServerType() == 2) {
            fullNameInput.addTextChangedListener(new FullNameWatcher(fullNameInput, new NameLengthListener() {
                @Override
                public void onChanged() {
                    updateSubmitState();
                }
            }));
        } else {
            firstNameInput.addTextChangedListener(new NameLinkedWatcher(firstNameInput, lastNameInput, new NameLengthListener() {
                @Override
                public void onChanged() {
                    updateSubmitState();
                }
            }));
            lastNameInput.addTextChangedListener(new NameLinkedWatcher(lastNameInput, firstNameInput, new NameLengthListener() {
                @Override
                public void onChanged() {
                    updateSubmitState();
                }
            }));
        }

    }

    @Override
    protected void initData() {
        // The photo is marked required only on protocols newer than V1.5.0.0. The same threshold
        // lifts the photo rule in updateSubmitState.
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            pictureTitle.setText("*" + this.getString(R.string.os_hcm_PersonIcon));
        }
        idTitle.setText("*" +this.getString(R.string.os_hcm_ID));
        firstNameTitle.setText("*" + this.getString(R.string.os_hcm_GivenName));
        lastNameTitle.setText("*" + this.getString(R.string.os_hcm_FamilyName));
        fullNameTitle.setText("*" + this.getString(R.string.os_hcm_Name));
        sexTitle.setText("*" +this.getString(R.string.os_hcm_Sex));
        idTitle.setText("*"+this.getString(R.string.os_hcm_ID));
    }

    /**
     * Returns true when the form passes every check. It returns false after showing a toast for
     * the first failed rule.
     */
    @Override
    public boolean isFormValid() {
        if (OSBServer.getServerType() == 2) {
            String fullName = fullNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(fullName)) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(sexText.getText())) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT).show();
                return false;
            }
            try {
                // A full name may be at most 31 bytes in GBK. Ten CJK characters take 20 bytes and
                // pass. Sixteen take 32 bytes and fail.
                if (fullName.getBytes("GBK").length > 31) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_PersonNameMaxLimit31, Toast.LENGTH_SHORT);
                    return false;
                }
                // End time may not pass 2037-12-31 23:59:59 local time.
                long endTimeMill = Long.parseLong(DateUtils.dateStringToMillis("2037-12-31 23:59:59"));
                if (endTime.getTimeInMillis() > endTimeMill) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_TimeLimitTip, Toast.LENGTH_SHORT);
                    return false;
                }
                Calendar currentTime = Calendar.getInstance();
                Calendar dayStart = DateUtils.getDayStart(currentTime.getTimeInMillis());
                // The begin time may be earlier than now, but not before midnight today.
                if (dayStart.getTimeInMillis() > beginTime.getTimeInMillis()) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_StartTimeTip, Toast.LENGTH_SHORT);
                    return false;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            String firstName = firstNameInput.getText().toString().trim();
            String lastName = lastNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(firstName)) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(lastName)) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(sexText.getText())) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT).show();
                return false;
            }
            try {
                byte[] bytes = lastNameInput.getText().toString().getBytes("UTF-8");
                byte[] bytes1 = firstNameInput.getText().toString().getBytes("UTF-8");
                // Given and family names together must fit in 255 UTF-8 bytes. 100 ASCII letters
                // plus 60 CJK characters is 100 + 180 = 280 bytes and fails.
                if (bytes.length + bytes1.length > 255) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_PersonNameMaxLimit255, Toast.LENGTH_SHORT);
                    return false;
                }
                long endTimeMill = Long.parseLong(DateUtils.dateStringToMillis("2037-12-31 23:59:59"));
                if (endTime.getTimeInMillis() > endTimeMill) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_TimeLimitTip, Toast.LENGTH_SHORT);
                    return false;
                }
                Calendar currentTime = Calendar.getInstance();
                Calendar dayStart = DateUtils.getDayStart(currentTime.getTimeInMillis());
                if (dayStart.getTimeInMillis() > beginTime.getTimeInMillis()) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_StartTimeTip, Toast.LENGTH_SHORT);
                    return false;
                }
                // The expiry check applies only outside person mode. Note that resetTimeFields then
                // sets the end time to 23:59:59.999 today.
                if (!presenter.isPersonMode() && isEndTimeExpired()) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_ExpiryDateLaterCurDate, Toast.LENGTH_SHORT);
                    return false;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return true;
        }

    }

    /**
     * Compares from year down to minute, ignoring seconds. An end time in the current minute
     * already counts as expired.
     */
    private boolean isEndTimeExpired() {
        Calendar currentTime = Calendar.getInstance();
        if (currentTime.get(Calendar.YEAR) > endTime.get(Calendar.YEAR)) {
            return true;
        } else if (currentTime.get(Calendar.YEAR) < endTime.get(Calendar.YEAR)) {
            return false;
        } else {
            if (currentTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR)) {
                if (currentTime.get(Calendar.MONTH) > endTime.get(Calendar.MONTH)) {
                    return true;
                } else if (currentTime.get(Calendar.MONTH) < endTime.get(Calendar.MONTH)) {
                    return false;
                } else {
                    if (currentTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH)) {
                        if (currentTime.get(Calendar.DATE) > endTime.get(Calendar.DATE)) {
                            return true;
                        } else if (currentTime.get(Calendar.DATE) < endTime.get(Calendar.DATE)) {
                            return false;
                        } else {
                            if (currentTime.get(Calendar.DATE) == endTime.get(Calendar.DATE)) {
                                if (currentTime.get(Calendar.HOUR_OF_DAY) > endTime.get(Calendar.HOUR_OF_DAY)) {
                                    return true;
                                } else if (currentTime.get(Calendar.HOUR_OF_DAY) < endTime.get(Calendar.HOUR_OF_DAY)) {
                                    return false;
                                } else {
                                    if (currentTime.get(Calendar.HOUR_OF_DAY) == endTime.get(Calendar.HOUR_OF_DAY)) {
                                        if (currentTime.get(Calendar.MINUTE) > endTime.get(Calendar.MINUTE)) {
                                            return true;
                                        } else if (currentTime.get(Calendar.MINUTE) < endTime.get(Calendar.MINUTE)) {
                                            return false;
                                        } else {
                                            if (currentTime.get(Calendar.MINUTE) == endTime.get(Calendar.MINUTE)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public byte[] getPhotoBytes() {
        byte[] photoBytes = null;
        if (photoView.getDrawable() != null) {
            Drawable drawable = photoView.getDrawable();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            photoBytes = bos.toByteArray();
        }
        return photoBytes;
    }

    @Override
    public Calendar getValidBeginTime() {
        return beginTime;
    }

    @Override
    public Calendar getValidEndTime() {
        return endTime;
    }

    @Override
    public String getName() {
        return fullNameInput.getText().toString();
    }

    @Override
    public String getGivenName() {
        return firstNameInput.getText().toString();
    }

    @Override
    public String getFamilyName() {
        return lastNameInput.getText().toString();
    }

    @Override
    public int getSex() {
        return genderType;
    }

    @Override
    public void setPersonCode(String personCode) {
        idInput.setText(personCode);
    }

    @Override
    public void setEditable(boolean isEditable) {
        if (isEditable) {
            idContainer.setVisibility(View.VISIBLE);
        } else {
            idContainer.setVisibility(View.GONE);
            // The ID field is hidden but filled with the ID label text, so it is never empty.
            idInput.setText(this.getString(R.string.os_hcm_ID));
        }
    }

    @Override
    public void clearForm() {
        fullNameInput.setText("");
        basicInfoFilled = false;
        firstNameInput.setText("");
        lastNameInput.setText("");
        idInput.setText("");
        sexText.setText("");
        photoView.setImageResource(R.mipmap.os_hcm_photo_default);
        resetTimeFields();
    }

    @Override
    public void clearPhoto() {
        basicInfoFilled = false;
        photoView.setImageResource(R.mipmap.os_hcm_photo_default);
        updateSubmitState();
    }


    @Override
    public void showPhoto(Bitmap bitmap) {
        basicInfoFilled = true;
        photoView.setImageBitmap(bitmap);
        updateSubmitState();
    }


    @Override
    public void setCallback(SwitchCallback callback) {
        this.submitStateView = callback;
    }

    private void updateTimeText(boolean isBeginTime, Calendar newDate) {
        if (isBeginTime) {
            beginTimeText.setText(DateUtils.formatDateMinute(newDate.getTimeInMillis()));
            if (endTime.getTimeInMillis() <= beginTime.getTimeInMillis()) {
                endTime.setTimeInMillis(beginTime.getTimeInMillis() + 60 * 1000);
                endTimeText.setText(DateUtils.formatDateMinute(endTime.getTimeInMillis()));
            }
        } else {
            endTimeText.setText(DateUtils.formatDateMinute(newDate.getTimeInMillis()));
            if (beginTime.getTimeInMillis() >= endTime.getTimeInMillis()) {
                beginTime.setTimeInMillis(endTime.getTimeInMillis() - 60 * 1000);
                beginTimeText.setText(DateUtils.formatDateMinute(beginTime.getTimeInMillis()));
            }
        }
    }

    private void updateTimeColors(boolean isScrollOut) {
        if (isScrollOut) {
            if (!beginTimeSelected) {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                return;
            } else {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
            }
        } else {
            beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        }
        endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
    }

    int scrollOffset = 0;

    private void scrollToTimePicker() {
        timePicker.post(new Runnable() {
            @Override
            public void run() {
                if (scrollOffset == 0) {
                    scrollOffset = timePicker.getMeasuredHeight();
                }
                scrollView.scrollTo(0, scrollOffset + scrollView.getScrollY());
            }
        });
    }

    public void attachPresenter(PhotoCaptureContract.Presenter presenter) {
        this.presenter = presenter;
        resetTimeFields();
    }

    public void updateSubmitState() {
        boolean canSubmit = false;
        if (OSBServer.getServerType() == 2) {
            // Servers of type 2 require a photo only after V1.6.0.0. On older protocols the flag
            // is forced true, so submit depends only on the fields.
            if (!VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0")) {
                basicInfoFilled = true;
            }

            // The ID is required only while its container is visible. setEditable controls that.
            if (idContainer.getVisibility() == View.VISIBLE) {
                if (basicInfoFilled && !TextUtils.isEmpty(idInput.getText()) && !TextUtils.isEmpty(fullNameInput.getText()) && !TextUtils.isEmpty(sexText.getText())) {
                    canSubmit = true;
                }
            } else {
                if (basicInfoFilled && !TextUtils.isEmpty(fullNameInput.getText()) && !TextUtils.isEmpty(sexText.getText())) {
                    canSubmit = true;
                }
            }
        } else {
            if (!VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
                basicInfoFilled = true;
            }

            if (idContainer.getVisibility() == View.VISIBLE) {
                if (basicInfoFilled && !TextUtils.isEmpty(idInput.getText()) && !TextUtils.isEmpty(firstNameInput.getText()) && !TextUtils.isEmpty(lastNameInput.getText()) && !TextUtils.isEmpty(sexText.getText())) {
                    canSubmit = true;
                }
            } else {
                if (basicInfoFilled && !TextUtils.isEmpty(firstNameInput.getText()) && !TextUtils.isEmpty(lastNameInput.getText()) && !TextUtils.isEmpty(sexText.getText())) {
                    canSubmit = true;
                }
            }
        }
        // Throws if no callback has been set. setCallback must come before any text or gender
        // change.
        this.submitStateView.onSwitch(canSubmit);
    }

    public void resetTimeFields() {
        // Each call starts a new begin and end Calendar, dropping any Calendar held by the picker.
        timePicker.setVisibility(View.GONE);
        beginTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        beginTime.set(Calendar.SECOND, 0);
        beginTime.set(Calendar.MILLISECOND, 0);
        // Person mode: the end time is two years from now, to the minute. Otherwise the end time
        // is the last millisecond of today.
        if (presenter.isPersonMode()) {
            endTime.set(Calendar.SECOND, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.add(Calendar.YEAR, 2);
        } else {
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
            endTime.set(Calendar.MILLISECOND, 999);
        }
        beginTimeText.setText(DateUtils.formatDateTimeWithPattern(beginTime.getTimeInMillis(), "yyyy/MM/dd HH:mm"));
        endTimeText.setText(DateUtils.formatDateTimeWithPattern(endTime.getTimeInMillis(), "yyyy/MM/dd HH:mm"));
        updateTimeColors(false);
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view == takePhotoContainer) {
            // The photo area calls presenter.onPhotoClick. The gender row opens the dialog below.
            presenter.onPhotoClick();
        } else if (view == sexContainer) {
            // A new dialog on every tap. It starts at the current gender if one is set.
            sexPicker = new SexPickerDialog(this.getContext());
            if (genderType != -1) {
                sexPicker.selectSex(genderType);
            }
            sexPicker.setOnSexSelectedListener(new SexPickerDialog.OnSexSelectedListener() {
                @Override
                public void onSexSelected(int index,String sex) {
                    // 展示性别
                    genderType = index;
                    sexText.setText(sex);
                    updateSubmitState();
                }
            });
            sexPicker.show();
        } else if (view == beginTimeButton) {
            // A closed picker opens on the begin time. A tap while the picker is open on begin
            // closes it. A tap while it is open on end switches it to begin.
            if (timePicker.getVisibility() == View.GONE) {
                timePicker.setVisibility(View.VISIBLE);
                timePicker.setData(beginTime);
                beginTimeSelected = true;
                updateTimeColors(true);
                scrollToTimePicker();
            } else {
                if (beginTimeSelected) {
                    timePicker.setVisibility(View.GONE);
                    updateTimeColors(false);
                    return;
                }
                timePicker.setCalendar(beginTime);
                beginTimeSelected = true;
                updateTimeColors(true);
            }
        } else if (view == endTimeButton) {
            if (timePicker.getVisibility() == View.GONE) {
                timePicker.setVisibility(View.VISIBLE);
                timePicker.setData(endTime);
                beginTimeSelected = false;
                updateTimeColors(true);
                scrollToTimePicker();
            } else {
                if (!beginTimeSelected) {
                    timePicker.setVisibility(View.GONE);
                    updateTimeColors(false);
                    return;
                }
                timePicker.setCalendar(endTime);
                beginTimeSelected = false;
                updateTimeColors(true);
            }
        }
    }

}
