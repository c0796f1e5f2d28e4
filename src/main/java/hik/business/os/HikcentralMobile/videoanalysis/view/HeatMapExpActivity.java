/*
 * Drives the heat-map screen: a paged camera list, four period tabs and a date picker module
 * together decide which camera and time range the control should draw. Every change ends in
 * getHeatMap with mTimeType, mCurrentStartTime, mCurrentEndTime and mCurrentCamera, which the
 * handlers keep in step; the changes are a row click, a tab switch, a picked date, or the first
 * camera page arriving. The control reports back through the IView methods.
 * updateFirstPageCameraList fills the list and auto-selects its first camera, setHeatMap shows the
 * result, and the toast methods report failures. The selected state of the tab TextViews doubles
 * as the current mode for the date picker listener.
 */
package hik.business.os.HikcentralMobile.videoanalysis.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.videoanalysis.control.BIHeatMapExpControl;
import hik.business.os.HikcentralMobile.videoanalysis.interfaces.IBIHeatMapExpContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.BIDateSelectViewModule;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 热度图页面
 */
public class HeatMapExpActivity extends BaseActivity implements View.OnClickListener, IBIHeatMapExpContract.IView {

    /**
     * Time-type codes kept in mTimeType and passed unchanged to every getHeatMap call.
     */
    private static final int DAILY = 0;
    private static final int WEEKLY = 1;
    private static final int MONTHLY = 2;
    private static final int YEARLY = 3;

    //时间选择layout
    private LinearLayout mTimeSelectLayout;
    //日期显示的TextView
    private TextView mTimeTv;
    //日报
    private TextView mDailyTv;
    //周报
    private TextView mWeeklyTv;
    //月报
    private TextView mMonthlyTv;
    //年报
    private TextView mYearlyTv;
    //返回
    private LinearLayout mBackImg;
    //摄像机名称
    private TextView mCameraName;
    //摄像机列表
    private XRecyclerView mCameraListView;
    //热度图显示
    private ImageView mHeatMapImg;
    //无摄像机显示
    private LinearLayout mNoDataTv;
    //背景dialog
    private Dialog mLoadingDialog;
    //热度图控制层
    private IBIHeatMapExpContract.IControl mBIHeatMapExpControl;
    //当前显示的摄像机
    private CameraResource mCurrentCamera = null;
    //当前所在区域层级模型
    private ResourceArea mCurrentArea = null;
    //摄像机列表
    private List<CameraResource> mHmUICameraList = new ArrayList<>();
    //当前统计时间类型
    private int mTimeType = DAILY;
    //当前显示日期的开始时间
    private Calendar mCurrentStartTime;
    //当前显示日期的结束时间
    private Calendar mCurrentEndTime;
    //列表适配器
    private ListAdapter mListAdapter;

    /**
     * Set to this in initView and read only by hideLoadingDialog to check isFinishing.
     */
    private Context mContext;

    /**
     * Created from mDateSelectView in initView; initListener attaches its select listener to it,
     * so initView must have run first.
     */
    private BIDateSelectViewModule mBIDateSelectViewModule;
    private View mDateSelectView;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_bi_heat_map_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts with its own empty list; rows appear only after
        // updateFirstPageCameraList copies a page into it.
        mListAdapter = new ListAdapter(this, null);
        mCameraListView.setAdapter(mListAdapter);
        mBIHeatMapExpControl = new BIHeatMapExpControl(this);
        // Daily for today is the starting period, matching mTimeType's DAILY default and the daily
        // tab marked selected below.
        mCurrentStartTime = DateUtils.getTodayStart();
        mCurrentEndTime = DateUtils.getTodayEnd();

        mDailyTv.setSelected(true);
        mWeeklyTv.setSelected(false);
        mMonthlyTv.setSelected(false);
        mYearlyTv.setSelected(false);

