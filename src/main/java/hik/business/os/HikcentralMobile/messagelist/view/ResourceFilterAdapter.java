package hik.business.os.HikcentralMobile.messagelist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the resource filter list. It holds its own copies of the resources and of the
 * selected subset; selection is shown by list membership.
 */
public class ResourceFilterAdapter extends BaseAdapter {

    private Context context;
    private List<Resource> resources;
    private List<Resource> selectedResources;

    public ResourceFilterAdapter(Context context) {
        resources = new ArrayList<>();
        selectedResources = new ArrayList<>();
        this.context = context;
    }

    public Resource getResourceAt(int index) {
        return resources.get(index);
    }

    /**
     * A null or empty list clears the selection. Otherwise the given items replace the current
     * ones.
     */
    public void setSelectedResources(List<Resource> selectedResources) {
        this.selectedResources.clear();
        if (!ListUtils2.isEmpty(selectedResources)) {
            this.selectedResources.addAll(selectedResources);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists at once. The resources argument must not be null, but selectedResources
     * may be null or empty.
     */
    public void setResources(List<Resource> resources,List<Resource> selectedResources) {
        this.resources.clear();
        this.resources.addAll(resources);
        this.selectedResources.clear();
        if (!ListUtils2.isEmpty(selectedResources)) {
            this.selectedResources.addAll(selectedResources);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object getItem(int i) {
        return getResourceAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResourceViewHolder holder;
        Resource resource = resources.get(i);
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.os_hcm_msglist_filter_item_list_resource, viewGroup, false);
            holder = new ResourceViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ResourceViewHolder) view.getTag();
        }
        // Falls back to the default camera icon, centered, when there is no small image. The scale
        // type is set in both cases because rows are recycled.
        Bitmap bitmap = resource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        if (null != bitmap) {
            holder.captureImage.setImageBitmap(bitmap);
            holder.captureImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.captureImage.setImageResource(R.mipmap.os_hcm_camera_default_w);
            holder.captureImage.setScaleType(ImageView.ScaleType.CENTER);
        }
        holder.nameText.setText(resource.getName());
        // Every resource shown must have a non-null area.
        holder.areaNameText.setText(resource.getArea().getName());
        // Selection is matched with contains(), which uses the resource's equals(), so selected
        // items must be equal to the items in the list.
        holder.selectImage.setSelected(selectedResources.contains(resource));
        return view;
    }

    private static class ResourceViewHolder {
        ImageView captureImage;
        TextView nameText;
        TextView areaNameText;
        ImageView selectImage;

        ResourceViewHolder(View view) {
            captureImage = view.findViewById(R.id.msglist_filter_resource_capture_image);
            nameText = view.findViewById(R.id.msglist_filter_resource_name_text);
            areaNameText = view.findViewById(R.id.msglist_filter_resource_areaname_text);
            selectImage = view.findViewById(R.id.msglist_filter_resource_select_image);
        }
    }
}
