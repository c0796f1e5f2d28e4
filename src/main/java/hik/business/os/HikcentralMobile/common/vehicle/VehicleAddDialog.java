package hik.business.os.HikcentralMobile.common.vehicle;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightStyleDialog;
import hik.business.os.HikcentralMobile.common.vehicle.contract.VehicleAddContract;
import hik.business.os.HikcentralMobile.common.vehicle.presenter.VehicleAddPresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.person.watcher.NameLengthListener;
import hik.business.os.HikcentralMobile.person.watcher.NameLinkedWatcher;
import hik.business.os.HikcentralMobile.widget.TimePickerView;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.Calendar;

/**
 * Dialog for adding a vehicle.
 */
public class VehicleAddDialog extends RightStyleDialog
    implements View.OnClickListener, VehicleAddContract.ResultCallback,
    VehicleBrandDialog.OnBrandSelectedListener, VehicleColorDialog.OnColorSelectedListener,
    SelectVehicleListDialog.OnVehicleSelectedListener, VehicleTypeDialog.OnTypeSelectedListener {

  private TextView cancelText;
  private TextView saveText;
  private EditText plateInput;
  private TextView vehicleListLabel;
  private TextView vehicleListName;
  private ImageView vehicleListArrow;
  private EditText ownerNameInput;
  private EditText ownerPhoneInput;
  private TextView vehicleTypeLabel;
  private TextView vehicleTypeName;
  private ImageView vehicleTypeArrow;
  private TextView vehicleBrandLabel;
  private TextView vehicleBrandName;
  private ImageView vehicleBrandArrow;
  private TextView vehicleColorLabel;
  private TextView vehicleColorName;
  private ImageView vehicleColorArrow;
  private TextView beginDateText;
  private TextView beginDateLabel;
  private TextView endDateText;
  private TextView endDateLabel;
  private TimePickerView timePicker;
  private TextView pickerCancelText;
  private TextView pickerOkText;
  private Group pickerGroup;
  private String plateNumber;
  private Group versionGroup141;
  private EditText ownerGivenNameInput;
  private EditText ownerFamilyNameInput;

  private VehicleAddContract.Presenter presenter;

  private VehicleModelInfo selectedVehicleType;
  private VehicleBrandInfo selectedBrand;
  private VehicleTypeInfo selectedColor;
  private VehicleColorInfo selectedVehicleGroup;

  private boolean isPickingBeginTime;
  private Calendar beginTime = Calendar.getInstance();
  private Calendar endTime = Calendar.getInstance();

  /**
   * Creates a new VehicleAddDialog
   *
   * @return VehicleAddDialog
   */
  public static VehicleAddDialog newInstance() {
    return new VehicleAddDialog();
  }

  /**
   * Keeps the end time at least one minute after the begin time.
   */
  private void onDateChanged(boolean isBegin, Calendar date) {
    if (isBegin) {
      beginDateText.setText(DateUtils.formatDateMinute(date.getTimeInMillis()));

      // Compares against the fields rather than date; the picker callback assigns the field before
      // calling here.
      if (endTime.getTimeInMillis() <= beginTime.getTimeInMillis()) {
        endTime.setTimeInMillis(beginTime.getTimeInMillis() + 60000L);
        endDateText.setText(DateUtils.formatDateMinute(endTime.getTimeInMillis()));
      }
    } else {
      endDateText.setText(DateUtils.formatDateMinute(date.getTimeInMillis()));

      if (beginTime.getTimeInMillis() >= endTime.getTimeInMillis()) {
        beginTime.setTimeInMillis(endTime.getTimeInMillis() - 60000L);
        beginDateText.setText(DateUtils.formatDateMinute(beginTime.getTimeInMillis()));
      }
    }
  }

  /**
   * Only the plate and the vehicle list are required, matching the fields marked with an asterisk
   * in initView.
   */
  private boolean isInputValid() {
    boolean isPlateNumberValid = !ListUtils2.isEmpty(plateNumber);
    boolean isVehicleListValid = null != selectedVehicleGroup;
    return isPlateNumberValid && isVehicleListValid;
  }

  @Override
  public void onBrandSelected(VehicleBrandInfo brand) {
    selectedBrand = brand;
    // The listener assumes a non-null selection; null would throw here.
    vehicleBrandName.setText(selectedBrand.getName());
  }

  @Override
  public void onColorSelected(VehicleTypeInfo color) {
    selectedColor = color;
    vehicleColorName.setText(selectedColor.getName());
  }

  @Override
  public void onVehicleSelected(VehicleColorInfo group) {
    selectedVehicleGroup = group;
    vehicleListName.setText(selectedVehicleGroup.getName());
  }

  @Override
  public void onTypeSelected(VehicleModelInfo type) {
    selectedVehicleType = type;
    vehicleTypeName.setText(selectedVehicleType.getName());
  }

  /**
   * Presets the vehicle shown in the dialog.
   *
   * @param plateNumber plate number
   * @param vehicleType vehicle type
   * @param vehicleBrand vehicle brand
   * @param vehicleColor vehicle color
   */
  public void setPresetData(String plateNumber, VehicleModelInfo vehicleType,
      VehicleBrandInfo vehicleBrand, VehicleTypeInfo vehicleColor) {
    // Must be called before initData runs, because initData copies these into the views and reads
    // the plate length.
    this.plateNumber = plateNumber;
    selectedVehicleType = vehicleType;
    selectedBrand = vehicleBrand;
    selectedColor = vehicleColor;
  }

  @Override
  protected int getLayoutHeight() {
    // Window size is computed from screen height minus the status bar and one 44dp bar, which the
    // dialog is then offset by in onStart.
    getDialog().getWindow();
    return (int)(ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight()
        - getContext().getResources().getDimension(R.dimen.common_layout_height_44dp));
  }

  @Override
  protected int getLayoutWidth() {
    return ScreenUtils2.getScreenWidth();
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hcm_dialog_add_vehicle;
  }

  @Override
  protected void initData() {
    presenter = new VehicleAddPresenter(this);

    // Older servers hide the 1.4.1 fields and the time picker entirely.
    if (!presenter.isVersion141Supported()) {
      versionGroup141.setVisibility(View.GONE);
      pickerGroup.setVisibility(View.GONE);
    }

    if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
      ownerGivenNameInput.setVisibility(View.VISIBLE);
      ownerFamilyNameInput.setVisibility(View.VISIBLE);
      ownerNameInput.setVisibility(View.GONE);
    } else {
      ownerGivenNameInput.setVisibility(View.GONE);
      ownerFamilyNameInput.setVisibility(View.GONE);
      ownerNameInput.setVisibility(View.VISIBLE);
    }

    plateInput.setText(plateNumber);
    // Reads the length from the input, since plateNumber is still null if no plate was preset.
    plateInput.setSelection(plateInput.getText().length());

    if (null != selectedVehicleType) {
      vehicleTypeName.setText(selectedVehicleType.getName());
    }

    if (null != selectedBrand) {
      vehicleBrandName.setText(selectedBrand.getName());
    }

    if (null != selectedColor) {
      vehicleColorName.setText(selectedColor.getName());
    }

    // Seconds are cleared so times line up with the minute-level display; the default validity
    // runs two years from now.
    beginTime.set(Calendar.SECOND, 0);
    endTime.set(Calendar.SECOND, 0);
    endTime.add(Calendar.YEAR, 2);

    beginDateText.setText(DateUtils.formatDateMinute(beginTime.getTimeInMillis()));
    endDateText.setText(DateUtils.formatDateMinute(endTime.getTimeInMillis()));
  }

  @Override
  protected void initListener() {
    cancelText.setOnClickListener(this);
    saveText.setOnClickListener(this);
    vehicleListLabel.setOnClickListener(this);
    vehicleListName.setOnClickListener(this);
    vehicleListArrow.setOnClickListener(this);

    vehicleTypeLabel.setOnClickListener(this);
    vehicleTypeName.setOnClickListener(this);
    vehicleTypeArrow.setOnClickListener(this);

    vehicleBrandLabel.setOnClickListener(this);
    vehicleBrandName.setOnClickListener(this);
    vehicleBrandArrow.setOnClickListener(this);

    vehicleColorLabel.setOnClickListener(this);
    vehicleColorName.setOnClickListener(this);
    vehicleColorArrow.setOnClickListener(this);

    beginDateText.setOnClickListener(this);
    beginDateLabel.setOnClickListener(this);
    endDateText.setOnClickListener(this);
    endDateLabel.setOnClickListener(this);
    timePicker.setCallback(new TimePickerView.TimeChangeCallback() {
      @Override
      public void onScrollStart() {
      }

      @Override
      public void onDateChanged(Calendar date) {
        if (isPickingBeginTime) {
          // The picker's Calendar is taken as-is, replacing the field, and shown with
          // formatDateTime, while the clamp inside onDateChanged uses formatDateMinute.
          beginTime = date;
          beginDateText.setText(DateUtils.formatDateTime(beginTime.getTimeInMillis()));
        } else {
          endTime = date;
          endDateText.setText(DateUtils.formatDateTime(endTime.getTimeInMillis()));
        }

        VehicleAddDialog.this.onDateChanged(isPickingBeginTime, date);
      }
    });
    pickerCancelText.setOnClickListener(this);
    pickerOkText.setOnClickListener(this);

    // Each name field watches the other so both change together; overflow reports are ignored.
    ownerGivenNameInput.addTextChangedListener(
        new NameLinkedWatcher(ownerGivenNameInput, ownerFamilyNameInput,
            new NameLengthListener() {
              @Override
              public void onLengthExceeded() {

              }
            }));

    ownerFamilyNameInput.addTextChangedListener(
        new NameLinkedWatcher(ownerFamilyNameInput, ownerGivenNameInput,
            new NameLengthListener() {
              @Override
              public void onLengthExceeded() {

              }
            }));
  }

  @Override
  protected void initView() {
    getDialog().setCanceledOnTouchOutside(false);

    cancelText = (TextView)findViewById(R.id.add_vehicle_cancel_text);
    saveText = (TextView)findViewById(R.id.add_vehicle_save_text);
    plateInput = (EditText)findViewById(R.id.add_vehicle_vehicle_name_input);
    plateInput.setHint("*" + getString(R.string.os_hcm_LicensePlateNumber));
    vehicleListLabel = (TextView)findViewById(R.id.add_vehicle_vehicle_list_label_text);
    vehicleListLabel.setText("*" + getString(R.string.os_hcm_SelectVehicleList));
    vehicleListName = (TextView)findViewById(R.id.add_vehicle_vehicle_list_name_text);
    vehicleListArrow = (ImageView)findViewById(R.id.add_vehicle_vehicle_list_arrow_image);
    ownerNameInput = (EditText)findViewById(R.id.add_vehicle_owner_name_input);
    ownerPhoneInput = (EditText)findViewById(R.id.add_vehicle_owner_phone_input);
    vehicleTypeLabel = (TextView)findViewById(R.id.add_vehicle_vehicle_type_label_text);
    vehicleTypeName = (TextView)findViewById(R.id.add_vehicle_vehicle_type_name_text);
    vehicleTypeArrow = (ImageView)findViewById(R.id.add_vehicle_vehicle_type_arrow_image);
    vehicleBrandLabel = (TextView)findViewById(R.id.add_vehicle_vehicle_brand_label_text);
    vehicleBrandName = (TextView)findViewById(R.id.add_vehicle_vehicle_brand_name_text);
    vehicleBrandArrow = (ImageView)findViewById(R.id.add_vehicle_vehicle_brand_arrow_image);
    vehicleColorLabel = (TextView)findViewById(R.id.add_vehicle_vehicle_color_label_text);
    vehicleColorName = (TextView)findViewById(R.id.add_vehicle_vehicle_color_name_text);
    vehicleColorArrow = (ImageView)findViewById(R.id.add_vehicle_vehicle_color_arrow_image);
    beginDateText = (TextView)findViewById(R.id.add_vehicle_begin_date_text);
    beginDateLabel = (TextView)findViewById(R.id.add_vehicle_begin_date_label_text);
    endDateText = (TextView)findViewById(R.id.add_vehicle_end_date_text);
    endDateLabel = (TextView)findViewById(R.id.add_vehicle_end_date_label_text);
    timePicker = (TimePickerView)findViewById(R.id.add_vehicle_date_picker);
    pickerCancelText = (TextView)findViewById(R.id.add_vehicle_picker_cancel_text);
    pickerOkText = (TextView)findViewById(R.id.add_vehicle_picker_ok_text);
    pickerGroup = (Group)findViewById(R.id.add_vehicle_picker_group);
    versionGroup141 = (Group)findViewById(R.id.add_vehicle_version141_group);
    ownerGivenNameInput = (EditText)findViewById(R.id.add_vehicle_owner_givenname_input);
    ownerFamilyNameInput = (EditText)findViewById(R.id.add_vehicle_owner_familyname_input);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.add_vehicle_cancel_text) {
      dismiss();
    } else if (id == R.id.add_vehicle_save_text) {
      // The plate is read from the input only on save, so isInputValid sees the typed text rather
      // than the preset value.
      plateNumber = plateInput.getText().toString();
      if (!isInputValid()) {
        ToastUtil.showShort(getContext(), R.string.os_hcm_PleaseEnterNecessary);
        return;
      }

      String ownerName = ownerNameInput.getText().toString();
      String ownerFamilyName = ownerFamilyNameInput.getText().toString();
      String ownerGivenName = ownerGivenNameInput.getText().toString();
      String ownerPhone = ownerPhoneInput.getText().toString();
      presenter.addVehicle(plateNumber, ownerName, ownerFamilyName, ownerGivenName, ownerPhone,
          selectedVehicleType, selectedBrand, selectedColor, beginTime, endTime,
          selectedVehicleGroup);
    } else if (id == R.id.add_vehicle_vehicle_list_label_text
        || id == R.id.add_vehicle_vehicle_list_name_text
        || id == R.id.add_vehicle_vehicle_list_arrow_image) {
      SelectVehicleListDialog listDialog = SelectVehicleListDialog.newInstance();
      listDialog.setOnVehicleSelectedListener(this);
      // Groups may still be null if loading has not finished or failed; the picker dialog receives
      // it as is.
      listDialog.setData(presenter.getVehicleGroups(), selectedVehicleGroup);
      showDialog(listDialog, "VehicleListDialogFragment");
    } else if (id == R.id.add_vehicle_vehicle_type_label_text
        || id == R.id.add_vehicle_vehicle_type_name_text
        || id == R.id.add_vehicle_vehicle_type_arrow_image) {
      VehicleTypeDialog typeDialog = VehicleTypeDialog.newInstance();
      typeDialog.setOnTypeSelectedListener(this);
      typeDialog.setData(presenter.getTypes(), selectedVehicleType);
      showDialog(typeDialog, "VehicleTypeDialogFragment");
    } else if (id == R.id.add_vehicle_vehicle_brand_label_text
        || id == R.id.add_vehicle_vehicle_brand_name_text
        || id == R.id.add_vehicle_vehicle_brand_arrow_image) {
      VehicleBrandDialog brandDialog = VehicleBrandDialog.newInstance();
      brandDialog.setOnBrandSelectedListener(this);
      brandDialog.setData(presenter.getBrands(), selectedBrand);
      showDialog(brandDialog, "VehicleBrandDialogFragment");
    } else if (id == R.id.add_vehicle_vehicle_color_label_text
        || id == R.id.add_vehicle_vehicle_color_name_text
        || id == R.id.add_vehicle_vehicle_color_arrow_image) {
      VehicleColorDialog colorDialog = VehicleColorDialog.newInstance();
      colorDialog.setOnColorSelectedListener(this);
      colorDialog.setData(presenter.getColors(), selectedColor);
      showDialog(colorDialog, "VehicleColorDialogFragment");
    } else if (id == R.id.add_vehicle_begin_date_text
        || id == R.id.add_vehicle_begin_date_label_text) {
      beginDateText.setSelected(true);
      endDateText.setSelected(false);
      pickerGroup.setVisibility(View.VISIBLE);
      isPickingBeginTime = true;
      timePicker.setData(beginTime);
    } else if (id == R.id.add_vehicle_end_date_text
        || id == R.id.add_vehicle_end_date_label_text) {
      beginDateText.setSelected(false);
      endDateText.setSelected(true);
      pickerGroup.setVisibility(View.VISIBLE);
      isPickingBeginTime = false;
      timePicker.setData(endTime);
    } else if (id == R.id.add_vehicle_picker_cancel_text
        || id == R.id.add_vehicle_picker_ok_text) {
      beginDateText.setSelected(false);
      endDateText.setSelected(false);
      pickerGroup.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFinished(boolean isSuccess) {
    // Failure keeps the dialog open with the entered values so the user can retry.
    if (isSuccess) {
      ToastUtil.showShort(getContext(), R.string.os_hcm_OperationSucceeds);
      goBack();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

    // Shifts the window down by the same 44dp that getLayoutHeight subtracts, keeping that bar
    // uncovered.
    params.y = (int)getContext().getResources().getDimension(
        R.dimen.common_layout_height_44dp);

    getDialog().getWindow().setAttributes(params);
  }
}
