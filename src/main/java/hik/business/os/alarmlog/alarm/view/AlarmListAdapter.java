package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceMatch;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.AlarmFilterActivity;
import hik.business.os.alarmlog.common.utils.AlarmTypeTransfer;
import hik.business.os.HikcentralMobile.widget.RecylerImageView;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one of three row kinds: a preload placeholder, a single "no data" row, or one normal row
 * per alarm in mData.
 */
public class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AlarmListAdapter";
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_PRELOAD = -1;
    private static final int VIEW_TYPE_NODATA = -2;
    private OnItemClickListener mListener;
    private List<AlarmEvent> mData = new ArrayList<>();
    /**
     * Maps a face snap to the image view waiting for it, so an image that loads later can be
     * matched to its row. An entry is removed only when setAlarmImage gets a non-null bitmap for
     * it.
     */
    private Map<FaceSnap, RecylerImageView> mMap = new HashMap<>();
    // 人员图片Cache
    private LruCache<PersonInfo, Bitmap> mBitmapCache = null;
    // 是否刚进入页面
    private boolean mIsFirstLoad = false;
    // 是否多选模式
    private boolean mIsSelectMode = false;
    private Context mContext;
    private AlarmFilterActivity.TIME_INTERVAL mTimeInterval = AlarmFilterActivity.TIME_INTERVAL.TODAY;
    private List<AlarmEvent> mSelecctIUIAlarmList = new ArrayList<>();

    public AlarmListAdapter(Context context) {
        mContext = context;
        // The cache is sized in bytes and gets one eighth of the heap limit. For example, a 256 MB
        // limit gives a 32 MB budget.
        final long maxMemory = Runtime.getRuntime().maxMemory();
        final int cacheSize = (int) Math.min(maxMemory / 8, Integer.MAX_VALUE);
        mBitmapCache = new LruCache<PersonInfo, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(PersonInfo key, Bitmap value) {
                // Each entry counts as its bitmap's byte size, so the limit is a memory budget
                // rather than an entry count.
                return value.getByteCount();
            }
        };
    }

    @Override
    public int getItemCount() {
        LogUtil.log(TAG, "getItemCount mData.size = " + mData.size());
        // An empty list still reports one item, so the preload or "no data" row has a slot to
        // render in.
        return ListUtils2.isEmpty(mData) ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While mIsFirstLoad is true, every position is a preload row, even if mData already holds
        // items.
        if (mIsFirstLoad) {
            LogUtil.log(TAG, "getItemViewType VIEW_TYPE_PRELOAD position = " + position);
            return VIEW_TYPE_PRELOAD;
        } else {
            if (ListUtils2.isEmpty(mData)) {
                LogUtil.log(TAG, "getItemViewType VIEW_TYPE_NODATA position = " + position);
                return VIEW_TYPE_NODATA;
            }
            LogUtil.log(TAG, "getItemViewType VIEW_TYPE_NORMAL position = " + position);
            return VIEW_TYPE_NORMAL;
        }
    }

    public boolean isFirstLoad() {
        return mIsFirstLoad;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.log(TAG, "onBindViewHolder position = " + position + ",holder = " + holder);
        // Only normal rows need binding. Preload and empty rows are static layouts.
        if (holder instanceof AlarmListViewHolder) {
            final AlarmListViewHolder viewHolder = (AlarmListViewHolder) holder;
            final AlarmEvent alarmEvent = mData.get(position);
            // 未确认的报警显示按优先级颜色着色的图标并加粗名称
            if (Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)) {
                String colorStr = alarmEvent.getAlarmPriority().getColor();
                if (!TextUtils.isEmpty(colorStr) && !alarmEvent.isRead()) {
                    Drawable redDrawable = mContext.getResources().getDrawable(R.mipmap.os_hcm_alarm_warning_sign);
                    redDrawable.setBounds(0, 0, DensityUtil.dp2px(mContext, 8.0F), DensityUtil.dp2px(mContext, 8.0F));
                    // colorStr is taken as hex digits without a leading "#". Color.parseColor
                    // throws on a malformed value.
                    redDrawable = BitmapUtil.tintDrawable(redDrawable, Color.parseColor("#" + colorStr));

                    viewHolder.mAlarmNameText.setCompoundDrawablesRelative(redDrawable, null, null, null);//left,top,right,bottom
                    viewHolder.mAlarmNameText.setCompoundDrawablePadding(10);
                    viewHolder.mAlarmNameText.getPaint().setFakeBoldText(true);
                } else {
                    viewHolder.mAlarmNameText.setCompoundDrawablesRelative(null, null, null, null);//left,top,right,bottom
                    viewHolder.mAlarmNameText.getPaint().setFakeBoldText(false);
                }
            }
            viewHolder.mAlarmNameText.setText(AlarmTypeTransfer.alarmType(alarmEvent.getAlarmLevel()));
            StringBuilder builder = new StringBuilder();
            // With the DSQ function, getTimeZones() chooses the format: 1 uses the event's own
            // occur time and stored offset, 0 uses local time and the offset computed from the
            // timestamp. Any other value leaves the date text empty.
            if (Server.isFunctionSupported(Server.Function.DSQ)) {
                if (AppPreferences.getInstance().getTimeZones() == 1) {
                    builder.append(alarmEvent.getAlarmTitle());
                    // The cast requires the AlarmEvent to be an IOSAlarmLogEntity. Any other
                    // implementation throws ClassCastException here.
                    builder.append(AppPreferences.getInstance().isTimeOffsetOpening() ? DateUtils.formatTimeOffset(((IOSAlarmLogEntity) alarmEvent).getOccurTime().timeOffset) : "");
                } else if (AppPreferences.getInstance().getTimeZones() == 0) {
                    builder.append(alarmEvent.getAlarmDescription());
                    builder.append(AppPreferences.getInstance().isTimeOffsetOpening() ? DateUtils.formatTimeOffset(DateUtils.getTimeZoneOffset(((IOSAlarmLogEntity) alarmEvent).getOccurTime().timeStamp)) : "");
                }
            } else {
                builder.append(alarmEvent.getAlarmTitle());
            }
            viewHolder.mAlarmDateText.setText(builder);

            // All three indicators are hidden first, so a recycled view never keeps flags from an
            // earlier row.
            viewHolder.mAlarmFlagImage.setVisibility(View.GONE);
            viewHolder.mAlarmMark.setVisibility(View.GONE);
            viewHolder.mAlarmSelectImage.setVisibility(View.GONE);

            if (mIsSelectMode) {
                viewHolder.mAlarmFlagImage.setVisibility(View.VISIBLE);
                viewHolder.mAlarmSelectImage.setVisibility(View.VISIBLE);

                // An affirmed alarm shows as selected but disabled, so it can't be toggled. An
                // unaffirmed one reflects the current selection list and stays enabled. The click
                // handler reads this enabled state.
                if (alarmEvent.isRead()) {
                    viewHolder.mAlarmSelectImage.setSelected(true);
                    viewHolder.mAlarmSelectImage.setEnabled(true);
                    viewHolder.mAlarmSelectImage.setEnabled(false);
                } else {
                    viewHolder.mAlarmSelectImage.setSelected(mSelecctIUIAlarmList.contains(alarmEvent));
                    viewHolder.mAlarmSelectImage.setEnabled(false);
                    viewHolder.mAlarmSelectImage.setEnabled(true);
                }
            } else {
                if (alarmEvent.isAffirmed2()) {
                    viewHolder.mAlarmFlagImage.setVisibility(View.VISIBLE);
                    viewHolder.mAlarmMark.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.mAlarmImage.setTag(null);
            // Server type 3, or no VIDEO support, skips the alarm picture and the face-snap
            // fallback and uses only the person picture.
            if (OSBServer.getServerType() != 3 && Server.isFunctionSupported(Server.Function.VIDEO)) {
                Bitmap bitmap = alarmEvent.getPicture();
                if (bitmap == null) {
                    FaceMatch faceMatch = alarmEvent.getFaceInfo();
                    if (faceMatch != null) {
                        PersonInfo personInfo = faceMatch.getPerson2();
                        if (personInfo != null) {
                            // The cache is checked before the person's own picture, because
                            // setAlarmPersonImage fills it as pictures arrive.
                            bitmap = mBitmapCache.get(personInfo);
                            if (bitmap == null) {
                                bitmap = personInfo.getPhoto();
                            }
                        }
                    }
                }
                if (bitmap != null) {
                    viewHolder.mAlarmImage.setImageBitmap(bitmap);
                    viewHolder.mAlarmImage.setBackgroundColor(mContext.getResources().getColor(R.color.main_color_black));
                } else {
                    // The first face snap is registered with the image view and set as its tag.
                    // When the view is rebound to another row, the tag changes, and setAlarmImage
                    // drops the late result.
                    if (alarmEvent.getFaceSnaps().size() > 0) {
                        mMap.put(alarmEvent.getFaceSnaps().get(0), viewHolder.mAlarmImage);
                        viewHolder.mAlarmImage.setTag(alarmEvent.getFaceSnaps().get(0));
                    }
                    viewHolder.mAlarmImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.os_hcm_camera_default_w));
                    viewHolder.mAlarmImage.setBackground(mContext.getResources().getDrawable(R.mipmap.os_hcm_camera_default_w));
                }
            } else {
                Bitmap bitmap = null;
                FaceMatch faceMatch = alarmEvent.getFaceInfo();
                if (faceMatch != null) {
                    PersonInfo personInfo = faceMatch.getPerson2();
                    if (personInfo != null) {
                        bitmap = mBitmapCache.get(personInfo);
                        if (bitmap == null) {
                            bitmap = personInfo.getPhoto();
                        }
                    }
                }
                if (bitmap != null) {
                    viewHolder.mAlarmImage.setImageBitmap(bitmap);
                    viewHolder.mAlarmImage.setBackgroundColor(mContext.getResources().getColor(R.color.main_color_black));
                } else {
                    viewHolder.mAlarmImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.os_hcm_camera_default_w));
                    viewHolder.mAlarmImage.setBackground(mContext.getResources().getDrawable(R.mipmap.os_hcm_camera_default_w));
                }
            }
            viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        if (mIsSelectMode) {
                            // In select mode, a disabled check image (an affirmed alarm) makes the
                            // tap do nothing.
                            if (!viewHolder.mAlarmSelectImage.isEnabled()) return;
                            boolean isChecked = viewHolder.mAlarmSelectImage.isSelected();
                            mListener.onItemSelect(!isChecked, alarmEvent);
                        } else {
                            mListener.onItemClick(alarmEvent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LogUtil.log(TAG, "onCreateViewHolder viewType = " + viewType);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
            // Any unknown view type falls back to the normal item layout.
            default:
                View view = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_alarm_list_item, viewGroup, false);
                holder = new AlarmListViewHolder(view);
                break;
            case VIEW_TYPE_NODATA:
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_alarm_resource_empty_layout, viewGroup, false);
                holder = new EmptyViewHolder(emptyView);
                break;
            case VIEW_TYPE_PRELOAD:
                View preloadView = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_alarm_resource_preload_layout, viewGroup, false);
                holder = new PreloadViewHolder(preloadView);
                break;
        }
        return holder;
    }

    public void setAlarmImage(Bitmap bitmap, FaceSnap faceSnap) {
        if (null == bitmap) {
            return;
        }
        ImageView imageView = mMap.get(faceSnap);
        // The image is applied only if the view's tag is still this exact snap, compared by
        // reference. Otherwise the view has been recycled for a different alarm.
        if (imageView != null && faceSnap == (FaceSnap) imageView.getTag()) {
            imageView.setImageBitmap(bitmap);
            imageView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color_black));
        }
        // The entry is removed whether or not it was applied, so each snap gets one delivery
        // attempt.
        mMap.remove(faceSnap);
    }

    public void setAlarmPersonImage(Bitmap bitmap, PersonInfo personInfo) {
        if (null == bitmap) {
            return;
        }
        mBitmapCache.put(personInfo, bitmap);
        // This rebinds the whole list so that every row showing this person picks up the cached
        // bitmap.
        notifyDataSetChanged();
    }

    /**
     * The incoming list is copied, not kept. A null or empty list yields the "no data" row, unless
     * first load is still set.
     */
    public void setData(List<AlarmEvent> data) {
        mData.clear();
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setFirstLoad(boolean isFirstLoad) {
        // This doesn't notify. Callers change it right before setData or notifyDataSetChanged.
        mIsFirstLoad = isFirstLoad;
    }

    public void setIsSelectMode(boolean isMultiMode) {
        mIsSelectMode = isMultiMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        mListener = onClickListener;
    }

    class PreloadViewHolder extends RecyclerView.ViewHolder {

        PreloadViewHolder(View itemView) {
            super(itemView);

        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AlarmListViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mContainer;
        private RecylerImageView mAlarmImage;
        private TextView mAlarmNameText;
        private TextView mAlarmDateText;
        private FrameLayout mAlarmFlagImage;
        private ImageView mAlarmSelectImage;//选择
        private ImageView mAlarmMark;       //标记

        public AlarmListViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.alarm_list_item_layout);
            mAlarmImage = itemView.findViewById(R.id.alarm_list_item_alarm_picture);
            mAlarmNameText = itemView.findViewById(R.id.alarm_list_item_alarm_name_text_view);
            mAlarmDateText = itemView.findViewById(R.id.alarm_list_item_alarm_date_text_view);
            mAlarmFlagImage = itemView.findViewById(R.id.alarm_list_item_flag_icon_layout);
            mAlarmSelectImage = itemView.findViewById(R.id.alarm_list_item_select_image);
            mAlarmMark = itemView.findViewById(R.id.alarm_list_item_flag_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AlarmEvent alarmEvent);

        void onItemSelect(boolean isSelect, AlarmEvent alarmEvent);
    }

    public void setmTimeInterval(AlarmFilterActivity.TIME_INTERVAL mTimeInterval) {
        this.mTimeInterval = mTimeInterval;
    }

    /**
     * A copy is kept, so later changes to the caller's list aren't seen until the next call. A
     * null list throws here.
     */
    public void updateSelectAlarmList(List<AlarmEvent> selectAlarmList) {
        mSelecctIUIAlarmList.clear();
        mSelecctIUIAlarmList.addAll(selectAlarmList);
        notifyDataSetChanged();
    }
}
