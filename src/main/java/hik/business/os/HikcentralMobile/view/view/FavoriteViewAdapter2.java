package hik.business.os.HikcentralMobile.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;
import hik.common.os.hcmbasebusiness.constant.OSBServerType;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteViewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ViewListItem> items = new ArrayList<>();
    private FavoriteViewAdapter favoriteAdapter;
    private ThumbnailContract.ThumbnailView itemBinder;
    private Map<Resource, ImageView> cellImages = new HashMap<>();
    private LayoutInflater inflater;
    private CellCallback listener;
    private View.OnClickListener clickListener;
    private ViewListAdapter.ViewClickListener cellListener;
    private ViewListAdapter tileAdapter, gridAdapter;
    private Context context;
    private boolean loadingMore = false;
    private int screenWidth;

    /**
     * A null list starts empty; otherwise the items are copied, so later changes to the caller's
     * list are not seen.
     */
    public FavoriteViewAdapter2(ArrayList<ViewListItem> items, Context context, View.OnClickListener clickListener) {
        if (items == null) {
            this.items = new ArrayList<ViewListItem>();
        } else {
            this.items.addAll(items);
        }
        inflater = LayoutInflater.from(context);
        this.context = context;
        favoriteAdapter = new FavoriteViewAdapter(null, this.context);
        this.clickListener = clickListener;
        tileAdapter = new ViewListAdapter(context, 1);
        gridAdapter = new ViewListAdapter(context, 1);
        // The stored value is the screen height even though the field is named screenWidth.
        screenWidth = ScreenUtils2.getScreenHeight();
    }

    /**
     * Does nothing on a null item or an empty list; otherwise position must be a valid index, as
     * remove throws when it is out of range.
     */
    public void replaceItem(int position, ViewListItem listItem) {
        if (listItem == null) {
            return;
        }
        if (null != items) {
            if (!ListUtils2.isEmpty(items)) {
                items.remove(position);
                items.add(position, listItem);
                notifyDataSetChanged();
            }
        }
    }

    public void setItemBinder(ThumbnailContract.ThumbnailView itemBinder) {
        this.itemBinder = itemBinder;
    }

    public void updateCellImage(Resource resource, Bitmap bitmap) {
        if (favoriteAdapter != null) {
            favoriteAdapter.updateBitmap(resource, bitmap);
        }
    }

    public void setCellListener(ViewListAdapter.ViewClickListener cellListener) {
        this.cellListener = cellListener;
    }

    public void setCellCallback(CellCallback listener) {
        this.listener = listener;
    }

    /**
     * Passing null for items throws on addAll.
     */
    public void replaceAll(ArrayList<ViewListItem> items) {
        if (null != this.items)
            this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Holders are rebound on every bind, so layout managers, adapters and listeners are set again
     * each time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavoriteListHolder) {
            bindFavoriteRow((FavoriteListHolder) holder, position);
        } else if (holder instanceof FavoriteRowHolder) {
            FavoriteRowHolder favoriteRowHolder = (FavoriteRowHolder) holder;
            // Three-row grid that scrolls horizontally, so views lay out in columns of three.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            favoriteRowHolder.favoriteList.setLayoutManager(manager);
            favoriteRowHolder.favoriteList.setFocusable(false);
            // The divider is shown only when the server protocol is newer than V1.4.0.0.
            if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
                favoriteRowHolder.divider.setVisibility(View.VISIBLE);
            } else {
                favoriteRowHolder.divider.setVisibility(View.GONE);
            }
            // Type 4 rows use tileAdapter and type 10 rows use gridAdapter; each adapter is shared
            // by every row of its type.
            if (getItemViewType(position) == 4) {
                tileAdapter.setViews((List<IUIView>) items.get(position).getData());
                tileAdapter.setItemClickListener(cellListener);
                favoriteRowHolder.favoriteList.setAdapter(tileAdapter);
            } else {
                gridAdapter.setViews((List<IUIView>) items.get(position).getData());
                gridAdapter.setItemClickListener(cellListener);
                favoriteRowHolder.favoriteList.setAdapter(gridAdapter);
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

            if (getItemViewType(position) == 3) {
                if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
                    titleViewHolder.titleText.setText(context.getResources().getString(R.string.os_hcm_PublicView));
                } else {
                    titleViewHolder.titleText.setText(context.getResources().getString(R.string.os_hcm_CameraViews));
                }
            } else if (getItemViewType(position) == 9) {
                titleViewHolder.titleText.setText(context.getResources().getString(R.string.os_hcm_PrivateView));
            } else if (getItemViewType(position) == 1) {
                titleViewHolder.titleText.setText(context.getResources().getString(R.string.os_hcm_Favorites));
            } else {
                // No title is set and no listener is attached for other types.
                return;
            }

            // The row's type is stored as the tag so the shared click listener can tell which
            // section was tapped.
            titleViewHolder.titleLayout.setTag(getItemViewType(position));
            titleViewHolder.titleLayout.setOnClickListener(clickListener);
            titleViewHolder.dividerView.setVisibility(getItemViewType(position) == 1 ? View.GONE : View.VISIBLE);
        } else if (holder instanceof NoDataViewHolder) {
            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
            ViewGroup.LayoutParams lp = noDataViewHolder.noDataLayout.getLayoutParams();
            // Height is favorite_height plus cur_country_info_height minus the 10dp margin, so the
            // placeholder fills about the space of a row.
            int height = (int) context.getResources().getDimension(R.dimen.favorite_height) + (int) context
                    .getResources().getDimension(R.dimen.cur_country_info_height) - (int) context.getResources()
                    .getDimension(R.dimen.common_layout_margin_10dp);
            lp.height = height;
            noDataViewHolder.noDataLayout.setLayoutParams(lp);
        } else if (holder instanceof FailedViewHolder) {
            FailedViewHolder failedViewHolder = (FailedViewHolder) holder;
            failedViewHolder.failedText.setOnClickListener(clickListener);
            // The tag carries the failed row's type so the click listener knows which section to
            // reload.
            failedViewHolder.failedText.setTag(getItemViewType(position));
            ViewGroup.LayoutParams parms = failedViewHolder.refreshLayout.getLayoutParams();
            // Unlike the no-data row, the 10dp margin is added here rather than taken away.
            int height = (int) context.getResources().getDimension(R.dimen.favorite_height) + (int) context
                    .getResources().getDimension(R.dimen.cur_country_info_height) + (int) context.getResources()
                    .getDimension(R.dimen.common_layout_margin_10dp);
            parms.height = height;
            failedViewHolder.refreshLayout.setLayoutParams(parms);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            view = inflater.inflate(R.layout.os_hcm_favorite_layout, parent, false);
            holder = new FavoriteListHolder(view);
        } else if (viewType == 3 || viewType == 9 || viewType == 1) {
            view = inflater.inflate(R.layout.os_hcm_view_title_layout, parent, false);
            holder = new TitleViewHolder(view);
        } else if (viewType == 4 || viewType == 10) {
            view = inflater.inflate(R.layout.os_hcm_view_layout, parent, false);
            holder = new FavoriteRowHolder(view);
        } else if (viewType == 5 || viewType == 11 || viewType == 7) {
            view = inflater.inflate(R.layout.os_hcm_view_nodata_layout, parent, false);
            holder = new NoDataViewHolder(view);
            // An iSecureVMS server gets a different no-cameras message.
            if (OSBServer.getServerType() == OSBServerType.ISECUREVMS) {
                ((NoDataViewHolder) holder).noDataText.setText(R.string.os_hcm_NoCamerasPhone);
            } else {
                ((NoDataViewHolder) holder).noDataText.setText(R.string.os_hcm_NoCameras);
            }
        } else if (viewType == 6 || viewType == 12 || viewType == 8) {
            view = inflater.inflate(R.layout.os_hcm_view_failed_layout, parent, false);
            holder = new FailedViewHolder(view);
        }
        return holder;
    }

    /**
     * The favorites row scrolls horizontally; all favorites rows share one FavoriteViewAdapter, so
     * updateCellImage reaches whichever row is bound.
     */
    private void bindFavoriteRow(FavoriteListHolder holder, final int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.favoriteList.setLayoutManager(layoutManager);
        holder.favoriteList.setFocusable(false);
        ThumbnailContract.ThumbnailView thumbnailView = this.itemBinder;
        if (thumbnailView != null) {
            thumbnailView.setRecyclerView(holder.favoriteList);
            thumbnailView.setResourceList((List<Resource>) (List<?>) items.get(position).getData());
        }
        favoriteAdapter.setItems((List<Resource>) (List<?>) items.get(position).getData());
        holder.favoriteList.setAdapter(favoriteAdapter);
        // Adds a new scroll listener on every bind; listeners from earlier binds of the same
        // holder stay attached.
        holder.favoriteList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int current = holder.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION || current >= items.size()
                                || items.get(current).getType() != 2) {
                            return;
                        }
                        // Only a row of at least 16 items asks for more when scrolled to its end
                        if (((List) items.get(current).getData()).size() < 16) {
                            return;
                        }
                        // At the right end, onReachEnd fires once; loadingMore blocks repeats
                        // until the row is scrolled away from the end.
                        if (!holder.favoriteList.canScrollHorizontally(1)) {
                            if (loadingMore) {
                                return;
                            }
                            if (listener == null) {
                                return;
                            }
                            listener.onReachEnd();
                            // Set only after a callback was made; if no listener is set, the flag
                            // stays false.
                            loadingMore = true;
                        } else {
                            // Leaving the end clears the flag so the next arrival can ask for more
                            // again.
                            loadingMore = false;
                        }
                    }
                });
        favoriteAdapter.setItemClickListener(
                new FavoriteViewAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(Resource resource) {
                        if (listener == null) {
                            return;
                        }
                        FlurryLogger.logEvent(FlurryAnalysisEnum.VIEW_FAVORITECELL);
                        listener.onCellClick(resource);
                    }
                });
    }

    /**
     * onReachEnd asks for the next part of the favorites; onCellClick reports a tapped favorite.
     */
    interface CellCallback {
        void onReachEnd();

        void onCellClick(Resource resource);
    }

    class FavoriteListHolder extends RecyclerView.ViewHolder {
        public RecyclerView favoriteList;

        FavoriteListHolder(View view) {
            super(view);
            favoriteList = view.findViewById(R.id.favorite_view);
            // The decoration is added once, in the holder constructor, so rebinding does not stack
            // spacing.
            favoriteList.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(context, 10.0F)));
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RelativeLayout titleLayout;
        View dividerView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_name);
            titleLayout = itemView.findViewById(R.id.title_layout);
            dividerView = itemView.findViewById(R.id.divide_view);
        }
    }


    class FavoriteRowHolder extends RecyclerView.ViewHolder {
        RecyclerView favoriteList;
        View divider;

        FavoriteRowHolder(View itemView) {
            super(itemView);
            favoriteList = itemView.findViewById(R.id.favorite_view);
            divider = itemView.findViewById(R.id.divide_view);
        }
    }


    class NoDataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout noDataLayout;
        TextView noDataText;

        NoDataViewHolder(View itemView) {
            super(itemView);
            noDataLayout = itemView.findViewById(R.id.nodata_layout);
            noDataText = itemView.findViewById(R.id.nodata_info);
        }
    }


    class FailedViewHolder extends RecyclerView.ViewHolder {
        TextView failedText;
        LinearLayout refreshLayout;

        FailedViewHolder(View itemView) {
            super(itemView);
            failedText = itemView.findViewById(R.id.view_refresh_failed);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
        }
    }

    class SpacingDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Every item gets left spacing and only the last also gets right spacing, so all gaps are
         * equal; for example 3 items give 4 gaps of the same width.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                outRect.right = spacing;
        }
    }
}
