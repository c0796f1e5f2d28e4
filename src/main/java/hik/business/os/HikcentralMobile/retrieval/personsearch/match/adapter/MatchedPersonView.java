package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

/**
 * 匹配人员详细信息视图
 */

public class MatchedPersonView extends BaseView {
    private OSPFaceMatchRecordEntity record;
    private OnRecordClickListener listener;
    private ImageView searchButton;
    private View lineView;
    private ImageView personPicture;
    private TextView groupsView;
    private TextView nameView;
    private TextView emailView;
    private TextView noteView;
    private TextView personCodeView;
    private TextView phoneView;
    private TextView sexView;

    /**
     * Private so that instances come only from create(), which runs onCreateView() before the view
     * is handed out.
     */
    private MatchedPersonView(Context context, View rootView) {
        super(context, rootView);
    }

    public static MatchedPersonView create(Context context, View rootView) {
        MatchedPersonView view = new MatchedPersonView(context, rootView);
        view.onCreateView();
        return view;
    }

    /**
     * 获取人员图像
     */
    public Bitmap getPictureBitmap() {
        // Assumes the drawable set by ImageLoader is a BitmapDrawable; returns null while no image
        // has been set.
        if (personPicture.getDrawable() != null) {
            return ((BitmapDrawable) personPicture.getDrawable()).getBitmap();
        }
        return null;
    }

    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        personPicture = getRootView().findViewById(R.id.person_pictures);

        nameView = getRootView().findViewById(R.id.name);
        sexView = getRootView().findViewById(R.id.sex);
        personCodeView = getRootView().findViewById(R.id.person_code);
        groupsView = getRootView().findViewById(R.id.groups_info);

        phoneView = getRootView().findViewById(R.id.telephone);
        emailView = getRootView().findViewById(R.id.email);

        searchButton = getRootView().findViewById(R.id.search);
        lineView = getRootView().findViewById(R.id.line);
        noteView = getRootView().findViewById(R.id.note);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRecordClick(record);
                }
            }
        });
    }

    /**
     * A null record leaves the previous record and all fields as they were. A record with no
     * person is stored, so the search button reports it, but the displayed fields keep the
     * previous person's values.
     */
    public void bind(OSPFaceMatchRecordEntity record) {
        if (record == null) {
            return;
        }

        this.record = record;
        if (record.getPerson() == null) {
            return;
        }
        Person person = (Person) record.getPerson();

        // Falls back to the default photo resource when the person's picture cannot be loaded.
        ImageLoader.load(getContext(), person, personPicture, R.mipmap.os_hcm_photo_default);
        // Empty or null names are shown as an empty string rather than passed straight to the
        // view.
        nameView.setText(TextUtils.isEmpty(person.getFullName()) ? "" : person.getFullName());
        sexView.setText(person.getGender().getResId());
        personCodeView.setText(TextUtils.isEmpty(person.getPersonCode()) ? "" : person.getPersonCode());
        phoneView.setText(TextUtils.isEmpty(person.getPhoneNum()) ? "" : person.getPhoneNum());
        emailView.setText(TextUtils.isEmpty(person.getEmail()) ? "" : person.getEmail());

        // The group path is shown only when the person has a parent group and a non-empty full
        // path.
        if (person.getParentGroup() == null || TextUtils.isEmpty(person.getFullPath())) {
            groupsView.setText("");
        } else {
            groupsView.setText(person.getFullPath());
        }

        if (!TextUtils.isEmpty(person.getDescription())) {
            noteView.setText(person.getDescription());
        } else {
            noteView.setText("");
        }
    }

    /**
     * 清空姓名、性别、电话和邮箱的显示
     */
    public void clear() {
        nameView.setText("");
        sexView.setText("");
        phoneView.setText("");
        emailView.setText("");
    }

    /**
     * 隐藏搜索按钮和分隔线
     */
    public void hideActions() {
        searchButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    /**
     * 点击搜索按钮时的回调接口
     */
    public interface OnRecordClickListener {
        void onRecordClick(OSPFaceMatchRecordEntity record);
    }
}
