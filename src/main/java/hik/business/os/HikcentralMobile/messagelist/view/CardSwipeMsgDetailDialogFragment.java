package hik.business.os.HikcentralMobile.messagelist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.glide.AppGlide;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageDetailContract;
import hik.business.os.HikcentralMobile.messagelist.presenter.MessageDetailPresenter;

/**
 * 刷卡记录的详细信息对话框
 */
public class CardSwipeMsgDetailDialogFragment extends RightPopupDialog implements MessageDetailContract.View {

    private ImageView personMatchedImage;
    private RelativeLayout captureLayout;
    private ImageView personCaptureImage;

    private LinearLayout personInfoLayout;
    private TextView personNameText;
    private TextView personTimeText;
    private TextView personResourceNameText;
    private TextView personCardIdText;
    private TextView personGenderText;

    private TextView personGroupText;
    private TextView personEmailText;
    private TextView personContactText;

    private TextView visitorTitleText;
    private LinearLayout visitorInfoLayout;
    private TextView visitorNameText;
    private TextView visitorGenderText;
    private TextView visitorIdTypeText;
    private TextView visitorIdText;
    private TextView visitorTimeText;
    private TextView visitorResourceNameText;
    private TextView visitorAccessGroupText;
    private TextView visitorEmailText;
    private TextView visitorPhoneText;
    private TextView visitorPurposeText;

    private ImageView visiteeImage;
    private TextView visiteeNameText;
    private TextView visiteeIdText;
    private TextView visiteeGenderText;
    private TextView visiteeGroupText;
    private TextView visiteeEmailText;
    private TextView visiteePhoneText;

    /**
     * Read from SharedDataStore under "msg". The cast holds only while this dialog is opened for
     * card-swipe records.
     */
    private AccessSubscriptionMsg message;
    private MessageDetailContract.Presenter presenter;

    public static CardSwipeMsgDetailDialogFragment newInstance() {
        return new CardSwipeMsgDetailDialogFragment();
    }

    /**
     * 绑定与人员相关的头部信息
     */
    private void bindPersonHeader() {
        personTimeText.setText(message.getTime());
        personResourceNameText.setText(message.getResource().getName());
        personCardIdText.setText(message.getCardNo());
    }

    /**
     * 绑定与访客相关的头部信息
     */
    private void bindVisitorHeader() {
        // Visitor records hide the employee section and show the visitor section and its title in
        // its place.
        personInfoLayout.setVisibility(View.GONE);
        visitorTitleText.setVisibility(View.VISIBLE);
        visitorInfoLayout.setVisibility(View.VISIBLE);

        visitorTimeText.setText(message.getTime());
        visitorResourceNameText.setText(message.getResource().getName());
    }

