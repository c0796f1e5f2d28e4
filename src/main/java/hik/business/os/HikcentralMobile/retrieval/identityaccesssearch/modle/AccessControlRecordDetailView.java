package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.BitmapCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.ResultCallback;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one access-control record. The record, its person, door and cameras are set in
 * onPersonItem. Images arrive later through the onBitmapResult overloads, which ignore results for
 * objects that are no longer on screen.
 */
public class AccessControlRecordDetailView extends BaseView implements BitmapCallback {

    private TextView titleText;
    private TextView playAllButton;
    private ImageView videoImage1;
    private TextView cameraName1;
    private ImageView videoImage2;
    private TextView cameraName2;
    private ImageView videoImage3;
    private TextView cameraName3;
    private RelativeLayout video1Layout;
    private LinearLayout video2Layout;
    private LinearLayout videoLayout;

    private ImageView personImage;
    private TextView personName;
    private TextView personId;
    private TextView personContact;
    private TextView personGroup;
    private TextView doorName;
    private TextView readerName;
    private TextView certificationTime;
    private TextView certificationType;
    private ResultCallback listener;
    private AccessRecord record;
    private PersonInfo person;
    private Resource door;
    private List<CameraResource> cameras = new ArrayList<>();
    private LinearLayout residentNoLayout;
    private TextView residentNoText;
    private LinearLayout personLayout;
    private ImageView relateImage;
    private TextView relateName;
    private LinearLayout visitorLayout;
    private LinearLayout pictureLayout;
    private TextView visitorName;
    private TextView visitorDocumentType;
    private TextView visitorIdentification;
    private TextView visitorAccessGroup;
    private TextView visitorReason;
    private TextView visitorPhone;
    private ImageView visitorImage, respondentImage;
    private TextView respondentName;
    private TextView respondentCode;
    private TextView respondentPhone;
    private TextView respondentGroup;
    private TextView infoTitle;
    private ImageView personGroupTitle;
    private View backImage;

    /**
     * 构造方法
     *
     * @param context
     * @param rootView
     */
    public AccessControlRecordDetailView(Context context,View rootView) {
        super(context,rootView);
    }

    /**
     * 创建视图
     *
     * @param context
     * @return
     */
    public static AccessControlRecordDetailView create(Context context,View rootView) {
        AccessControlRecordDetailView view = new AccessControlRecordDetailView(context,rootView);
        view.onCreateView();
        return view;
    }

    private String getAuthTypeName(int authType) {
        return getString(AUTH_TYPE.getAuthType(authType).getResId());
    }

