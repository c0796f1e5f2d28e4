package hik.business.os.HikcentralMobile.common.control.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightStyleDialog;
import hik.business.os.HikcentralMobile.common.control.contract.DoorContract;
import hik.business.os.HikcentralMobile.common.control.presenter.DoorActionPresenter;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * Door control dialog: a bottom half-screen in portrait, a right half-screen in landscape. It
 * reads its resource from SharedDataStore under the key "data".
 */
public class DoorControlDialog extends RightStyleDialog implements View.OnClickListener, DoorContract.DoorView {

    private RelativeLayout unlockButton;
    private ImageView unlockIcon;
    private TextView unlockText;
    private RelativeLayout lockButton;
    private ImageView lockIcon;
    private TextView lockText;
    private RelativeLayout openButton;
    private ImageView openIcon;
    private TextView openText;
    private RelativeLayout closeButton;
    private ImageView closeIcon;
    private TextView closeText;

    private RelativeLayout unlockOutButton;
    private ImageView unlockOutIcon;
    private TextView unlockOutText;
    private RelativeLayout lockOutButton;
    private ImageView lockOutIcon;
    private TextView lockOutText;
    private RelativeLayout openOutButton;
    private ImageView openOutIcon;
    private TextView openOutText;
    private RelativeLayout closeOutButton;
    private ImageView closeOutIcon;
    private TextView closeOutText;

    private DoorContract.DoorPresenter presenter;
    private ControlResource dataResource;
    private View inContainer;
    private View outContainer;
    private TextView brakeTitle;
    private View doorInTitle;


    public static DoorControlDialog newInstance() {
        DoorControlDialog controlDialog = new DoorControlDialog();

        return controlDialog;
    }


