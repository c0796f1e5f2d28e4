package hik.business.hi.portal.media.view.tab;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.media.presenter.MediaViewModel;
import hik.business.hi.portal.media.view.MediaList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Flattens the media list into date header rows, each followed by that date's thumbnails, with an
 * optional footer row.
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MediaList dataSource;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Item types are -1 for the footer, 0 for a date header, and 1, 2 and 3 for thumbnails; only
     * 1, 2 and 3 are bound as thumbnails.
     */
    private final List<MediaViewModel> items = new ArrayList<>();
    private final List<MediaViewModel> selectedItems = new ArrayList<>();
    private final MediaViewModel emptyItem = MediaViewModel.getEmpty();
    private SelectionListener selectionListener;
    private boolean selectMode = false;
    /**
     * Holds the holder that was bound most recently, so the Glide listener sizes that view and not
     * the one whose image actually loaded.
     */
    private ImageView lastThumbnail = null;
    private RequestListener<Bitmap> glideListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Freezes the current height into the layout params so the view keeps its size once
            // the bitmap arrives.
            int height = lastThumbnail.getHeight();
            ViewGroup.LayoutParams params = lastThumbnail.getLayoutParams();
            params.height = height;
            lastThumbnail.setLayoutParams(params);
            // Returning false lets Glide still set the bitmap on the target.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }
    };

    public MediaAdapter(Context context, MediaList dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Rebuilds the rows from the data source and drops any current selection.
     */
    public void reload() {
        selectedItems.clear();
        items.clear();
        List<MediaViewModel> rawItems = dataSource.getItems();
        List<String> days = new ArrayList<>();
        for (MediaViewModel i : rawItems) {
            // A header is inserted the first time a date appears, so items sharing a date must be
            // next to each other in the source or the date's header will not group them together.
            if (!days.contains(i.mDate)) {
                days.add(i.mDate);
                MediaViewModel item = new MediaViewModel(MediaViewModel.DATE);
                item.mDate = i.mDate;
                item.mGroupName = i.mDate;
                items.add(item);
            }
            items.add(i);
        }
        this.notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Items are matched by file name, and only the first matching row is removed for each.
     */
    public void removeItems(List<MediaViewModel> itemsToRemove) {
        List<Integer> i = new ArrayList<>();
        List<MediaViewModel> temp = new ArrayList<>();
        for (int index = 0; index < itemsToRemove.size(); ++index) {
            MediaViewModel target = itemsToRemove.get(index);
            for (int anotherI = 0; anotherI < items.size(); ++anotherI) {
                MediaViewModel another = items.get(anotherI);
                if (target.mFileName.equals(another.mFileName)) {
                    temp.add(another);
                    i.add(anotherI);
                    break;
                }
            }
        }
        items.removeAll(temp);
        selectedItems.removeAll(temp);
        // The indices were collected before anything was removed, so they may point past the rows
        // they meant once an earlier one is gone; the full refresh below redraws everything.
        for (Integer t : i) {
            this.notifyItemRemoved(t);
        }
        // Headers are checked against the data source, so the data source must already have
        // dropped these items.
        refreshGroupHeaders();
        this.notifyDataSetChanged();
    }

    /**
     * Leaving select mode clears all selection flags and drops one footer row.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!this.selectMode) {
            MediaViewModel empty = null;
            for (MediaViewModel i : items) {
                i.mIsSelected = false;
                if (i.mType == MediaViewModel.EMPTY) {
                    empty = i;
                }
            }
            if (empty != null) {
                items.remove(empty);
            }
            selectedItems.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Compares view types, where 0 is the footer and 1 is a header.
     */
    public boolean isSelectablePosition(int position) {
        int type = getItemViewType(position);
        return type == 1 || type == 0;
    }

    public void clear() {
        items.clear();
        selectedItems.clear();
        this.notifyDataSetChanged();
    }

    public List<MediaViewModel> getSelectedItems() {
        return selectedItems;
    }

    interface SelectionListener {
        void onSelectionCountChanged(int selectedCount);

        void onItemClick(int index);

        void onGroupSelectionChanged(int selectedCount);
    }

    private void bindThumbnail(final ThumbnailViewHolder holder, final MediaViewModel model) {
        holder.selectFlag.setVisibility(model.mIsSelected ? View.VISIBLE : View.INVISIBLE);
        holder.maskView.setVisibility(model.mIsSelected ? View.VISIBLE : View.GONE);
        holder.selectFlagLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        int placeHolderRes = R.mipmap.hi_portal_media_thumbnail_empty;
        // Types 2 and 3 show a play badge; type 3 also uses an audio placeholder. Any other type
        // leaves the view without an image or click handler.
        switch (model.mType) {
            case MediaViewModel.PICTURE:
                holder.playFlag.setVisibility(View.INVISIBLE);
                break;
            case MediaViewModel.VIDEO:
                holder.playFlag.setVisibility(View.VISIBLE);
                holder.playFlag.setImageResource(R.mipmap.hi_portal_media_thumbnail_play_flag_normal);
                break;
            case MediaViewModel.AUDIO:
                placeHolderRes = R.mipmap.hi_portal_media_thumbnail_audio;
                holder.playFlag.setVisibility(View.VISIBLE);
                holder.playFlag.setImageResource(R.mipmap.hi_portal_media_thumbnail_play_flag_audio);
                break;
            default:
                return;
        }

        /**
         * 图片
         */
        lastThumbnail = holder.thumbnail;
        RequestOptions options = new RequestOptions();
        options.placeholder(placeHolderRes)
                .error(placeHolderRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .override(600, 300);
        // The image is requested as a bitmap, which matches the Bitmap type that glideListener
        // handles.
        Glide.with(context).asBitmap().load(model.mImageFilePath).apply(options).into(holder.thumbnail);

        lastThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // The flag and mask are toggled right here for instant feedback, and
                    // selectedItems is kept free of duplicates.
                    model.mIsSelected = !model.mIsSelected;
                    holder.selectFlag.setVisibility(model.mIsSelected ? View.VISIBLE : View.INVISIBLE);
                    holder.maskView.setVisibility(model.mIsSelected ? View.VISIBLE : View.GONE);
                    if (model.mIsSelected && !selectedItems.contains(model)) {
                        selectedItems.add(model);
                    } else if (!model.mIsSelected && selectedItems.contains(model)) {
                        selectedItems.remove(model);
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionCountChanged(selectedItems.size());
                    }
                    MediaAdapter.this.notifyDataSetChanged();
                } else {
                    if (selectionListener != null) {
                        // Reports the item's position in the data source rather than its row,
                        // since header rows move the adapter positions.
                        selectionListener.onItemClick(dataSource.indexOf(model));
                    }
                }
            }
        });
    }

    public boolean isRtlLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        // RTL applies only when the app declares RTL support and the default locale is written
        // right to left.
        boolean shouldBeRtl = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        boolean isRtlLanguage = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        return shouldBeRtl && isRtlLanguage;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the item's type to a view type: footer gives 0, header gives 1, every thumbnail type
     * gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        MediaViewModel item = items.get(position);
        switch (item.mType) {
            case MediaViewModel.EMPTY:
                return 0;
            case MediaViewModel.DATE:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Headers and the footer are bound here, and thumbnails are handed to bindThumbnail.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaViewModel model = items.get(position);
        switch (model.mType) {
            case MediaViewModel.DATE:
                GroupViewHolder title = (GroupViewHolder) holder;
                TextView titleText = title.titleText;
                String sysTime = "";
                if (isRtlLayout()) {
                    titleText.setText(new StringBuffer(model.mDate).reverse().toString());
                    // In RTL layouts the stored date is read in English yyyy-MM-dd format and
                    // formatted again with the default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                    Date time = null;
                    try {
                        time = sdf.parse(model.mDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the parse failed, time stays null and the stored date is shown as is.
                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    sysTime = time != null ? sdf.format(time) : model.mDate;
                } else {
                    sysTime = model.mDate;
                }
                titleText.setText(sysTime);
                TextView actionText = title.actionText;
                if (selectMode) {
                    actionText.setVisibility(View.VISIBLE);
                } else {
                    actionText.setVisibility(View.GONE);
                }
                // For a header row the condition reduces to isGroupAllSelected, because the type
                // check is always false here.
                actionText.setText(isGroupAllSelected(model.mGroupName) || model.mType != MediaViewModel.DATE ? context.getString(R.string.hi_portal_kDeselectAll) : context.getString(R.string.hi_portal_kSelectAll));
                actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!selectMode) {
                            return;
                        }
                        if (!isGroupAllSelected(model.mGroupName)) {
                            for (MediaViewModel it : items) {
                                // Group membership is a prefix test of the group name against the
                                // item's date, so a group name like "date (3)" still matches its
                                // items.
                                if (model.mGroupName.startsWith(it.mDate) && it.mType != MediaViewModel.DATE && !selectedItems.contains(it)) {
                                    it.mIsSelected = true;
                                    selectedItems.add(it);
                                }
                            }
                        } else {
                            for (MediaViewModel it : items) {
                                if (model.mGroupName.startsWith(it.mDate) && it.mType != MediaViewModel.DATE && selectedItems.contains(it)) {
                                    it.mIsSelected = false;
                                    selectedItems.remove(it);
                                }
                            }
                        }
                        if (selectionListener != null) {
                            selectionListener.onGroupSelectionChanged(selectedItems.size());
                        }
                        MediaAdapter.this.notifyDataSetChanged();
                    }
                });
                break;
            case MediaViewModel.EMPTY:
                // The footer is an invisible spacer as tall as the bottom bar, so the last row is
                // not hidden under it.
                View view = ((FooterViewHolder) holder).itemView;
                view.setVisibility(View.INVISIBLE);
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.hi_portal_media_bottom_bar_height)));
                break;
            default:
                ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
                bindThumbnail(thumbnailHolder, model);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = new View(context);
                return new FooterViewHolder(view);
            case 1:
                // Pad devices use the HD header layout.
                int headerLayout = PortalConfig.getInstance().getUserInterfaceIdiom() != HiPortalUserInterfaceIdiom.PAD ? R.layout.hi_portal_list_media_data_item : R.layout.hi_portal_list_media_data_item_hd;
                return new GroupViewHolder(inflater.inflate(headerLayout, null));
            default:
                View thumbnail = inflater.inflate(R.layout.hi_portal_list_media_thumbnail_item, null);
                return new ThumbnailViewHolder(thumbnail);
        }
    }

    /**
     * Drops headers whose date has no items left in the data source and updates the count shown in
     * each remaining header's group name.
     */
    private void refreshGroupHeaders() {
        List<MediaViewModel> toRemove = new ArrayList<>();
        for (MediaViewModel x : items) {
            if (x.mType == MediaViewModel.DATE) {
                toRemove.add(x);
            }
        }
        for (MediaViewModel header : toRemove) {
            // The index is looked up again for each header, since removing an earlier header
            // shifts the rows after it.
            int index = items.indexOf(header);
            if (dataSource.countByDate(header.mDate) == 0) {
                items.remove(header);
                this.notifyItemRemoved(index);
            } else {
                header.mGroupName = header.mDate + " (" + dataSource.countByDate(header.mDate) + ")";
                this.notifyItemChanged(index);
            }
        }
    }

    /**
     * A group with no items counts as fully selected.
     */
    private boolean isGroupAllSelected(String groupName) {
        List<MediaViewModel> grouped = new ArrayList<>();
        for (MediaViewModel item : items) {
            if (item.mType == MediaViewModel.DATE) {
                continue;
            }
            if (groupName.startsWith(item.mDate)) {
                grouped.add(item);
            }
        }
        for (MediaViewModel child : grouped) {
            if (!child.mIsSelected) {
                return false;
            }
        }
        return true;
    }


    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView actionText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.hi_portal_data_text);
            actionText = (TextView) itemView.findViewById(R.id.hi_portal_cancel_text);
        }
    }

    private static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView selectFlag;
        ImageView maskView;
        LinearLayout selectFlagLayout;
        ImageView playFlag;

        ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.media_thumbnail);
            selectFlag = (ImageView) itemView.findViewById(R.id.media_thumbnail_sel_flag);
            maskView = (ImageView) itemView.findViewById(R.id.media_thumbnail_flag_mengban);
            selectFlagLayout = (LinearLayout) itemView.findViewById(R.id.media_thumbnail_sel_flag_layout);
            // -1 means no custom selection flag image is configured
            int resId = ThemeConfig.getInstance().getSelectFlagImageRes();
            if (resId != -1) {
                selectFlag.setImageResource(resId);
            }
            playFlag = (ImageView) itemView.findViewById(R.id.media_thumbnail_play_flag);
        }
    }


    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
