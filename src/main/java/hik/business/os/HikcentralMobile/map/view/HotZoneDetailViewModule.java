package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.EmapControlModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.DeviceInfo;
import hik.business.os.HikcentralMobile.map.contract.HotZoneDetailContract;

/**
 * Detail panel for a hot zone, with an e-map preview that opens the map when clicked.
 */
public class HotZoneDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener,
    HotZoneDetailContract.IView {

    private TextView mRemarkTextView;
    private ImageView mCloseImageView;
    private TextView mAddressTextView;
    private HotZoneDetailContract.IControl mControl;
    private TextView mTitleTextView;
    private ImageView mEmapImageView;

    private HotZoneDetailViewModule(View root) {
        super(root);
    }

    public static HotZoneDetailViewModule newInstance(View root) {
        HotZoneDetailViewModule viewModule = new HotZoneDetailViewModule(root);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEmapImageView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setAllView(LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_hotzone_hander, null),
            LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_hotzone_content, null),
            LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_hotzone_operate, null));

        mTitleTextView = getHandlerView().findViewById(R.id.hotzone_detail_title_text);
        mEmapImageView = getHandlerView().findViewById(R.id.hotzone_detail_map_image);
        mAddressTextView = getContentView().findViewById(R.id.hotzone_detail_addr_text);

        mRemarkTextView = getContentView().findViewById(R.id.hotzone_detail_remark_text);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);
        // The super call comes after the views are bound; unlike the other panels, no touchable
        // ids are set on the drawer.
        super.initView();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.hotzone_detail_map_image) {
            // 加载电子地图
            mControl.loadEmap();
        }
        else if (i == R.id.close_action) {
            mControl.close();
        }
    }

    @Override
    public void setPresenter(HotZoneDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateHotZoneDetail(DeviceInfo device) {
        mTitleTextView.setText(device.getName());
        mAddressTextView.setText(device.getLocation());
        mRemarkTextView.setText(device.getDescription());

        // With no e-map, the map image keeps its previous or default content.
        if (device.getEmap() == null) {
            return;
        }

        ImageLoader.load(getContext(), (EmapControlModel)device.getEmap(),
            mEmapImageView, R.mipmap.os_hcm_camera_default_w);
    }
}
