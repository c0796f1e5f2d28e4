package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.map.constant.MapModuleConstant;
import hik.business.os.HikcentralMobile.map.control.MapVideoItemControl;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>地图视频列表RecyclerAdapter</p>
 */
public class MapVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Start value meaning no position has been set yet; add computes the previous position as this
     * plus one.
     */
    public static final int DEFAULT_POS = -4;
    private Context mContext;

    private int mLastPosition;

    private List<CameraResource> mData = new ArrayList<>();

    private GestureDetector mGestureDetector;

    private OnItemClickListener mListener;

    private int mCurPosition = DEFAULT_POS;

    /**
     * Bound positions inside [mStartBeginPos, mStartEndPos) start playing and those inside
     * [mStopBeginPos, mStopEndPos) stop playing; all four start out at -1 so nothing matches.
     */
    private int mStartBeginPos = -1;
    private int mStartEndPos = -1;
    private int mStopBeginPos = -1;
    private int mStopEndPos = -1;

    private boolean mPaused = false;

    private Resource mCurLogicalResource;

    private CameraResource mRemovedItem;

    public MapVideoAdapter(Context context)
    {
        mContext = context;
        mGestureDetector = new GestureDetector(mContext, new DoubleClickListener());
    }

    /**
     * 添加一个Window
     */
    public void add(CameraResource cameraEntity, int curPlayingPageIndex)
    {
        mPaused = false;
        // New cameras go in at the front, which moves every existing item down by one.
        mData.add(0 , cameraEntity);
        mLastPosition = mCurPosition + 1;
        mCurPosition = curPlayingPageIndex;
        calcPlayPosition();
        notifyItemInserted(0);
        notifyItemRangeChanged(0, mData.size());
    }

    /**
     * 移动到第一个
     */
    public void move(CameraResource cameraEntity, int curPlayingPageIndex)
    {
        mPaused = false;
        int oldPosition = -1;
        // Nothing changes when the camera is not already in the list.
        if ((oldPosition = mData.indexOf(cameraEntity)) >= 0)
        {
            mData.remove(cameraEntity);
            mData.add(0, cameraEntity);

            mLastPosition = mCurPosition;
            mCurPosition = curPlayingPageIndex;
            calcPlayPosition();

            notifyItemMoved(oldPosition, curPlayingPageIndex);
            notifyItemRangeChanged(0, oldPosition + 1);
        }
    }

    /**
     * 删除一个Window
     */
    public void remove(CameraResource cameraEntity)
    {
        mRemovedItem = cameraEntity;
        notifyDataSetChanged();
        int pos = mData.indexOf(cameraEntity);
        // A match at any index, including 0, is removed from the data.
        if (pos >= 0)
        {
            mData.remove(cameraEntity);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, pos);
        }

    }

    /**
     * @param position 要滑动到的position
     */
    public void setCurPosition(int position)
    {
        mLastPosition = mCurPosition;
        mCurPosition = position;
        calcPlayPosition();
        notifyDataSetChanged();
    }

    /**
     * Works out the window of three items to start at the new position and the stretch to stop
     * from the old one, clipped where the two overlap. For example moving from 0 to 5 starts 5 to
     * 7 and stops 0 to 2; moving from 5 to 1 starts 1 to 3 and stops 5 to 7.
     */
    private void calcPlayPosition()
    {
        // Leaves both windows as they were when the position has not changed.
        if (mCurPosition == mLastPosition)
        {
            return;
        }
        if (mCurPosition < mLastPosition)
        {
            mStartBeginPos = mCurPosition;
            mStartEndPos = mCurPosition + 3;
            mStopBeginPos = mCurPosition + 3 >= mLastPosition ? mCurPosition + 3 : mLastPosition;
            mStopEndPos = mLastPosition + 3;
        }
        else
        {
            mStartBeginPos = mCurPosition;
            mStartEndPos = mCurPosition + 3;
            mStopBeginPos = mLastPosition;
            mStopEndPos = mLastPosition + 3 < mCurPosition ? mLastPosition + 3 : mCurPosition;
        }
    }

    public void stop()
    {
        mPaused = true;
        notifyDataSetChanged();
    }

    public void resume()
    {
        mPaused = false;
        notifyDataSetChanged();

    }

    public void setItemClickListener(OnItemClickListener listener)
    {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_map_item_list_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = videoViewHolder.mContainer.getLayoutParams();
        initLayout(layoutParams);
        videoViewHolder.mContainer.setLayoutParams(layoutParams);
        final CameraResource camera = mData.get(position);
        // Records which camera was touched so a double tap can report it; returning true takes
        // every touch on the item.
        videoViewHolder.mContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                mCurLogicalResource = camera;
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        videoViewHolder.mNameTextView.setText(camera.getName());
        videoViewHolder.mControl.attachResource((OSVCameraEntity) camera);

        // While paused, items in the start window are stopped, not played.
        if (position >= mStartBeginPos && position < mStartEndPos)
        {
            if (mPaused)
            {
                videoViewHolder.mControl.stopPlay();
            }
            else
            {
                videoViewHolder.mControl.startPlay();
            }
        }

        // Checked after the start window, so a position lying in both ends up stopped.
        if (position >= mStopBeginPos && position < mStopEndPos)
        {
            videoViewHolder.mControl.stopPlay();
        }

        if (mRemovedItem == mData.get(position))
        {
            videoViewHolder.mControl.stopPlay();
        }
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    /**
     * Portrait shows items side by side, one per screen width or two on a large screen; landscape
     * stacks them, two per usable height or three on a large screen. For example a usable height
     * of 1000 gives items 500 high, or 333 on a large screen.
     */
    private void initLayout(ViewGroup.LayoutParams params)
    {
        if (MapModuleConstant.isPortrait(mContext))
        {
            params.width = ScreenUtils.isLargeScreen() ? ScreenUtils2.getScreenWidth() / 2 : ScreenUtils2.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else
        {
            params.height = ScreenUtils.isLargeScreen() ? (ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight()) / 3
                    : (ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight()) / 2;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 销毁所有视图
     */
    public void destroy()
    {
        // Only the data is cleared; playback in the holders is left to each item control.
        mData.clear();
        notifyDataSetChanged();
    }

    public int getCurPosition()
    {
        return mCurPosition;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout mContainer;
        TextView mNameTextView;
        MapVideoItemControl mControl;

        VideoViewHolder(View itemView)
        {
            super(itemView);
            // Each holder has its own control, which is kept and attached to a new camera on every
            // bind.
            MapVideoItemViewModule mapVideoItemViewModule = MapVideoItemViewModule.newInstance(itemView);
            mControl = new MapVideoItemControl(mapVideoItemViewModule);
            mContainer = (LinearLayout) itemView.findViewById(R.id.map_video_item_layout);
            mNameTextView = (TextView) itemView.findViewById(R.id.map_video_camera_name_text);
        }

    }

    private class DoubleClickListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            if (mListener != null)
            {
                mListener.onDoubleClick(mCurLogicalResource);
            }
            return true;
        }
    }

    public interface OnItemClickListener
    {
        void onDoubleClick(Resource item);
    }
}
