package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 显示通道列表的适配器
 */
public class CameraListAdapter2 extends BaseAdapter {
    private List<Resource> cameras;
    private Resource selectedCamera;
    private Context context;
    /**
     * Holds a camera only while its thumbnail is still pending; the entry is removed once a real
     * bitmap is shown.
     */
    private Map<Resource, ImageView> imageViewMap;

    public CameraListAdapter2(Context context) {
        imageViewMap = new HashMap<>();
        this.context = context;
        cameras = new ArrayList<>();
    }

    public Resource getCamera(int position) {
        return cameras.get(position);
    }

    public void setSelectedCamera(Resource camera) {
        this.selectedCamera = camera;
        notifyDataSetChanged();
    }

    public void setCameraImage(Resource camera, Bitmap bitmap) {
        ImageView itemImageView = imageViewMap.get(camera);
        // The tag check stops a recycled row that now shows another camera from getting this
        // camera's image. Identity is used, not equals.
        if (itemImageView != null && itemImageView.getTag() != null && itemImageView.getTag() == camera) {
            // The bitmap is scaled to the small camera image size; a null result falls back to the
            // icon for the resource type.
            Bitmap decodeBitmap = BitmapUtil.resizeBitmap(bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
            if (decodeBitmap != null) {
                itemImageView.setImageBitmap(decodeBitmap);
                imageViewMap.remove(camera);
                itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Order matters: a resource matching more than one interface gets the first
                // matching icon.
                itemImageView.setImageResource(camera instanceof ControlResource ? R.mipmap.os_hcm_default_door_b
                        : camera instanceof ParkingArea ? R.mipmap.os_hcm_default_elevator_b
                        : camera instanceof ArmingResource ? R.mipmap.os_hcm_default_radar_b : R.mipmap.os_hcm_default_camera_b);
                itemImageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
    }

    public void setCameras(List<Resource> cameras, Resource selectedCamera) {
        // With a null list the old cameras are kept and only the selection changes.
        if (cameras != null) {
            this.cameras.clear();
            this.cameras.addAll(cameras);
        }
        this.selectedCamera = selectedCamera;
        // The selected camera is appended at the end if it is missing. A null selection is
        // not appended.
        if (selectedCamera != null && !this.cameras.contains(selectedCamera)) {
            this.cameras.add(selectedCamera);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cameras == null ? 0 : this.cameras.size();
    }

    @Override
    public Object getItem(int position) {
        return getCamera(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.os_hcm_video_play_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every field is reset here, including the tag, the map entry and
        // the scale type left over from the previous camera.
        Resource camera = this.cameras.get(position);

        viewHolder.nameText.setText(camera.getName());
        viewHolder.parentNameText.setText(camera.getArea().getName());
        viewHolder.selectedIcon.setVisibility(camera == selectedCamera ? View.VISIBLE : View.GONE);
        // Registered before the cache lookup so a bitmap arriving later through setCameraImage can
        // find this row; it is unregistered right away if a cached image exists.
        imageViewMap.put(camera, viewHolder.thumbnail);
        viewHolder.thumbnail.setTag(camera);
        Bitmap cameraImage = camera.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        if (cameraImage != null) {
            viewHolder.thumbnail.setImageBitmap(cameraImage);
            imageViewMap.remove(camera);
            viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            viewHolder.thumbnail.setImageResource(camera instanceof ControlResource ? R.mipmap.os_hcm_default_door_b
                    : camera instanceof ParkingArea ? R.mipmap.os_hcm_default_elevator_b
                    : camera instanceof ArmingResource ? R.mipmap.os_hcm_default_radar_b : R.mipmap.os_hcm_default_camera_b);
            viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        TextView parentNameText;
        ImageView selectedIcon;

        ViewHolder(View itemView) {
            thumbnail = (ImageView) itemView.findViewById(R.id.video_play_list_item_img);
            nameText = (TextView) itemView.findViewById(R.id.video_play_list_item_resource_name);
            parentNameText = (TextView) itemView.findViewById(R.id.video_play_list_item_father_name);
            selectedIcon = (ImageView) itemView.findViewById(R.id.video_play_list_item_resource_selected);
        }
    }
}