    /**
     * 按屏幕方向更新窗口的位置和尺寸
     */
    private void updateWindowLayout(int orientation) {
        // Assumes the dialog and window exist; unlike the base initView, there is no null check
        // here.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // Landscape uses half the screen width at full height, docked bottom-end. For example, a
        // 1920 px wide screen gives 960 px. Portrait uses full width and half the height at the
        // bottom.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.width = ScreenUtils2.getScreenWidth() / 2;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils2.getScreenHeight() / 2;
        }
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base creates the view first, then the window is sized for the current orientation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int orientation = getResources().getConfiguration().orientation;
        updateWindowLayout(orientation);
        return view;
    }

    @Override
    public void dismissView() {
        dismiss();
    }

    @Override
    public void setInContainerVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden container takes no space.
        inContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOpenDenied() {
        ToastUtil.showShort(ApplicationHolder.getApplication(), R.string.os_hcm_NoOpenDoorPperation);
    }

    @Override
    public void setControlVisible(boolean isVisible) {
        // The brake title, in title and out container are shown or hidden together.
        brakeTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        doorInTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        outContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCloseDenied() {
        ToastUtil.showShort(ApplicationHolder.getApplication(), R.string.os_hcm_NoCloseDoorOperation);
    }

    @Override
    public void showAlwaysOpenDenied() {
        ToastUtil.showShort(ApplicationHolder.getApplication(), R.string.os_hcm_NoAlwaysOpenDoorOperation);
    }

    @Override
    public void showAlwaysCloseDenied() {
        ToastUtil.showShort(ApplicationHolder.getApplication(), R.string.os_hcm_NoAlwaysCloseDoorOperation);
    }

    @Override
    protected int getLayoutHeight() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ScreenUtils2.getScreenHeight() / 2;
        }
    }

    @Override
    protected int getLayoutWidth() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenUtils2.getScreenWidth() / 2;
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_include_door_operate_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Whatever is stored under "data" must be a ControlResource and an OSACDoorEntity, or the
        // cast fails here or in the presenter. Unlike the elevator dialog, there is no null check.
        dataResource = (ControlResource) SharedDataStore.getInstance().get("data");
        // The presenter updates container visibility in its constructor, so initView must have
        // already run.
        presenter = new DoorActionPresenter(this, dataResource);

    }

    @Override
    protected void initListener() {
        super.initListener();
        unlockButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        unlockOutButton.setOnClickListener(this);
        lockOutButton.setOnClickListener(this);
        openOutButton.setOnClickListener(this);
        closeOutButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        super.initView();
        brakeTitle = (TextView) findViewById(R.id.brake_controll_title);
        doorInTitle = findViewById(R.id.door_controll_in_title);

        inContainer = findViewById(R.id.door_in_container);
        unlockButton = (RelativeLayout) findViewById(R.id.door_unlock);
        unlockIcon = (ImageView) findViewById(R.id.door_unlock_img);
        unlockText = (TextView) findViewById(R.id.door_unlock_txt);
        lockButton = (RelativeLayout) findViewById(R.id.door_lock);
        lockIcon = (ImageView) findViewById(R.id.door_lock_img);
        lockText = (TextView) findViewById(R.id.door_lock_txt);
        openButton = (RelativeLayout) findViewById(R.id.door_open);
        openIcon = (ImageView) findViewById(R.id.door_open_img);
        openText = (TextView) findViewById(R.id.door_open_txt);
        closeButton = (RelativeLayout) findViewById(R.id.door_close);
        closeIcon = (ImageView) findViewById(R.id.door_close_img);
        closeText = (TextView) findViewById(R.id.door_close_txt);

        outContainer = findViewById(R.id.door_out_container);
        unlockOutButton = (RelativeLayout) findViewById(R.id.door_unlock_out);
        unlockOutIcon = (ImageView) findViewById(R.id.door_unlock_img_out);
        unlockOutText = (TextView) findViewById(R.id.door_unlock_txt_out);
        lockOutButton = (RelativeLayout) findViewById(R.id.door_lock_out);
        lockOutIcon = (ImageView) findViewById(R.id.door_lock_img_out);
        lockOutText = (TextView) findViewById(R.id.door_lock_txt_out);
        openOutButton = (RelativeLayout) findViewById(R.id.door_open_out);
        openOutIcon = (ImageView) findViewById(R.id.door_open_img_out);
        openOutText = (TextView) findViewById(R.id.door_open_txt_out);
        closeOutButton = (RelativeLayout) findViewById(R.id.door_close_out);
        closeOutIcon = (ImageView) findViewById(R.id.door_close_img_out);
        closeOutText = (TextView) findViewById(R.id.door_close_txt_out);
    }

    @Override
    public void onClick(View v) {
        // Buttons in the in container call operateDoor and the _out buttons call operateOutDoor;
        // both lead to the same operation.
        int id = v.getId();
        if (id == R.id.door_unlock) {//开锁
            presenter.operateDoor(DOOR_OPERATION.OPEN);
        } else if (id == R.id.door_lock) {//关锁
            presenter.operateDoor(DOOR_OPERATION.CLOSE);
        } else if (id == R.id.door_open) {//常开
            presenter.operateDoor(DOOR_OPERATION.KEEP_OPEN);
        } else if (id == R.id.door_close) {//常关
            presenter.operateDoor(DOOR_OPERATION.KEEP_CLOSED);
        }else if (id == R.id.door_unlock_out) {//开锁
            presenter.operateOutDoor(DOOR_OPERATION.OPEN);
        } else if (id == R.id.door_lock_out) {//关锁
            presenter.operateOutDoor(DOOR_OPERATION.CLOSE);
        } else if (id == R.id.door_open_out) {//常开
            presenter.operateOutDoor(DOOR_OPERATION.KEEP_OPEN);
        } else if (id == R.id.door_close_out) {//常关
            presenter.operateOutDoor(DOOR_OPERATION.KEEP_CLOSED);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //调整窗口大小
        updateWindowLayout(newConfig.orientation);
    }
}
