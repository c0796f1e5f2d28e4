package hik.business.os.HikcentralMobile.messagelist.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.common.dialog.addperson.AddPersonDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.glide.AppGlide;
import hik.business.os.HikcentralMobile.core.glide.RectCropTransformation;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.messagelist.contract.PersonDetailContract;
import hik.business.os.HikcentralMobile.messagelist.presenter.PersonMessagePresenter;

/**
 * 人脸比对消息的消息详细信息对话框
 */
public class FaceMatchMsgDetailDialogFragment extends RightPopupDialog implements View.OnClickListener, PersonDetailContract.View {


    private ImageView addImage;
    private ImageView matchedImage;
    private ImageView captureImage;
    private TextView timeText;
    private TextView cameraNameText;

    private LinearLayout matchedInfoLayout;
    private TextView similarityText;
    private TextView nameText;
    private TextView idText;
    private TextView genderText;
    private TextView emailText;
    private TextView contactText;
    private TextView categoryText;
    private TextView remarkText;

    private LinearLayout noInfoLayout;

    private PersonDetailContract.Presenter presenter;

    private FaceSubscriptionMsg message;

    private Bitmap capturedBitmap;

    public static FaceMatchMsgDetailDialogFragment newInstance() {
        return new FaceMatchMsgDetailDialogFragment();
    }

    /**
     * 绑定设备的信息
     */
    private void bindCameraInfo() {
        timeText.setText(message.getTime());
        cameraNameText.setText(message.getResource().getName());
    }

    @Override
    public void showPersonInfo(PersonInfo person) {
        //显示员工的信息
        similarityText.setText(String.valueOf(message.getSimilarity()));
        nameText.setText(person.getFullName());
        idText.setText(person.getPersonCode());
        genderText.setText(person.getGender().getResId());
        emailText.setText(person.getEmail());
        contactText.setText(person.getPhoneNum());
        categoryText.setText(person.getPersonType2().getResID());
        remarkText.setText(person.getDescription());
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    protected int getLayoutWidth() {
        return getContext().getResources().getDimensionPixelOffset(
                !ScreenUtils.isLargeScreen() ? R.dimen.os_hcm_small_dialog_width : R.dimen.os_hcm_large_dialog_width);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_msglist_facematch_msg_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Same "msg" hand-off as the activity. The cast assumes a face-match message was stored.
        message = (FaceSubscriptionMsg) SharedDataStore.getInstance().get("msg");
        if (message == null) {
            return;
        }

        presenter = new PersonMessagePresenter(this);

        // With no matched person, only the no-info panel is shown. The capture image and camera
        // info below are still loaded.
        if (message.getPerson() == null) {
            //没有匹配到人员
            matchedInfoLayout.setVisibility(View.GONE);
            noInfoLayout.setVisibility(View.VISIBLE);
        } else {
            //匹配到了人员库中的人
            //查询到对应的员工详细信息
            presenter.loadPersonInfo(message.getPerson());

            //加载匹配人员的图片
            AppGlide.with(this).load(message.getPerson()).into(matchedImage);
        }

        //抓拍图的抠图
        AppGlide.with(this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        capturedBitmap = resource;
                        return false;
                    }
                })
                .transform(new RectCropTransformation(message.getRect()))
                .load(message)
                .into(captureImage);

        //绑定设备的信息
        bindCameraInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        addImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        addImage = (ImageView) findViewById(R.id.fmm_detail_add_image);
        matchedImage = (ImageView) findViewById(R.id.fmm_detail_person_matched_image);
        captureImage = (ImageView) findViewById(R.id.fmm_detail_person_capture_image);
        timeText = (TextView) findViewById(R.id.fmm_detail_time_text);
        cameraNameText = (TextView) findViewById(R.id.fmm_detail_camera_name_text);

        matchedInfoLayout = (LinearLayout) findViewById(R.id.fmm_detail_matched_info_layout);
        similarityText = (TextView) findViewById(R.id.fmm_detail_similarity_text);
        nameText = (TextView) findViewById(R.id.fmm_detail_name_text);
        idText = (TextView) findViewById(R.id.fmm_detail_id_text);
        genderText = (TextView) findViewById(R.id.fmm_detail_gender_text);
        emailText = (TextView) findViewById(R.id.fmm_detail_email_text);
        contactText = (TextView) findViewById(R.id.fmm_detail_contact_text);
        categoryText = (TextView) findViewById(R.id.fmm_detail_category_text);
        remarkText = (TextView) findViewById(R.id.fmm_detail_remark_text);

        noInfoLayout = (LinearLayout) findViewById(R.id.fmm_detail_noinfo_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fmm_detail_add_image) {
            //显示添加人员对话框
            AddPersonDialog dialog = new AddPersonDialog(getContext());
            dialog.show();
            // The add-person dialog cannot be dismissed by back or an outside touch.
            dialog.setCancelable(false);
            // The bitmap is null until the capture load succeeds. If the user taps too early or
            // the load failed, the dialog opens without a photo.
            Bitmap bitmap = capturedBitmap;
            if (bitmap != null) {
                dialog.updatePhoto(bitmap);
            }
        }
    }
}
