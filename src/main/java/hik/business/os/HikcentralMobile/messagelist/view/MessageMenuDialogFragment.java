package hik.business.os.HikcentralMobile.messagelist.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.BottomPopupDialog;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.common.dialog.addperson.AddPersonDialog;
import hik.business.os.HikcentralMobile.common.control.view.DoorControlDialog;
import hik.business.os.HikcentralMobile.common.control.view.ElevatorControlDialog;
import hik.business.os.HikcentralMobile.common.vehicle.VehicleAddDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.glide.AppGlide;
import hik.business.os.HikcentralMobile.core.glide.RectCropTransformation;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view.AccessControlActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view.VehicleSearchActivity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * Bottom menu of actions for one subscription message. The message is read from the shared store
 * under "msg", so the caller must put it there before showing the dialog.
 */
public class MessageMenuDialogFragment extends BottomPopupDialog implements View.OnClickListener {

    private SubscriptionMessage message;
    private LinearLayout detailLayout;
    private LinearLayout accessControlLayout;
    private LinearLayout elevatorControlLayout;
    private LinearLayout addToListLayout;
    private LinearLayout searchLayout;

    public static MessageMenuDialogFragment newInstance() {
        return new MessageMenuDialogFragment();
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_msglist_dialog_menu;
    }


