package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.CapturedPhotoHolder;
import hik.business.hi.portal.base.SimpleTextWatcher;
import hik.business.os.HikcentralMobile.widget.TimePickerView;
import hik.common.os.acsintegratemoudle.me.addperson.contract.AddPersonListener;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPersonView extends BaseView implements View.OnClickListener, SexPickDialog.SexSelectListener {
    private View takePhotoContainer;
    private View sexContainer;
    private ImageView avatarImage;
    private EditText personIdEdit;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private SaveButton saveButton;
    private TextView sexText;
    private View sexPickContainer;
    private RelativeLayout beginTimeButton;
    private RelativeLayout endTimeButton;
    private TextView beginTimeText;
    private TextView endTimeText;
    private TimePickerView timePicker;
    private View timerLayout;
    private View timePickOk;
    private View timePickCancel;
    private View titleBackButton;
    private TextView titleText;
    private View groupContainer;
    private TextView groupSelectText;
    private boolean idFilled = false;
    private boolean firstNameFilled = false;
    private boolean lastNameFilled = false;
    private boolean avatarSet = false;
    private String pendingName = "";
    private int gender;
    private static HashMap<String, Integer> genderCodes = new HashMap<>(3);
    private boolean beginTimeSelected = true;
    private Calendar beginTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();
    private AddPersonListener presenter;

    public AddPersonView(Context context, View view) {
        super(context, view);
    }

    public static AddPersonView newInstance(View view, Activity activity) {
        AddPersonView addPersonView = new AddPersonView(activity, view);
        addPersonView.onCreateView();
        return addPersonView;
    }

    /**
     * Updates the begin/end labels after a picker change and re-establishes begin < end by moving
     * the other bound, never the one just picked.
     */
    private void updateTimeTexts(boolean isBeginTime, Calendar calendar) {
        if (isBeginTime) {
            this.beginTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));
            if (this.endTime.getTimeInMillis() > this.beginTime.getTimeInMillis()) {
                return;
            }

            // Keeps the range non-empty: if a new begin time reaches or passes the end time, the
            // end is pushed to one minute (60000 ms) after the begin, e.g. begin 10:00 gives end
            // 10:01.
            this.endTime.setTimeInMillis(this.beginTime.getTimeInMillis() + 60000L);
            this.endTimeText.setText(DateUtils.formatDateMinute(this.endTime.getTimeInMillis()));
        } else {
            this.endTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));
            if (this.beginTime.getTimeInMillis() < this.endTime.getTimeInMillis()) {
                return;
            }

            // Mirror rule for the end time: if the end is moved to or before the begin, the begin
            // is pulled back to one minute before the end.
            this.beginTime.setTimeInMillis(this.endTime.getTimeInMillis() - 60000L);
            this.beginTimeText.setText(DateUtils.formatDateMinute(this.beginTime.getTimeInMillis()));
        }

    }

    /**
     * Highlights the label whose value the picker is editing; with the picker hidden, both labels
     * go back to the primary colour.
     */
    private void updateTimeColors(boolean pickerShown) {
        if (pickerShown) {
            if (!this.beginTimeSelected) {
                this.beginTimeText.setTextColor(this.getContext().getResources().getColor(R.color.primary_text_color));
                this.endTimeText.setTextColor(this.getContext().getResources().getColor(R.color.accent_color));
                return;
            }

            this.beginTimeText.setTextColor(this.getContext().getResources().getColor(R.color.accent_color));
        } else {
            this.beginTimeText.setTextColor(this.getContext().getResources().getColor(R.color.primary_text_color));
        }

        this.endTimeText.setTextColor(this.getContext().getResources().getColor(R.color.primary_text_color));
    }

    /**
     * Maps the localized gender labels to the codes passed to savePerson: male 1, female 0,
     * unknown 2. Keys are display strings, so the dialog must offer exactly these three resource
     * strings.
     */
    private void initGenderCodes() {
        String male = this.getContext().getResources().getString(R.string.os_hcm_Male);
        String female = this.getContext().getResources().getString(R.string.os_hcm_Female);
        String unknown = this.getContext().getResources().getString(R.string.os_hcm_Unknow);
        genderCodes.put(male, 1);
        genderCodes.put(female, 0);
        genderCodes.put(unknown, 2);
    }

    /**
     * Runs only on save. Order matters: the completeness check comes first, then name length, then
     * the end-time ceiling, then a begin time no earlier than the start of today.
     */
    private boolean validateInput() {
        if (!TextUtils.isEmpty(this.firstNameEdit.getText()) && !TextUtils.isEmpty(this.lastNameEdit.getText()) && !TextUtils.isEmpty(this.sexText.getText())) {
            try {
                // The limit counts GBK bytes of last plus first name, not characters: two
                // 15-character CJK names give 60 bytes and are rejected, while two 15-letter Latin
                // names give 30 and pass.
                if (this.lastNameEdit.getText().toString().getBytes("GBK").length + this.firstNameEdit.getText().toString().getBytes("GBK").length > 31) {
                    ToastUtil.showToast(this.getContext(), R.string.os_hcm_PersonNameMaxLimit31, Toast.LENGTH_SHORT);
                    return false;
                } else if (this.endTime.getTimeInMillis() > Long.parseLong(DateUtils.dateStringToMillis("2037-12-31 23:59:59"))) {
                    ToastUtil.showToast(this.getContext(), R.string.os_hcm_TimeLimitTip, Toast.LENGTH_SHORT);
                    return false;
                } else if (DateUtils.getDayStart(Calendar.getInstance().getTimeInMillis()).getTimeInMillis() > this.beginTime.getTimeInMillis()) {
                    ToastUtil.showToast(this.getContext(), R.string.os_hcm_StartTimeTip, Toast.LENGTH_SHORT);
                    return false;
                } else {
                    return true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return true;
            }
        } else {
            Toast.makeText(this.getContext(), this.getContext().getResources().getString(R.string.os_hcm_CompleteTip), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The save button needs ID, first name, last name and gender; avatar and group state do not
     * affect it even though their setters call this.
     */
    private void updateSaveButton() {
        if (this.idFilled && this.firstNameFilled && this.lastNameFilled && !TextUtils.isEmpty(this.sexText.getText())) {
            this.saveButton.setEnableAndBg(true);
        } else {
            this.saveButton.setEnableAndBg(false);
        }

    }

    public Drawable getAvatarDrawable() {
        return avatarImage.getDrawable();
    }


    public void setAvatar(Bitmap bitmap) {
        this.avatarImage.setImageBitmap(bitmap);
        // The bitmap is also pushed to the shared holder, so the holder and the avatar view show
        // the same photo until reset.
        CapturedPhotoHolder.getInstance().setPreviewBitmap(bitmap);
        this.avatarSet = true;
        this.updateSaveButton();
    }

    public void setPresenter(AddPersonListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Only fills an empty ID field, so an ID the user already typed is never overwritten.
     */
    public void fillPersonId(String personId) {
        if (TextUtils.isEmpty(this.personIdEdit.getText().toString())) {
            this.personIdEdit.setText(personId);
        }

    }

    public void updateGroupText(boolean selected) {
        if (selected) {
            this.groupSelectText.setText(this.getString(R.string.os_hcm_Selected));
        } else {
            this.groupSelectText.setText(this.getString(R.string.os_hcm_Select));
        }

        this.updateSaveButton();
    }

    /**
     * Clears the form and the shared photo holder. The time range, gender code and flags like
     * firstNameFilled are not reset here; the watchers update the name and ID flags when the
     * fields are cleared.
     */
    public void reset() {
        this.sexText.setText("");
        this.firstNameEdit.setText("");
        this.lastNameEdit.setText("");
        this.personIdEdit.setText("");
        this.avatarImage.setImageResource(R.mipmap.os_hcm_photo_default);
        CapturedPhotoHolder.getInstance().reset();
        this.saveButton.setEnableAndBg(false);
        this.sexPickContainer.setVisibility(View.GONE);
        this.avatarSet = false;
        this.groupSelectText.setText(this.getString(R.string.os_hcm_Select));
    }

    @Override
    public void onSexSelected(String sex) {
        if (!TextUtils.isEmpty(sex)) {
            this.sexText.setText(sex);
            this.updateSaveButton();
            CapturedPhotoHolder.getInstance().setGender(sex);
            // Unboxes the map lookup, so a label that is not one of the three keys in genderCodes
            // would throw here.
            this.gender = genderCodes.get(sex);
        }

    }

    @Override
    protected void initData() {
        this.initGenderCodes();
        this.titleText.setText(R.string.os_hcm_PersonCollect);
        // Both times start on a whole minute.
        this.beginTime.set(Calendar.SECOND, 0);
        this.beginTime.set(Calendar.MILLISECOND, 0);
        this.endTime.set(Calendar.SECOND, 0);
        this.endTime.set(Calendar.MILLISECOND, 0);
        this.beginTimeText.setText(DateUtils.formatDateTimeWithPattern(this.beginTime.getTimeInMillis(), "yyyy/MM/dd HH:mm"));
        // The default validity runs from now to the same minute two years later.
        this.endTime.add(Calendar.YEAR, 2);
        this.endTimeText.setText(DateUtils.formatDateTimeWithPattern(this.endTime.getTimeInMillis(), "yyyy/MM/dd HH:mm"));
        this.saveButton.setEnableAndBg(false);

    }

    @Override
    protected void initListener() {
        // Rejects input containing characters not allowed in a person name
        InputFilter nameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk if it contains any of / : * " < > | ? or a
                // backslash, so a paste with one such character is dropped entirely.
                Pattern pattern = Pattern.compile("[/:*\"<>|?\\\\]");
                Matcher matcher = pattern.matcher(source.toString());
                return matcher.find() ? "" : null;
            }
        };
        this.saveButton.setOnClickListener(this);
        this.takePhotoContainer.setOnClickListener(this);
        this.sexContainer.setOnClickListener(this);
        this.beginTimeButton.setOnClickListener(this);
        this.endTimeButton.setOnClickListener(this);
        this.personIdEdit.addTextChangedListener(new IdWatcher());
        this.firstNameEdit.addTextChangedListener(new FirstNameWatcher());
        this.lastNameEdit.addTextChangedListener(new LastNameWatcher());
        // Filters run in order: the character filter first, then a 30-character cap per name
        // field.
        this.firstNameEdit.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(30)});
        this.lastNameEdit.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(30)});
        this.timePickCancel.setOnClickListener(this);
        this.titleBackButton.setOnClickListener(this);
        this.timePickOk.setOnClickListener(this);
        this.groupContainer.setOnClickListener(this);
        this.timePicker.setCallback(new TimePickerView.TimeChangeCallback() {
            @Override
            public void onDateChanged(Calendar calendar) {
                // The picker reports into whichever bound was last chosen; the calendar it passes
                // replaces the field rather than being copied.
                if (AddPersonView.this.beginTimeSelected) {
                    AddPersonView.this.beginTime = calendar;
                    AddPersonView.this.beginTimeText.setText(DateUtils.formatDateTime(AddPersonView.this.beginTime.getTimeInMillis()));
                } else {
                    AddPersonView.this.endTime = calendar;
                    AddPersonView.this.endTimeText.setText(DateUtils.formatDateTime(AddPersonView.this.endTime.getTimeInMillis()));
                }

                // Reformats the edited label and corrects the opposite bound if the range became
                // empty.
                AddPersonView.this.updateTimeTexts(AddPersonView.this.beginTimeSelected, calendar);
            }

            @Override
            public void onScrollStart() {
            }
        });
    }

    @Override
    protected void initView() {
        this.takePhotoContainer = this.findViewById(R.id.take_photo_container);
        this.avatarImage = (ImageView) this.findViewById(R.id.icon);
        this.personIdEdit = (EditText) this.findViewById(R.id.tv_person_id);
        this.firstNameEdit = (EditText) this.findViewById(R.id.edit_first_name);
        this.lastNameEdit = (EditText) this.findViewById(R.id.edit_last_name);
        this.saveButton = (SaveButton) this.findViewById(R.id.btn_save);
        this.sexText = (TextView) this.findViewById(R.id.select_sex_tv);
        this.sexPickContainer = this.findViewById(R.id.sex_pick_container);
        this.beginTimeButton = (RelativeLayout) this.findViewById(R.id.add_person_begin_time_button);
        this.beginTimeText = (TextView) this.findViewById(R.id.add_person_begin_time);
        this.endTimeButton = (RelativeLayout) this.findViewById(R.id.add_person_end_time_button);
        this.endTimeText = (TextView) this.findViewById(R.id.add_person_end_time);
        // The picker is looked up from the root view rather than from this view's own layout.
        this.timePicker = (TimePickerView)this.getRootView().findViewById(R.id.add_person_time_picker);
        this.timerLayout = this.findViewById(R.id.add_person_timer_layout);
        this.timerLayout.setVisibility(View.GONE);
        this.timePickOk = this.findViewById(R.id.time_pick_ok);
        this.timePickCancel = this.findViewById(R.id.time_pick_cancel);
        this.titleBackButton = this.findViewById(R.id.title_back_btn);
        this.titleText = (TextView) this.findViewById(R.id.title_name_tv);
        this.sexContainer = this.findViewById(R.id.sex_container);
        this.groupContainer = this.findViewById(R.id.group_container);
        this.groupSelectText = (TextView) this.findViewById(R.id.select_tv);
        this.groupContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == this.takePhotoContainer) {
            this.presenter.showPhotoChoice();
        } else if (view == this.titleBackButton) {
            this.presenter.finishActivity();
        } else if (view == this.saveButton) {
            if (this.validateInput()) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_UPLOAD);
                this.presenter.savePerson(this.personIdEdit.getText().toString(), this.gender, this.firstNameEdit.getText().toString(), this.lastNameEdit.getText().toString(), this.beginTime, this.endTime);
            }
        } else if (view == this.sexContainer) {
            SexPickDialog dialog = new SexPickDialog(this.getContext());
            dialog.setListener(this);
            dialog.show();
        } else if (view != this.timePickOk && view != this.timePickCancel) {
            if (view == this.beginTimeButton) {
                // Tapping a time row opens the picker on that bound; tapping the other row while
                // it is open switches the bound; tapping the same row again closes it.
                if (this.timerLayout.getVisibility() == View.GONE) {
                    this.timerLayout.setVisibility(View.VISIBLE);
                    this.timePicker.setData(this.beginTime);
                    this.beginTimeSelected = true;
                    this.updateTimeColors(true);
                } else if (!this.beginTimeSelected) {
                    this.timePicker.setCalendar(this.beginTime);
                    this.beginTimeSelected = true;
                    this.updateTimeColors(true);
                } else {
                    this.timerLayout.setVisibility(View.GONE);
                    this.updateTimeColors(false);
                }
            } else if (view == this.endTimeButton) {
                if (this.timerLayout.getVisibility() == View.GONE) {
                    this.timerLayout.setVisibility(View.VISIBLE);
                    this.timePicker.setData(this.endTime);
                    this.beginTimeSelected = false;
                    this.updateTimeColors(true);
                } else if (this.beginTimeSelected) {
                    this.timePicker.setCalendar(this.endTime);
                    this.beginTimeSelected = false;
                    this.updateTimeColors(true);
                } else {
                    this.timerLayout.setVisibility(View.GONE);
                    this.updateTimeColors(false);
                }
            } else if (view == this.groupContainer) {
                this.presenter.selectGroups();
            }
        } else {
            this.timerLayout.setVisibility(View.GONE);
            this.updateTimeColors(false);
        }

    }

    private class LastNameWatcher extends SimpleTextWatcher {
        private LastNameWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                AddPersonView.this.lastNameFilled = true;
                CapturedPhotoHolder.getInstance().setLastName(editable.toString());
            } else {
                AddPersonView.this.lastNameFilled = false;
            }

            AddPersonView.this.updateSaveButton();
        }
    }

    private class FirstNameWatcher extends SimpleTextWatcher {
        private FirstNameWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                AddPersonView.this.firstNameFilled = true;
                CapturedPhotoHolder.getInstance().setFirstName(editable.toString());
            } else {
                AddPersonView.this.firstNameFilled = false;
            }

            AddPersonView.this.updateSaveButton();
        }
    }

    private class IdWatcher extends SimpleTextWatcher {
        private IdWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // length is read before the replace, so the filled flag reflects the text before any
            // zero was stripped.
            int length = editable.toString().length();
            // Strip a leading zero from the person ID
            if (length > 1 && text.startsWith("0")) {
                editable.replace(0, 1, "");
            }

            if (length > 0) {
                AddPersonView.this.idFilled = true;
                // Only non-empty text is stored in the holder; clearing a field does not clear the
                // stored value.
                CapturedPhotoHolder.getInstance().setPersonId(editable.toString());
            } else {
                AddPersonView.this.idFilled = false;
            }

            AddPersonView.this.updateSaveButton();
        }
    }
}