    @Override
    protected int getLayoutWidth() {
        return getContext().getResources().getDimensionPixelOffset(!ScreenUtils.isLargeScreen() ? R.dimen.os_hcm_small_dialog_width : R.dimen.os_hcm_large_dialog_width);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_msglist_carswipe_msg_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        // If nothing is stored under "msg", the dialog keeps its layout defaults and the presenter
        // stays null. A message of another type stored under this key would fail the cast.
        message = (AccessSubscriptionMsg) SharedDataStore.getInstance().get("msg");
        if (message == null) {
            return;
        }

        presenter = new MessageDetailPresenter(this);

        //抓拍图的相关信息设置
        if (!ListUtils2.isEmpty(message.getSnapUrl())) {
            //配置了抓拍图
            captureLayout.setVisibility(View.VISIBLE);
            AppGlide.with(this).load(message).placeholder(R.mipmap.os_hcm_personbg).into(personCaptureImage);
        } else {
            //没有配置抓拍图
            captureLayout.setVisibility(View.GONE);
        }

        //员工的相关信息设置
        if (!message.isVisitor()) {
            // The header is bound before the null check, so time, resource and card fields still
            // show when no person is attached.
            bindPersonHeader();
            if (message.getPersonInfo() == null) {
                return;
            }
            //请求库的信息
            presenter.loadPersonInfo(message.getPersonInfo());

            //匹配图设置
            AppGlide.with(this).load(message.getPersonInfo()).placeholder(R.mipmap.os_hcm_personbg).into(personMatchedImage);
        } else {
            bindVisitorHeader();
            // Without visitor details, only the visitor header and the capture image are filled
            // in.
            if (message.getVisitorInfo() == null) {
                return;
            }

            //请求访客权限列表的访客信息
            presenter.loadVisitorInfo(message.getVisitorInfo());

            //匹配图设置
            AppGlide.with(this).load(message.getVisitorInfo()).into(personMatchedImage);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        personMatchedImage = (ImageView) findViewById(R.id.csm_detail_person_matched_image);
        captureLayout = (RelativeLayout) findViewById(R.id.csm_detail_capture_layout);
        personCaptureImage = (ImageView) findViewById(R.id.csm_detail_person_capture_image);

        personInfoLayout = (LinearLayout) findViewById(R.id.csm_detail_person_info_layout);
        personNameText = (TextView) findViewById(R.id.csm_detail_person_name_text);
        personTimeText = (TextView) findViewById(R.id.csm_detail_person_time_text);
        personResourceNameText = (TextView) findViewById(R.id.csm_detail_person_resource_name_text);
        personCardIdText = (TextView) findViewById(R.id.csm_detail_person_cardid_text);
        personGenderText = (TextView) findViewById(R.id.csm_detail_person_gender_text);
        personGroupText = (TextView) findViewById(R.id.csm_detail_person_group_text);
        personEmailText = (TextView) findViewById(R.id.csm_detail_person_email_text);
        personContactText = (TextView) findViewById(R.id.csm_detail_person_contact_text);

        visitorTitleText = (TextView) findViewById(R.id.csm_detail_visitor_title_text);
        visitorInfoLayout = (LinearLayout) findViewById(R.id.csm_detail_visitor_info_layout);
        visitorNameText = (TextView) findViewById(R.id.csm_detail_visitor_name_text);
        visitorGenderText = (TextView) findViewById(R.id.csm_detail_visitor_gender_text);
        visitorIdTypeText = (TextView) findViewById(R.id.csm_detail_visitor_id_type_text);
        visitorIdText = (TextView) findViewById(R.id.csm_detail_visitor_id_text);
        visitorTimeText = (TextView) findViewById(R.id.csm_detail_visitor_time_text);
        visitorResourceNameText = (TextView) findViewById(R.id.csm_detail_visitor_resource_name_text);
        visitorAccessGroupText = (TextView) findViewById(R.id.csm_detail_visitor_access_group_text);
        visitorEmailText = (TextView) findViewById(R.id.csm_detail_visitor_email_text);
        visitorPhoneText = (TextView) findViewById(R.id.csm_detail_visitor_phone_text);
        visitorPurposeText = (TextView) findViewById(R.id.csm_detail_visitor_purpose_text);

        visiteeImage = (ImageView) findViewById(R.id.csm_detail_visitee_iamge);
        visiteeNameText = (TextView) findViewById(R.id.csm_detail_visitee_name_text);
        visiteeIdText = (TextView) findViewById(R.id.csm_detail_visitee_id_text);
        visiteeGenderText = (TextView) findViewById(R.id.csm_detail_visitee_gender_text);
        visiteeGroupText = (TextView) findViewById(R.id.csm_detail_visitee_group_text);
        visiteeEmailText = (TextView) findViewById(R.id.csm_detail_visitee_email_text);
        visiteePhoneText = (TextView) findViewById(R.id.csm_detail_visitee_phone_text);
    }

    /**
     * The same callback fills two sets of fields. For a visitor record the person shown is the
     * visitee; otherwise it fills the employee section.
     */
    @Override
    public void showPersonInfo(PersonInfo person) {
        //显示人员的信息
        if (message.isVisitor()) {
            visiteeNameText.setText(person.getFullName());
            visiteeIdText.setText(person.getPersonCode());
            visiteeGenderText.setText(person.getGender().getResId());
            visiteeGroupText.setText(person.getFullPath());
            visiteeEmailText.setText(person.getEmail());
            visiteePhoneText.setText(person.getPhoneNum());
        } else {
            personNameText.setText(person.getFullName());
            personGenderText.setText(person.getGender().getResId());
            personGroupText.setText(person.getFullPath());
            personEmailText.setText(person.getEmail());
            personContactText.setText(person.getPhoneNum());
        }
    }

    @Override
    public void showVisitorInfo(VisitorInfo visitor) {
        //显示访客信息
        AppGlide.with(this).load(visitor.getPerson()).placeholder(R.mipmap.os_hcm_personbg).into(visiteeImage);
        visitorNameText.setText(visitor.getFullName());
        // The visitor's gender type is mapped through GENDER to get its string resource.
        visitorGenderText.setText(GENDER.getGender(visitor.getGenderType()).getResId());
        visitorIdTypeText.setText(visitor.getCode());
        visitorIdText.setText(visitor.getOSACIdentificationCode());
        visitorAccessGroupText.setText(visitor.getFullPath());
        visitorEmailText.setText(visitor.getEmail());
        visitorPhoneText.setText(visitor.getPhoneNum());
        visitorPurposeText.setText(visitor.getDisplayName());
    }

    @Override
    public boolean isActive() {
        // False once the fragment is detached, so late results can be told apart from live ones.
        return isAdded();
    }

}