    @Override
    protected void initData() {
        super.initData();
        // Nothing is shown when "msg" is absent; the early return leaves every optional menu row
        // in its layout default state.
        message = (SubscriptionMessage) SharedDataStore.getInstance().get("msg");
        if (message == null) {
            return;
        }
        // Only facial-match messages preload a bitmap. It is cropped to the face rectangle and
        // kept in the bitmap field for the add-to-list and capture-search actions.
        if (message.getMsgType() == SUBSCRIPTION_MSG_TYPE.FACIALMATCH) {
            FaceSubscriptionMsg faceSubscriptionMsg = (FaceSubscriptionMsg) message;
            AppGlide.with(this)
                    .asBitmap()
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its own failure handling.
                            // The bitmap stays null, and later actions check for that.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The load is asynchronous, so bitmap may still be null when the user
                            // taps an item. Both handleAddToList and searchByCapturedFace check
                            // for this.
                            bitmap = resource;
                            return false;
                        }
                    })
                    .transform(new RectCropTransformation(faceSubscriptionMsg.getRect()))
                    .load(faceSubscriptionMsg)
                    .submit();
        }
        showMenuItems();
    }

    @Override
    protected void initListener() {
        super.initListener();
        detailLayout.setOnClickListener(this);
        accessControlLayout.setOnClickListener(this);
        elevatorControlLayout.setOnClickListener(this);
        addToListLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        detailLayout = (LinearLayout) findViewById(R.id.msglist_menu_detail_layout);
        accessControlLayout = (LinearLayout) findViewById(R.id.msglist_menu_access_control_layout);
        elevatorControlLayout = (LinearLayout) findViewById(R.id.msglist_menu_elevator_control_layout);
        addToListLayout = (LinearLayout) findViewById(R.id.msglist_menu_addtolist_layout);
        searchLayout = (LinearLayout) findViewById(R.id.msglist_menu_search_layout);
    }

    /**
     * Shows at most one extra row, chosen by message type. Card-swipe messages whose resource is
     * neither a ControlResource nor a ParkingArea return early and show no extra row.
     */
    private void showMenuItems() {
        LinearLayout layout = null;
        switch (message.getMsgType()) {
            case CARDSWIPERECORD:
                //门禁、电梯控制
                if (message.getResource() instanceof ControlResource) {
                    //门禁资源
                    layout = accessControlLayout;
                } else if (message.getResource() instanceof ParkingArea) {
                    //电梯资源
                    layout = elevatorControlLayout;
                } else {
                    //不支持
                    return;
                }
                break;
            // ANPR has no detail view, so the detail row is hidden. There is no break here on
            // purpose: ANPR falls through to FACIALMATCH and also shows the add-to-list row.
            case ANPR:
                // ANPR暂无详情
                detailLayout.setVisibility(View.GONE);
            case FACIALMATCH:
                //人脸加入名单库
                layout = addToListLayout;
                break;
            default:
                break;
        }
        if (null != layout) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every branch is followed by dismiss(), so this menu closes after any tap, including taps on
     * an unmatched view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msglist_menu_detail_layout) {
            showDetailDialog(message);
        } else if (v.getId() == R.id.msglist_menu_access_control_layout) {
            // 门禁
            SharedDataStore.getInstance().put("data", message.getResource());
            DoorControlDialog doorControlDialog = DoorControlDialog.newInstance();
            showDialog(doorControlDialog, "DoorControlDialogFragment");
        } else if (v.getId() == R.id.msglist_menu_elevator_control_layout) {
            // 电梯
            SharedDataStore.getInstance().put("data", message.getResource());
            ElevatorControlDialog elevatorControlDialog = ElevatorControlDialog.newInstance();
            showDialog(elevatorControlDialog, "ElevatorControlDialogFragment");
        } else if (v.getId() == R.id.msglist_menu_addtolist_layout) {
            // 加入名单库
            handleAddToList(message);
        } else if (v.getId() == R.id.msglist_menu_search_layout) {
            // 布控记录查询
            startSearchActivity();
        }
        dismiss();
    }

    private void handleAddToList(SubscriptionMessage message) {
        switch (message.getMsgType()) {
            // ANPR and UVSS both use the vehicle dialog. The plate and vehicle info are taken from
            // whichever message subtype applies.
            case ANPR:
            case UVSS:
                showAddVehicleDialog(message);
                break;
            case FACIALMATCH:
                AddPersonDialog dialog = new AddPersonDialog(getContext());
                dialog.show();
                // The dialog is made non-cancelable after show(). The photo is set only if the
                // face crop has already finished loading.
                dialog.setCancelable(false);
                if (null != bitmap) {
                    dialog.updatePhoto(bitmap);
                }
                break;
            default:
                break;
        }
    }

    private void startSearchActivity() {
        Intent intent = null;
        switch (message.getMsgType()) {
            case ANPR:
            case UVSS:
                //车辆查询
                SharedDataStore.getInstance().put("message", message);
                intent = new Intent(getActivity(), VehicleSearchActivity.class);
                break;
            case CARDSWIPERECORD:
                //门禁刷卡记录查询
                // 门禁
                SharedDataStore.getInstance().put("message", message);
                intent = new Intent(getActivity(), AccessControlActivity.class);
                break;
            case FACIALMATCH:
                //抓拍库查询
                searchByCapturedFace();
                break;
            default:
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    private void showDetailDialog(SubscriptionMessage msg) {
        RightPopupDialog dialog = null;
        String tag = "";
        switch (msg.getMsgType()) {
            case CARDSWIPERECORD:
                //门禁刷卡记录
                SharedDataStore.getInstance().put("msg", msg);
                dialog = CardSwipeMsgDetailDialogFragment.newInstance();
                tag = "CardSwipeMsgDetailDialogFragment";
                break;
            case FACIALMATCH:
                //人脸布控记录
                SharedDataStore.getInstance().put("msg", msg);
                dialog = FaceMatchMsgDetailDialogFragment.newInstance();
                tag = "FaceMatchMsgDetailDialogFragment";
                break;
            default:
                break;
        }
        if (null != dialog) {
            showDialog(dialog, tag);
        }
    }

    /**
     * If the message is neither an AlarmSubscriptionMsg nor a VehicleSubscriptionMsg, the dialog
     * is preset with an empty plate and null model, brand and type.
     */
    private void showAddVehicleDialog(SubscriptionMessage message) {
        VehicleAddDialog dialog = VehicleAddDialog.newInstance();
        String plateNumber = "";
        VehicleModelInfo modelInfo = null;
        VehicleBrandInfo brandInfo = null;
        VehicleTypeInfo typeInfo = null;
        if (message instanceof AlarmSubscriptionMsg) {
            //车辆告警消息
            AlarmSubscriptionMsg vehicleMsg = (AlarmSubscriptionMsg) message;
            plateNumber = vehicleMsg.getPlateNumber();
            modelInfo = vehicleMsg.getAlarmVehicle().getVehicleModel();
            brandInfo = vehicleMsg.getAlarmVehicle().getBrand();
            typeInfo = vehicleMsg.getAlarmVehicle().getColor();
        } else if (message instanceof VehicleSubscriptionMsg) {
            //车辆过车订阅
            VehicleSubscriptionMsg vehicleMsg = (VehicleSubscriptionMsg) message;
            plateNumber = vehicleMsg.getPlateNumber();
            modelInfo = vehicleMsg.getVehicle().getVehicleModel();
            brandInfo = vehicleMsg.getVehicle().getBrand();
            typeInfo = vehicleMsg.getVehicle().getColor();
        }
        //修改车辆信息
        dialog.setPresetData(plateNumber, modelInfo, brandInfo, typeInfo);
        showDialog(dialog, "AddVehicleDialogFragment");
    }

    private Bitmap bitmap;

    //抓拍库查询
    private void searchByCapturedFace() {
        // Capture search needs the cropped face, so it stops with a toast while the image has not
        // loaded or failed to load.
        if (null == bitmap) {
            ToastUtil.showShort(getContext(), R.string.os_hcm_ImageNotAvailable);
            return;
        }
        // When this returns true, the search-type chooser is skipped and the capture-picture
        // search opens directly with the bitmap.
        if (isCaptureSearchDisabled()) {
            Intent intent = new Intent(getContext(), CapturePictureActivity.class);
            SharedDataStore.getInstance().put("capture_bitmap", bitmap);
            startActivity(intent);
        } else {
            SearchTypeDialog typeDialog = SearchTypeDialog.newInstance();
            typeDialog.setBitmap(bitmap);
            if (null != message && null != message.getResource()) {
                // The source resource is stored only when present, so the search dialog may find
                // no "capture_logical_resource" entry.
                SharedDataStore.getInstance().put("capture_logical_resource", message.getResource());
            }
            showDialog(typeDialog, "SecondSearchDialogFragment");
        }
    }

    /**
     * 是否屏蔽抓拍图片搜索功能：
     * 不支持归档且未授权身份搜索功能时屏蔽搜索
     */
    private boolean isCaptureSearchDisabled() {
        // True only when archive support is off and identity search is not licensed. If either one
        // is available, the search-type chooser is shown instead.
        return !OSBServer.getLicenseDetails().isArchiveSupport()
                && !Server.isFunctionSupported(Server.Function.IDENTITY_SEARCH);
    }
}