        mTimeTv.setText(DateUtils.formatDay(mCurrentStartTime));
        // First page request; mCurrentCamera stays null until that page arrives and auto-selects
        // its first entry, so a tab switch before then passes a null camera to getHeatMap.
        mBIHeatMapExpControl.refreshHeatMapCameraList(PAGE_SERIAL.PAGE_FIRST);

        //不支持下拉刷新
        mCameraListView.setPullRefreshEnabled(false);
    }

    @Override
    protected void initListener() {
        mListAdapter.setOnItemClickListener(new ListAdapter.onItemClickListener() {
            @Override
            public void onClickListener(CameraResource camera) {
                // Reference comparison with the highlighted camera, so clicking the already
                // selected row neither redraws nor requests again.
                if (null == camera || camera == mListAdapter.getCurrentItemIndex()) {
                    return;
                }
                mCurrentCamera = camera;
                mCameraName.setText(mCurrentCamera.getName());
                mListAdapter.setCurrentItemIndex(mCurrentCamera);
                // Full rebind so that onBindViewHolder moves the selected background from the old
                // row to the new one.
                mListAdapter.notifyDataSetChanged();
                if (null == mBIHeatMapExpControl) {
                    return;
                }

                mBIHeatMapExpControl.getHeatMap(mTimeType, mCurrentStartTime, mCurrentEndTime, mCurrentCamera);
            }
        });
        mCameraListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //不支持下拉刷新
            }

            @Override
            public void onLoadMore() {
                // Pull refresh is off, so reaching the end of the list is the only way to ask for
                // further pages; resetListView and updateFirstPageCameraList both call
                // loadMoreComplete to stop the spinner.
                mBIHeatMapExpControl.refreshHeatMapCameraList(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        mTimeSelectLayout.setOnClickListener(this);
        mDailyTv.setOnClickListener(this);
        mWeeklyTv.setOnClickListener(this);
        mMonthlyTv.setOnClickListener(this);
        mYearlyTv.setOnClickListener(this);
        mBackImg.setOnClickListener(this);

        mBIDateSelectViewModule.setOnSelectTimeListener(new BIDateSelectViewModule.OnSelectTimeListener() {
            @Override
            public void onSelect(Calendar time) {
                // Picks the period by which tab is selected rather than by mTimeType; onClick
                // always sets both together. The picked day is widened to the whole day, week,
                // month or year that holds it.
                if (mDailyTv.isSelected()) {
                    mCurrentStartTime = DateUtils.getDayStart(time.getTimeInMillis());
                    mCurrentEndTime = DateUtils.getDayEnd(time.getTimeInMillis());
                    mTimeTv.setText(DateUtils.formatDay(mCurrentStartTime));
                } else if (mWeeklyTv.isSelected()) {
                    int year1 = time.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, for example 2 for March, and is passed on as
                    // is to the DateUtils week helpers.
                    int month1 = time.get(Calendar.MONTH);
                    int day1 = time.get(Calendar.DATE);
                    mCurrentStartTime = DateUtils.getWeekStartTime(year1, month1, day1);
                    mCurrentEndTime = DateUtils.getWeekEndTime(year1, month1, day1);

                    // Weekly ranges are shown as start~end, with both ends formatted as days.
                    mTimeTv.setText(DateUtils.formatDay(mCurrentStartTime) + "~" + DateUtils.formatDay(mCurrentEndTime));

                } else if (mMonthlyTv.isSelected()) {
                    int year1 = time.get(Calendar.YEAR);
                    int month1 = time.get(Calendar.MONTH);
                    mCurrentStartTime = DateUtils.getMonthStartTime(year1, month1);
                    mCurrentEndTime = DateUtils.getMonthEndTime(year1, month1);
                    mTimeTv.setText(DateUtils.formatMonth(mCurrentStartTime));
                } else {
                    int year1 = time.get(Calendar.YEAR);
                    mCurrentStartTime = DateUtils.getYearStartTime(year1);
                    mCurrentEndTime = DateUtils.getYearEndTime(year1);
                    mTimeTv.setText(DateUtils.formatYear(mCurrentStartTime));
                }

                // The picker is not re-synced here as it is in onClick, since the date already
                // came from it.
                mBIHeatMapExpControl.getHeatMap(mTimeType, mCurrentStartTime, mCurrentEndTime, mCurrentCamera);
            }
        });
    }

    @Override
    protected void initView() {
        mContext = this;
        mTimeSelectLayout = findViewById(R.id.timeLayout);
        mTimeTv = findViewById(R.id.timeTxt);
        mDailyTv = findViewById(R.id.dailyTxt);
        mWeeklyTv = findViewById(R.id.weeklyTxt);
        mMonthlyTv = findViewById(R.id.monthlyTxt);
        mYearlyTv = findViewById(R.id.yearlyTxt);
        mBackImg = findViewById(R.id.backBtn);
        mCameraName = findViewById(R.id.cameraname);
        mCameraListView = findViewById(R.id.heat_map_camera_list);
        mNoDataTv = findViewById(R.id.heat_map_no_camera);
        mHeatMapImg = findViewById(R.id.heatMapImg);
        mDateSelectView = findViewById(R.id.date_layout);
        mBIDateSelectViewModule = BIDateSelectViewModule.newInstance(mDateSelectView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCameraListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeLayout:
                // Only toggles the picker's visibility and returns, so no heat map is requested.
                if (mBIDateSelectViewModule.getVisibility() == View.VISIBLE) {
                    mBIDateSelectViewModule.show(false);
                } else {
                    mBIDateSelectViewModule.show(true);
                }
                return;
            case R.id.dailyTxt:
                // Re-tapping the current tab returns early, which keeps any date picked earlier
                // instead of resetting to today.
                if (mDailyTv.isSelected()) {
                    return;
                }
                mDailyTv.setSelected(true);
                mWeeklyTv.setSelected(false);
                mMonthlyTv.setSelected(false);
                mYearlyTv.setSelected(false);
                mTimeType = DAILY;
                //当前时间
                mCurrentStartTime = DateUtils.getTodayStart();
                mCurrentEndTime = DateUtils.getTodayEnd();
                mTimeTv.setText(DateUtils.formatDay(mCurrentStartTime));
                break;
            case R.id.weeklyTxt:
                if (mWeeklyTv.isSelected()) {
                    return;
                }
                mWeeklyTv.setSelected(true);
                mDailyTv.setSelected(false);
                mMonthlyTv.setSelected(false);
                mYearlyTv.setSelected(false);
                mTimeType = WEEKLY;
                //获取当前系统时间
                mCurrentStartTime = DateUtils.getTodayStart();
                int year1 = mCurrentStartTime.get(Calendar.YEAR);
                int month1 = mCurrentStartTime.get(Calendar.MONTH);
                int day1 = mCurrentStartTime.get(Calendar.DATE);
                // Today's year, zero-based month and day are fed to the week helpers, which return
                // the start and end of that week.
                mCurrentStartTime = DateUtils.getWeekStartTime(year1, month1, day1);
                mCurrentEndTime = DateUtils.getWeekEndTime(year1, month1, day1);

                mTimeTv.setText(DateUtils.formatDay(mCurrentStartTime) + "~" + DateUtils.formatDay(mCurrentEndTime));
                break;
            case R.id.monthlyTxt:
                if (mMonthlyTv.isSelected()) {
                    return;
                }
                mMonthlyTv.setSelected(true);
                mDailyTv.setSelected(false);
                mWeeklyTv.setSelected(false);
                mYearlyTv.setSelected(false);
                mTimeType = MONTHLY;
                //获取当前时间
                mCurrentStartTime = DateUtils.getTodayStart();
                // Reassigns start to the start of its month. The end on the next line reads year
                // and month from this new start, which lie in the same month, so both ends bound
                // one calendar month.
                mCurrentStartTime = DateUtils.getMonthStartTime(mCurrentStartTime.get(Calendar.YEAR), mCurrentStartTime.get(Calendar.MONTH));
                mCurrentEndTime = DateUtils.getMonthEndTime(mCurrentStartTime.get(Calendar.YEAR), mCurrentStartTime.get(Calendar.MONTH));
                mTimeTv.setText(DateUtils.formatMonth(mCurrentStartTime));
                break;
            case R.id.yearlyTxt:
                if (mYearlyTv.isSelected()) {
                    return;
                }
                mYearlyTv.setSelected(true);
                mDailyTv.setSelected(false);
                mWeeklyTv.setSelected(false);
                mMonthlyTv.setSelected(false);
                mTimeType = YEARLY;
                //获取当前时间
                mCurrentStartTime = DateUtils.getTodayStart();
                // Same pattern as monthly: the year start is computed first, and the end is
                // derived from its year.
                mCurrentStartTime = DateUtils.getYearStartTime(mCurrentStartTime.get(Calendar.YEAR));
                mCurrentEndTime = DateUtils.getYearEndTime(mCurrentStartTime.get(Calendar.YEAR));

                mTimeTv.setText(DateUtils.formatYear(mCurrentStartTime));
                break;
            case R.id.backBtn:
                finish();
                return;
            default:
                return;
        }
        // Reached only after a tab case breaks; the request uses the fresh range, and the picker
        // is then moved to the new start date.
        mBIHeatMapExpControl.getHeatMap(mTimeType, mCurrentStartTime, mCurrentEndTime, mCurrentCamera);
        updateCurrentStartTime();
    }

    /**
     * 刷新日期界面显示
     */
    private void updateCurrentStartTime() {
        mBIDateSelectViewModule.updateDate(mCurrentStartTime);
    }


    @Override
    public void setHeatMap(Bitmap bitmap, String cameraName) {
        // FIT_XY stretches the bitmap to the view's bounds on both axes, ignoring its aspect
        // ratio.
        mHeatMapImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mHeatMapImg.setImageBitmap(bitmap);
        // The camera name shown comes from the callback, so it replaces whatever a row click wrote
        // earlier.
        mCameraName.setText(cameraName);
    }

    @Override
    public void setNoData() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.os_hcm_NoHeatMapData), Toast.LENGTH_SHORT);
    }

    @Override
    public void setNoCameraBitmap() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.os_hcm_CaptureFailed), Toast.LENGTH_SHORT);
    }

    @Override
    public void setMergeBitmapFiled() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.os_hcm_GenerateHeatmapFailed), Toast.LENGTH_SHORT);
    }

    @Override
    public void updateFirstPageCameraList(List<CameraResource> list, boolean hasMore) {
        // Stops any load-more spinner first, on both the empty and the non-empty path.
        mCameraListView.loadMoreComplete();
        mHmUICameraList.clear();
        // On a null or empty page the list is hidden and the adapter is left untouched, so its
        // previous rows stay in it while hidden; mCurrentCamera also keeps its old value.
        if (null == list || list.size() == 0) {
            mNoDataTv.setVisibility(View.VISIBLE);
            mCameraListView.setVisibility(View.GONE);
        } else {
            mNoDataTv.setVisibility(View.GONE);
            mCameraListView.setVisibility(View.VISIBLE);
            mHmUICameraList.addAll(list);
            // The adapter copies the items into its own list, so a later clear of mHmUICameraList
            // does not empty the rows.
            mListAdapter.updateList(mHmUICameraList);

            if (hasMore) {
                mCameraListView.setLoadingMoreEnabled(true);
            } else {
                mCameraListView.setLoadingMoreEnabled(false);
            }
            // hasMore drives both whether load-more is enabled and XRecyclerView's own has-more
            // flag.
            mCameraListView.setHasMore(hasMore);

            if (mHmUICameraList.size() > 0) {
                // The first camera of every first page is selected and its heat map requested with
                // the current period, replacing any previous selection.
                mCurrentCamera = mHmUICameraList.get(0);
                mListAdapter.setCurrentItemIndex(mCurrentCamera);
                mBIHeatMapExpControl.getHeatMap(mTimeType, mCurrentStartTime, mCurrentEndTime, mCurrentCamera);
            }
        }

    }

    @Override
    public void resetListView() {
        mCameraListView.loadMoreComplete();
    }

    @Override
    public void hideLoadingDialog() {
        // dismissLoadingDialog from BaseActivity is skipped once the activity is finishing;
        // mContext is null only before initView runs.
        if (null == mContext || ((Activity) mContext).isFinishing()) {
            return;
        }
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String tipText) {
        ToastUtil.showToast(this, tipText, Toast.LENGTH_SHORT);
    }


    /**
     * 适配器
     */
    static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Owned by the adapter: the constructor's null case keeps it non-null, and updateList
         * copies into it rather than replacing it.
         */
        private List<CameraResource> mList = new ArrayList<>();
        /**
         * Selected camera, compared by reference in onBindViewHolder; null means no row is
         * highlighted.
         */
        private CameraResource mCurrentItemIndex;
        private onItemClickListener monItemClickListener;
        private Context mContext;

        public ListAdapter(Context context, List<CameraResource> list) {
            mContext = context;
            if (null == list) {
                mList = new ArrayList<>();
            } else {
                mList = list;
            }
        }

        /**
         * 获取当前选中的摄像机
         */
        public CameraResource getCurrentItemIndex() {
            return mCurrentItemIndex;
        }

        /**
         * Delegates to the default, so every row uses one view type and onCreateViewHolder ignores
         * viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (mList == null || mList.size() == 0) {
                return 0;
            }
            return mList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_heatmap_list_item, parent, false);
            ListViewHolder holder = new ListViewHolder(layout);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ListViewHolder theHolder = (ListViewHolder) holder;
            theHolder.nameTextView.setText(mList.get(position).getName());
            // Identity comparison: an equal but different CameraResource instance would not be
            // shown as selected.
            if (mList.get(position) == mCurrentItemIndex) {
                theHolder.itemSelectLayout.setBackgroundResource(R.drawable.os_hcm_setting_list_item_selected);
            } else {
                theHolder.itemSelectLayout.setBackgroundResource(R.drawable.os_hcm_setting_list_item_unselected);
            }
            // A new listener on every bind, capturing this bind's position; setOnItemClickListener
            // must be called before any row is clicked.
            theHolder.itemSelectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monItemClickListener.onClickListener(mList.get(position));
                }
            });
        }

        /**
         * 刷新列表
         *
         * @param mHmUICameraList 新的摄像机列表
         */
        public void updateList(List<CameraResource> mHmUICameraList) {
            // Clear, then copy, so the adapter never shares the caller's list; for example,
            // passing mHmUICameraList with three cameras leaves the adapter holding its own three
            // references.
            mList.clear();
            if (mList != null) {
                mList.addAll(mHmUICameraList);
            }
            notifyDataSetChanged();
        }

        public void setCurrentItemIndex(CameraResource camera) {
            mCurrentItemIndex = camera;
        }

        public void setOnItemClickListener(onItemClickListener onItemClickListener) {
            this.monItemClickListener = onItemClickListener;
        }

        class ListViewHolder extends RecyclerView.ViewHolder {

            LinearLayout itemSelectLayout;
            TextView nameTextView;

            /**
             * Views are looked up once per holder and reused on every bind.
             */
            public ListViewHolder(View view) {
                super(view);
                nameTextView = view.findViewById(R.id.hm_camera_name);
                itemSelectLayout = view.findViewById(R.id.hm_item_layout);
            }
        }

        /**
         * Callback for row clicks, receiving the camera at the clicked position.
         */
        interface onItemClickListener {
            void onClickListener(CameraResource camera);
        }
    }
}