    private void updateVideoLayout(boolean singleCamera) {
        if (singleCamera) {
            video1Layout.setVisibility(View.VISIBLE);
            video2Layout.setVisibility(View.GONE);
            playAllButton.setVisibility(View.GONE);
        } else {
            video1Layout.setVisibility(View.GONE);
            video2Layout.setVisibility(View.VISIBLE);
            playAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片获取到之后的回调
     *
     * @param bmp
     */
    @Override
    public void onBitmapResult(Bitmap bmp, VisitorRecord visitorRecord) {
        // Compare by identity: a photo that arrives after another record was loaded belongs to an
        // old visitor record and is dropped.
        if (record.getVisitorInfo() != visitorRecord) {
            return;
        }
        if (bmp != null) {
            visitorImage.setImageBitmap(bmp);
        } else {
            visitorImage.setBackgroundResource(R.mipmap.os_hcm_personbg);
        }
    }

    /**
     * 图片获取到之后的回调
     *
     * @param bmp
     */
    @Override
    public void onBitmapResult(Bitmap bmp, PersonInfo p) {
        if (bmp == null) {
            return;
        }
        // For visitor records, initData replaces person with the respondent. So this identity
        // check sends the respondent's photo to respondentImage. Otherwise the photo goes to
        // personImage.
        if (person == p) {
            if (record.isVisitor()) {
                respondentImage.setImageBitmap(bmp);
            }else {
                personImage.setImageBitmap(bmp);
            }
        }
    }

    /**
     * 图片获取到之后的回调
     *
     * @param bmp
     */
    @Override
    public void onBitmapResult(Bitmap bmp, CameraResource cameraResource) {
        // The slot is picked by position in cameras. With one camera only the large slot is used.
        // With two or more cameras index 0 goes to videoImage2 and index 1 to videoImage3. Any other
        // list size leaves the views untouched.
        if (cameras.size() == 1 && cameras.get(0) == cameraResource) {
            if (bmp == null) {
                videoImage1.setImageResource(R.mipmap.os_hcm_image_detail_bg);
            } else {
                videoImage1.setImageBitmap(bmp);
            }
            // Re-applies the layout, so a callback leaves the single- or dual-camera layout
            // matching the current list.
            updateVideoLayout(true);
            return;
        } else if (cameras.size() >= 2) {
            if (cameras.get(0) == cameraResource) {
                if (bmp == null) {
                    videoImage2.setImageResource(R.mipmap.os_hcm_image_detail_bg);
                } else {
                    videoImage2.setImageBitmap(bmp);
                }
            } else {
                if (cameras.get(1) == cameraResource) {
                    if (bmp == null) {
                        videoImage3.setImageResource(R.mipmap.os_hcm_image_detail_bg);
                    } else {
                        videoImage3.setImageBitmap(bmp);
                    }
                }
            }
            updateVideoLayout(false);
        }
    }

    @Override
    public void onBitmapResult(Bitmap bmp, AccessRecord record) {
        // Only a non-null image for the current record is shown. In every other case the
        // placeholder background is set.
        if (bmp != null && this.record == record) {
            relateImage.setImageBitmap(bmp);
        } else
        {
            relateImage.setBackgroundResource(R.mipmap.os_hcm_personbg);
        }
    }

    @Override
    public void onAuthItem(PersonInfo person) {
        if (!TextUtils.isEmpty(person.getFullName())){
            personName.setText(person.getFullName());
        }
        if (!TextUtils.isEmpty(person.getPersonCode())){
            personId.setText(person.getPersonCode());
        }
        if (!TextUtils.isEmpty(person.getPhoneNum())) {
            personContact.setText(person.getPhoneNum());
        }
        if (!TextUtils.isEmpty(person.getResidentNo())) {
            residentNoText.setText(person.getResidentNo());
        }
        // The group path and its title icon are shown only when the server protocol version is
        // newer than V1.5.0.0. Otherwise both are hidden.
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            if (!TextUtils.isEmpty(person.getFullPath())) {
                personGroup.setText(person.getFullPath());
            }
            personGroupTitle.setVisibility(View.VISIBLE);
            personGroup.setVisibility(View.VISIBLE);
        } else {
            personGroupTitle.setVisibility(View.GONE);
            personGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPersonItem(AccessRecord param) {
        // Every field initData reads must be assigned before it runs. person and cameras are
        // derived from the new record here.
        record = param;
        person=record.getPersonInfo();
        door = record.getDoor();
        // cameras may be replaced by whatever the record returns, so initData checks it for null.
        cameras = record.getCameraResources();
        initData();
    }

    @Override
    public void onSelectorItem(ResultCallback param) {
        listener = param;
    }

    /**
     * Fills every section from record, person, door and cameras. Null fields skip their section.
     * Empty text values leave the previous text in place.
     */
    @Override
    protected void initData() {
        if (cameras != null) {
            if (cameras.size() < 1) {
                videoLayout.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                // One camera uses the large single slot and hides "play all". Two or more cameras
                // use the pair of slots. Only the first two cameras are shown, so with five
                // cameras indices 2 to 4 are not displayed.
                if (cameras.size() == 1) {
                    updateVideoLayout(true);
                    // Puts in any image the camera already holds. A missing image is left to the
                    // onBitmapResult callback.
                    Bitmap bitmap = cameras.get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                    if (bitmap != null) {
                        videoImage1.setImageBitmap(bitmap);
                    }
                    if (!TextUtils.isEmpty(cameras.get(0).getName())) {
                        cameraName1.setText(cameras.get(0).getName());
                    }
                } else if (cameras.size() > 1) {
                    updateVideoLayout(false);
                    Bitmap bitmap = cameras.get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                    if (bitmap != null) {
                        videoImage2.setImageBitmap(bitmap);
                    }
                    if (!TextUtils.isEmpty(cameras.get(0).getName())) {
                        cameraName2.setText(cameras.get(0).getName());
                    }
                    bitmap = cameras.get(1).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                    if (bitmap != null) {
                        videoImage3.setImageBitmap(bitmap);
                    }
                    if (!TextUtils.isEmpty(cameras.get(1).getName())) {
                        cameraName3.setText(cameras.get(1).getName());
                    }
                }
            }
        }
        if (person!=null) {
            if (!TextUtils.isEmpty(person.getFullName())) {
                personName.setText(person.getFullName());
            }
            if (!TextUtils.isEmpty(person.getPersonCode())) {
                personId.setText(person.getPersonCode());
            }
            if (!TextUtils.isEmpty(this.person.getPhoneNum())) {
                personContact.setText(this.person.getPhoneNum());
            }
            LogUtil.log("图片名字","        personName   请求        "+person.getFullName());
            // The return value is not used here. The person image on this screen is set only in
            // onBitmapResult.
            person.getPhoto();
            if (!TextUtils.isEmpty(this.person.getResidentNo())) {
                residentNoText.setText(this.person.getResidentNo());
            }
        }
        if (door != null) {
            if (!TextUtils.isEmpty(door.getName()) && doorName != null) {
                doorName.setText(door.getName());
            }
        }
        if (record != null) {
            if (!TextUtils.isEmpty(record.getCardReaderName())) {
                readerName.setText(record.getCardReaderName());
            }
            if (!TextUtils.isEmpty(record.getAccessTimeText())) {
                // The time is written only when the formatted time is non-empty. The record is cast
                // to OSACCardSwipeRecordEntity, so it must be that type when this branch runs.
                certificationTime.setText(TimeZoneFormat.formatRequestTime(
                        ((OSACCardSwipeRecordEntity) record).getReceiveTime().timeStamp,
                        ((OSACCardSwipeRecordEntity) record).getReceiveTime().timeOffset,
                        AppPreferences.getInstance().getTimeZones()));
            }
            // The auth type value is looked up through AUTH_TYPE to get the label resource.
            int authType = record.getAuthType();
            certificationType.setText(getAuthTypeName(authType));
            String status = record.getStatus() == CERTIFICATION_RESULT.SUCCESS.getValue() ? getContext().getResources().getString(R.string.os_hcm_CertificationSuccess) : getContext().getResources().getString(R.string.os_hcm_CertificationFail);
            // Example: a person with full name "Li" and a success result gives "Li [<success
            // text>]". With no person it is only "[<success text>]". So the title always contains
            // the brackets and is never empty.
            String title = person != null ? person.getFullName() + " [" + status + "]" : "[" + status + "]";
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            // The snapshot section is shown only when the record has a snap URL. It is labelled
            // with the first camera's name, or an empty string when there are no cameras.
            if (TextUtils.isEmpty(record.getSnapUrl())) {
                personLayout.setVisibility(View.GONE);
            } else {
                personLayout.setVisibility(View.VISIBLE);
                record.queueSnapPicture();
                relateName.setText(cameras != null && cameras.size() >= 1 ? cameras.get(0).getName() : "");
            }
        }
        if (record != null) {
            // The person panel and the visitor panel are mutually exclusive, and
            // record.isVisitor() picks which one is shown.
            pictureLayout.setVisibility(record.isVisitor() ? View.GONE : View.VISIBLE);
            visitorLayout.setVisibility(record.isVisitor() ? View.VISIBLE : View.GONE);
            if (record.isVisitor()) {
                infoTitle.setText(getContext().getResources().getString(R.string.os_hcm_Information));
                visitorName.setText(record.getVisitorInfo().getFullName());
                visitorDocumentType.setText(record.getVisitorInfo().getCode());
                visitorIdentification.setText(record.getVisitorInfo().getOSACIdentificationCode());
                visitorPhone.setText(record.getVisitorInfo().getPhoneNum());
                visitorAccessGroup.setText(record.getVisitorInfo().getFullPath());
                visitorReason.setText(record.getVisitorInfo().getDisplayName());
                record.getVisitorInfo().getPhoto();
                if (record.getVisitorInfo().getPerson() != null) {
                    // Reassigns person to the respondent so that the respondent's photo callback
                    // passes the identity check in onBitmapResult(Bitmap, PersonInfo).
                    person=record.getVisitorInfo().getPerson();
                    respondentName.setText(record.getVisitorInfo().getPerson().getFullName());
                    respondentCode.setText(record.getVisitorInfo().getPerson().getPersonCode());
                    respondentPhone.setText(record.getVisitorInfo().getPerson().getPhoneNum());
                    respondentGroup.setText(record.getVisitorInfo().getPerson().getFullPath());
                    record.getVisitorInfo().getPerson().getPhoto();
                }
            } else {
                infoTitle.setText(getContext().getResources().getString(R.string.os_hcm_ManningInfo));
            }
        }
    }

    @Override
    protected void initListener() {
        // A null resource means the whole record is to be played rather than a single camera.
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(null, record);
            }
        });
        // videoImage1 (single layout) and videoImage2 (first of the pair) both report
        // cameras.get(0). videoImage3 reports cameras.get(1). These handlers read cameras and
        // listener when clicked, so they see the values set by the latest onPersonItem and
        // onSelectorItem.
        videoImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult((Resource) cameras.get(0), record);
            }
        });
        videoImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult((Resource) cameras.get(0), record);
            }
        });
        videoImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult((Resource) cameras.get(1), record);
            }
        });
        // Closes the screen, so the context passed to the constructor must be an Activity.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Looks up every view used by this class. All later methods assume these fields are set.
     */
    @Override
    protected void initView() {
        titleText = (TextView) getRootView().findViewById(R.id.access_control_title_text_view);
        playAllButton = (TextView) getRootView().findViewById(R.id.access_control_play_all_button);
        videoImage1 = (ImageView) getRootView().findViewById(R.id.access_control_video_image_view_1);
        cameraName1 = (TextView) getRootView().findViewById(R.id.access_control_camera_name_1);
        videoImage2 = (ImageView) getRootView().findViewById(R.id.access_control_video_image_view_2);
        cameraName2 = (TextView) getRootView().findViewById(R.id.access_control_camera_name_2);
        videoImage3 = (ImageView) getRootView().findViewById(R.id.access_control_video_image_view_3);
        cameraName3 = (TextView) getRootView().findViewById(R.id.access_control_camera_name_3);
        video1Layout = (RelativeLayout) getRootView().findViewById(R.id.access_control_video_1_layout);
        video2Layout = (LinearLayout) getRootView().findViewById(R.id.access_control_video_2_layout);
        videoLayout = (LinearLayout) getRootView().findViewById(R.id.access_control_video_layout);
        backImage =  findViewById(R.id.view_back_image);

        personImage = (ImageView) getRootView().findViewById(R.id.access_control_person_image);
        personName = (TextView) getRootView().findViewById(R.id.access_control_person_name_text_view);
        personId = (TextView) getRootView().findViewById(R.id.access_control_person_id_text_view);
        personContact = (TextView) getRootView().findViewById(R.id.access_control_person_contact_text_view);
        personGroup = (TextView) getRootView().findViewById(R.id.access_control_person_group_text_view);
        personGroupTitle = (ImageView) getRootView().findViewById(R.id.access_control_person_group_title);
        doorName = (TextView) getRootView().findViewById(R.id.access_control_door_name_text_view);
        readerName = (TextView) getRootView().findViewById(R.id.access_control_reader_name_text_view);
        certificationTime = (TextView) getRootView().findViewById(R.id.access_control_certification_time_text_view);
        certificationType = (TextView) getRootView().findViewById(R.id.access_control_certification_type_text_view);
        residentNoLayout = (LinearLayout) getRootView().findViewById(R.id.resident_no_layout);
        residentNoText = (TextView) getRootView().findViewById(R.id.resident_no_text);

        personLayout = (LinearLayout) getRootView().findViewById(R.id.access_control_picture_layout);
        relateImage = (ImageView) getRootView().findViewById(R.id.access_control_relate_image);
        relateName = (TextView) getRootView().findViewById(R.id.access_control_relate_name);
        visitorLayout = (LinearLayout) getRootView().findViewById(R.id.visitor_layout);
        pictureLayout = (LinearLayout) getRootView().findViewById(R.id.person_layout);
        visitorName = (TextView) getRootView().findViewById(R.id.access_control_visitor_name);
        visitorDocumentType = (TextView) getRootView().findViewById(R.id.access_control_visitor_document_type);
        visitorIdentification = (TextView) getRootView().findViewById(R.id.access_control_visitor_identification);
        visitorAccessGroup = (TextView) getRootView().findViewById(R.id.access_control_visitor_acgroup);
        visitorReason = (TextView) getRootView().findViewById(R.id.access_control_visitor_reasion);
        visitorPhone = (TextView) getRootView().findViewById(R.id.access_control_visitor_phone);
        visitorImage = (ImageView) getRootView().findViewById(R.id.visitor_img);
        respondentName = (TextView) getRootView().findViewById(R.id.access_control_respondent_name);
        respondentCode = (TextView) getRootView().findViewById(R.id.access_control_respondent_code);
        respondentPhone = (TextView) getRootView().findViewById(R.id.access_control_respondent_phone);
        respondentGroup = (TextView) getRootView().findViewById(R.id.access_control_respondent_group);
        respondentImage = (ImageView) getRootView().findViewById(R.id.respondent_img);
        infoTitle = (TextView) getRootView().findViewById(R.id.info);
    }
}
