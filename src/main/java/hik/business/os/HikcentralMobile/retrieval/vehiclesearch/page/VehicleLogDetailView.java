package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.core.model.control.CarCheckRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PhotoCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PhotoView;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * Detail page for one vehicle record; initData fills the fields and asks the presenter for the
 * pictures, which arrive through the show* callbacks.
 */
public class VehicleLogDetailView extends BaseView implements PhotoView {
    private View backView;



    private LinearLayout videoLayout;
    private LinearLayout pictureLayout;
    private ImageView resourceImage;
    private ImageView pictureImage;

    private ImageView bodyImage;
    private ImageView licenseImage;

    private TextView titleText;
    private TextView resourceNameText;
    private TextView pictureResourceName;
    private TextView ownerNameText;
    private TextView ownerContactText;
    private TextView timeText;
    private TextView vehicleContactText;
    private TextView resourceNameEditText;
    private TextView licenseEditText;

    private ImageView editButton;

    private VehicleRecord vehicleRecord;
    private PhotoCallback presenter;

    private TextView directionText, directionInfoLabel;
    private TextView vehicleTypeText, modelInfoLabel;
    private TextView brandText, brandInfoLabel;
    private TextView colorText, colorInfoLabel;

    /**
     * The constructor is private; instances come from create, which runs onCreateView.
     */
    private VehicleLogDetailView(Context context, View rootView) {
        super(context, rootView);
    }

