package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.FaceCaptureRecordItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceCapture;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Groups face captures under the camera that took them; children.get(i) belongs to groups.get(i).
 */
public class CapturePictureResultAdapter extends BaseExpandableListAdapter {

    /**
     * Maps each capture to the last image view that drew it; entries are only added and stay when
     * views are reused.
     */
    private Map<FaceCapture, ImageView> viewMap = new HashMap<>();

    private List<CameraResource> groups;

    private ResultClickListener listener;

    private List<List<FaceCapture>> children;

    private Context context;

    public CapturePictureResultAdapter(Context context) {
        this.context = context;
    }

    public CameraResource getGroupItem(int groupPosition) {
        return (CameraResource) getGroup(groupPosition);
    }

    public FaceCapture getChildItem(int groupPosition, int childPosition) {
        return (FaceCapture) getChild(groupPosition, childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes setData has run; children is null until then.
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ResultItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.os_hcm_item_list_vca_search_result, null);
            viewHolder = new ResultItemViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.searched_vca_capture_image);
            viewHolder.similarityText = (TextView) convertView.findViewById(R.id.searched_vca_similarity_text);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.searched_vca_time_text);
            viewHolder.searchImage = (ImageView) convertView.findViewById(R.id.searched_vca_search_image);
            viewHolder.addImage = (ImageView) convertView.findViewById(R.id.searched_vca_add_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ResultItemViewHolder) convertView.getTag();
        }
        final FaceCapture item = (FaceCapture) getChild(groupPosition, childPosition);
        viewMap.put(item, viewHolder.image);
        // Clears the reused view first so an old capture's image does not show while the new one
        // loads.
        viewHolder.image.setImageDrawable(null);
        // Assumes every FaceCapture here is a FaceCaptureRecordItem; any other type fails this
        // cast.
        ImageLoader.load(context, (FaceCaptureRecordItem) item, viewHolder.image, -1);

        // Similarity is printed as a whole percent, for example "Similarity: 85%".
        viewHolder.similarityText.setText(String.format(Locale.getDefault(), "%s: %d%%",
                context.getString(R.string.os_hcm_Similarity), item.getSimilarity()));
        viewHolder.timeText.setText(
                TimeZoneFormat.formatRequestTime(item.getTimestamp(), item.getDuration(),
                        AppPreferences.getInstance().getTimeZones()));

        final ResultItemViewHolder itemHolder = viewHolder;
        viewHolder.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Prefers the bitmap already shown and falls back to the capture's own image;
                    // a null fallback ends the click quietly.
                    if (itemHolder.image.getDrawable() != null) {
                        // Assumes the loaded drawable is a BitmapDrawable.
                        listener.onImageSearch(((BitmapDrawable) itemHolder.image.getDrawable()).getBitmap());
                    } else {
                        if (item.getImage(true) == null) {
                            return;
                        }
                        listener.onImageSearch(item.getImage(true));
                    }
                }
            }
        });

        viewHolder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (itemHolder.image.getDrawable() != null) {
                        listener.onImageAdd(((BitmapDrawable) itemHolder.image.getDrawable()).getBitmap());
                    } else {
                        // Unlike search, this branch may pass a null bitmap on to the listener.
                        listener.onImageAdd(item.getImage(true));
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups, so the list is empty before data arrives.
        return null == groups ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.os_hcm_item_list_video_search_result_group, null);
            groupHolder = new GroupViewHolder();
            groupHolder.nameText = (TextView) convertView.findViewById(R.id.searched_result_group_name_text);
            groupHolder.countText = (TextView) convertView.findViewById(R.id.searched_result_group_num_text);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        String name = ((CameraResource) getGroup(groupPosition)).getName();
        int count = children.get(groupPosition).size();
        groupHolder.nameText.setText(name);
        groupHolder.countText.setText(String.valueOf(count));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setListener(ResultClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CameraResource> cameraResources, List<List<FaceCapture>> faceCaptureList) {
        // Keeps the given lists as they are; changes made to them later show on the next refresh.
        groups = cameraResources;
        children = faceCaptureList;
        notifyDataSetChanged();
    }

    class ResultItemViewHolder {
        ImageView image;

        TextView similarityText;

        TextView timeText;

        ImageView searchImage;

        ImageView addImage;
    }

    class GroupViewHolder {
        TextView nameText;

        TextView countText;
    }

    public interface ResultClickListener {

        void onImageSearch(Bitmap bitmap);

        void onImageAdd(Bitmap bitmap);
    }
}
