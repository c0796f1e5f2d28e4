package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle.FreCameraGroup;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle.FrequentChildViewHolder;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle.FrequentGroupViewHolder;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableChildViewHolder;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableGroupViewHolder;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list of cameras, each group holding that camera's analysis results; thumbnails arrive
 * later through onThumbnailLoaded and are matched back to the row that asked for them.
 */
public class FrequentGroupAdapter extends ExpandableRecyclerAdapter  {
    private Context context;
    private List<FreCameraGroup> groups = new ArrayList<>();
    private CameraResource selectedCamera;
    /**
     * Maps each result to the ImageView last bound for it; an entry is removed only once a
     * non-null bitmap has been shown, so results whose thumbnail never loads stay in the map.
     */
    private Map<AnalysisResult, ImageView> pendingImages = new HashMap<>();
    private OnItemActionListener listener;

    /**
     * The same list is handed to the base adapter and kept here, so both see the same groups.
     */
    public FrequentGroupAdapter(Context context, List<FreCameraGroup> list) {
        super(list);
        this.groups = list;
        this.context = context;
    }

    @Override
    public ExpandableChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        return createChildViewHolder(viewGroup, i);
    }

    @Override
    public void onBindChildViewHolder(ExpandableChildViewHolder expandableChildViewHolder, int i, ExpandableGroup expandableGroup, int j) {
        bindChildViewHolder((FrequentChildViewHolder) expandableChildViewHolder, i, expandableGroup, j);
    }

    @Override
    public ExpandableGroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        return createGroupViewHolder(viewGroup, i);
    }

    @Override
    public void onBindGroupViewHolder(ExpandableGroupViewHolder expandableGroupViewHolder, int i, ExpandableGroup expandableGroup) {
        bindGroupViewHolder((FrequentGroupViewHolder) expandableGroupViewHolder, i, expandableGroup);
    }

    public FrequentGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
          View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.os_hcm_item_list_video_search_result_group, parent, false);
        return new FrequentGroupViewHolder(view);
    }


    /**
     * A null group leaves the holder exactly as it was last bound.
     */
    public void bindGroupViewHolder(FrequentGroupViewHolder holder, int flatPosition, final ExpandableGroup group) {
        if (null == group) {
            return;
        }
        final FreCameraGroup cameraGroup = (FreCameraGroup) group;
        final CameraResource cameraResource = cameraGroup.getCamera();
        holder.groupNameText.setText(cameraResource.getName());
        // Compared by reference, so the count shows only for the very instance passed to
        // setSelectedCamera, not for an equal copy.
        if (selectedCamera == cameraResource) {
            holder.groupNumText.setVisibility(View.VISIBLE);
            holder.groupNumText.setText(cameraGroup.getItems().size()+ "");
        } else {
            holder.groupNumText.setVisibility(View.GONE);
        }
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if setListener was never called before the user taps the group.
                listener.
                        onGroupClick(group);
            }
        });
    }

    public FrequentChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view =
             LayoutInflater.from(parent.getContext())
                     .inflate(R.layout.os_hcm_item_list_frequently_search_result, parent, false);
        return new FrequentChildViewHolder(view);
    }

    /**
     * The group must be a FreCameraGroup whose items are AnalysisResult objects, otherwise the
     * casts throw.
     */
    public void bindChildViewHolder(FrequentChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final FreCameraGroup cameraGroup = (FreCameraGroup) group;
        final AnalysisResult analysisResult = cameraGroup.getItems().get(childIndex);
        final CameraResource camera = cameraGroup.getCamera();
        holder.timesText.setText(analysisResult.getOccurNumber() + " times");
        StringBuffer msg = new StringBuffer();
        String time = null;
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            long  timestmap = analysisResult.getAnalysisTime().timeStamp;
            long  timeoffset=analysisResult.getAnalysisTime().timeOffset;
            time = TimeZoneFormat.formatRequestTime(analysisResult.getAnalysisTime().timeStamp, analysisResult.getAnalysisTime().timeOffset, AppPreferences.getInstance().getTimeZones());

        } else {
            time = DateUtils.formatDateTime(analysisResult.getAnalysisTime().timeStamp);
        }

        StringBuffer msg2 = msg.append(time);
        holder.timeText.setText(msg2);
        // Register this view as waiting for the result's thumbnail, and tag it so a late thumbnail
        // can tell whether the view has since been recycled to another row.
        pendingImages.put(analysisResult, holder.imageView);
        holder.imageView.setTag(analysisResult);
        Bitmap bitmap = analysisResult.getImage();
        if (null == bitmap) {
            // With no bitmap yet the default photo is shown; the add and search buttons check for
            // it and do nothing while it is displayed.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.os_hcm_photo_default);
            holder.imageView.setImageDrawable(drawable);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.imageView.setImageBitmap(bitmap);
        }
        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildClick(camera, analysisResult);
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击添加
                if (holder.imageView.getDrawable() != null && !holder.imageView.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.mipmap.os_hcm_photo_default).getConstantState())) {
                    listener.onAddImage(((BitmapDrawable) holder.imageView.getDrawable()).getBitmap());
                }
            }
        });
        holder.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.imageView.getDrawable() != null && !holder.imageView.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.mipmap.os_hcm_photo_default).getConstantState())) {
                    listener.onSearchImage(((BitmapDrawable) holder.imageView.getDrawable()).getBitmap());
                }
            }
        });
    }

    public void setSelectedCamera(CameraResource camera) {
        selectedCamera = camera;
    }


    /**
     * 更新缩略图显示
     */
    public void onThumbnailLoaded(AnalysisResult result, Bitmap bitmap) {
        ImageView imageView = null;
        imageView = pendingImages.get(result);
        if (imageView != null && imageView.getTag() != null && imageView.getTag() == result) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                pendingImages.remove(result);
            }
        }

    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onChildClick(CameraResource camera, AnalysisResult analysisResult);

        void onGroupClick(ExpandableGroup expandableGroup);

        void onAddImage(Bitmap bitmap);

        void onSearchImage(Bitmap bitmap);
    }
}