    public static VehicleLogDetailView create(Context context, View rootView) {
        VehicleLogDetailView view = new VehicleLogDetailView(context, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    public void showPhoto(Bitmap bp) {
        // A null bitmap leaves the current image in place.
        if (bp != null) {
            resourceImage.setImageBitmap(bp);
        }
    }

    @Override
    public void showVehicle(VehicleRecord record) {
        // Calls initData again so the fields are filled from the new record.
        vehicleRecord = record;
        initData();
    }

    @Override
    public void setPhotoCallback(PhotoCallback callback) {
        presenter = callback;
    }

    @Override
    public void showPhotoPath(String path) {
        // An empty or null path leaves the current text in place.
        if (!TextUtils.isEmpty(path)) {
            titleText.setText(path);
            licenseEditText.setText(path);
        }
    }

    @Override
    public void showPlateImage(Bitmap bp) {
        if (bp != null) {
            pictureImage.setImageBitmap(bp);
        }
    }

    @Override
    public void showFacePhoto(Bitmap bp) {
        if (bp != null) {
            bodyImage.setImageBitmap(bp);
        }
    }

    @Override
    public void showDriverPhoto(Bitmap bp) {
        if (bp != null) {
            licenseImage.setImageBitmap(bp);
        }
    }

    /**
     * Does nothing until a record is set. initData also runs during onCreateView, before
     * showVehicle has been called.
     */
    @Override
    protected void initData() {
        if (vehicleRecord != null) {
            ownerNameText.setText(vehicleRecord.getOwnerName());
            ownerContactText.setText(vehicleRecord.getContact());
            timeText.setText(TimeZoneFormat.formatRequestTime(vehicleRecord.getPassTimeStamp(),
                    vehicleRecord.getPassTimeOffset(), AppPreferences.getInstance().getTimeZones()));
            vehicleContactText.setText(vehicleRecord.getCountryName());
            licenseEditText.setText(vehicleRecord.getPlateNumber());
            titleText.setText(vehicleRecord.getPlateNumber());
            if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.1.0")) {
                directionText.setText(VEHICLE_DIRECTION.getDescription(vehicleRecord.getVehicleDirection()));
                vehicleTypeText.setText(vehicleRecord.getVehicleModel() != null ? vehicleRecord
                        .getVehicleModel().getName() : "");
                // When there is no kind, this falls back to a single space, while the other fields
                // fall back to an empty string.
                brandText.setText(vehicleRecord.getBrand() != null ? vehicleRecord
                        .getBrand().getName() : " ");
                colorText.setText(vehicleRecord.getColor() != null ? vehicleRecord
                        .getColor().getName() : "");
            } else {
                directionText.setVisibility(View.GONE);
                vehicleTypeText.setVisibility(View.GONE);
                brandText.setVisibility(View.GONE);
                colorText.setVisibility(View.GONE);
                directionInfoLabel.setVisibility(View.GONE);
                modelInfoLabel.setVisibility(View.GONE);
                brandInfoLabel.setVisibility(View.GONE);
                colorInfoLabel.setVisibility(View.GONE);
            }
            // The video section is shown and its picture requested only when the record has a
            // resource; presenter must be set by then.
            if (vehicleRecord.getResource() != null) {
                resourceNameText.setText(vehicleRecord.getResource().getName());
                pictureResourceName.setText(vehicleRecord.getResource().getName());
                resourceNameEditText.setText(vehicleRecord.getResource().getName());
                videoLayout.setVisibility(View.VISIBLE);
                presenter.onPhotoTake();
            } else {
                videoLayout.setVisibility(View.GONE);
            }
            // The cast to CarCheckRecord is guarded by getType() == 1, so the picture section is
            // shown only for that record type.
            if (vehicleRecord.getType() == 1 && ((CarCheckRecord) vehicleRecord).existCarBottomPicture()) {
                pictureLayout.setVisibility(View.VISIBLE);
                presenter.onPhotoDelete();
            } else {
                pictureLayout.setVisibility(View.GONE);
            }
            if (vehicleRecord.existPlatePicture()) {
                presenter.onPhotoRetake();
            }
            // Called for every record, after any conditional picture requests above.
            presenter.onPhotoConfirm();
        }

    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
        resourceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPhotoCancel();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text currently shown in the license field to the presenter.
                presenter.onPhotoPath(licenseEditText.getText().toString());
            }
        });
    }

    @Override
    protected void initView() {
        videoLayout = (LinearLayout) getRootView().findViewById(R.id.vehicle_log_detail_video_layout);
        pictureLayout = (LinearLayout) getRootView().findViewById(R.id.vehicle_log_detail_picture_layout);
        resourceImage = (ImageView) getRootView().findViewById(R.id.vehicle_log_detail_resource_image);
        pictureImage = (ImageView) getRootView().findViewById(R.id.vehicle_log_detail_picture_image);

        bodyImage = (ImageView) getRootView().findViewById(R.id.vehicle_log_detail_body_image);
        licenseImage = (ImageView) getRootView().findViewById(R.id.vehicle_log_detail_license_image);

        titleText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_title_text);
        resourceNameText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_resource_name);
        pictureResourceName = (TextView) getRootView().findViewById(
                R.id.vehicle_log_detail_picture_resource_name);
        ownerNameText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_owner_name_text);
        ownerContactText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_owner_contact_text);
        timeText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_time_text);
        vehicleContactText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_vehicle_contact_text);
        resourceNameEditText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_resource_name_text);
        licenseEditText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_license_edit_text);

        editButton = (ImageView) getRootView().findViewById(R.id.vehicle_log_detail_edit_button);

        // This view is looked up but not kept.
        TextView vehicle_create_time = (TextView) getRootView().findViewById(R.id.vehicle_create_time);

        directionText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_vehicle_direction_text);
        vehicleTypeText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_vehicle_type_text);
        brandText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_vehicle_brand_text);
        colorText = (TextView) getRootView().findViewById(R.id.vehicle_log_detail_vehicle_color_text);

        directionInfoLabel = (TextView) getRootView().findViewById(R.id.direct_info);
        modelInfoLabel = (TextView) getRootView().findViewById(R.id.model_info);
        brandInfoLabel = (TextView) getRootView().findViewById(R.id.brand_info);
        colorInfoLabel = (TextView) getRootView().findViewById(R.id.color_info);

        backView = findViewById(R.id.view_back_image);
    }
}
