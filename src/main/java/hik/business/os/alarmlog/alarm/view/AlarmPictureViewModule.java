package hik.business.os.alarmlog.alarm.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.view.interfaces.IAlarmPictureModuleControl;
import hik.common.os.hikcentral.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 多张抓拍图片的ViewModule实现
 */
public class AlarmPictureViewModule extends BaseView {
    private ViewPager mViewPager;
    private LinearLayout mLayout;
    private AlarmPictureViewPagerAdapter mAdapter;
    private PageIndicatorView mPageIndicatorsView;
    private AlarmEvent mAlarm;
    private IAlarmPictureModuleControl mControl;
    private boolean mOnPagerScroll = false;
    private ImageViewPagerDialog mPagerDialog;

    /**
     * 初始化
     *
     * @param rootView rootView
     * @return return
     */
    public static AlarmPictureViewModule newInstance(View rootView) {
        AlarmPictureViewModule alarmPictureViewModule = new AlarmPictureViewModule(rootView);
        alarmPictureViewModule.onCreateView();
        return alarmPictureViewModule;
    }

    private AlarmPictureViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        mLayout = getRootView().findViewById(R.id.alarm_detail_picture_layout);
        mViewPager = getRootView().findViewById(R.id.alarm_detail_picture_view_pager);
        mPageIndicatorsView = getRootView().findViewById(R.id.alarm_detail_picture_page_indicators);
    }

    @Override
    protected void initData() {
        mAdapter = new AlarmPictureViewPagerAdapter(getContext());
        mViewPager.setAdapter(mAdapter);
        mPageIndicatorsView.setRadius(DensityUtil.dipToPx(getContext(), 2));
        mPageIndicatorsView.setLength(DensityUtil.dipToPx(getContext(), 4));
        mPageIndicatorsView.setInterval(DensityUtil.dipToPx(getContext(), 10));
        // mAlarm is normally null here, because onCreateView runs inside newInstance before
        // setAlarm can be called; the real setup happens in setAlarm.
        if (null != mAlarm) {
            // The count must be set before the list, because the adapter's getCount returns mCount
            // and not the list size.
            mAdapter.setCount(filterAlarmPic(mAlarm).size());
            mAdapter.addAlarmPicture(filterAlarmPic(mAlarm));
            if (filterAlarmPic(mAlarm).size() > 1) {
                mPageIndicatorsView.setSize(filterAlarmPic(mAlarm).size());
                mPageIndicatorsView.setIndicatorColor(getContext().getResources().getColor(R.color.alarm_list_dot_color_D9D9D9));
                mPageIndicatorsView.setVisibility(View.VISIBLE);
            } else {
                mPageIndicatorsView.setVisibility(View.GONE);
            }
        }
    }

    public void onDestroy() {
        if (mControl != null) {
            mControl.onDestroy();
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setListener(new AlarmPictureViewPagerAdapter.AlarmPictureItemClickListener() {
            @Override
            public void onItemClick() {
                if (mControl != null) {
                    mControl.clickImage();
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPageIndicatorsView.setMove(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mOnPagerScroll = true;
                } else {
                    mOnPagerScroll = false;
                }
            }
        });
    }

    /**
     * 过滤掉比对无照片的情况
     *
     * @param alarm alarm
     * @return 返回处理后的数据
     */
    private ArrayList<FaceSnap> filterAlarmPic(AlarmEvent alarm) {
        ArrayList<FaceSnap> faceSnaps = new ArrayList<>();
        for (FaceSnap f : alarm.getFaceSnaps()) {
            // 类型6且有错误码的图片不展示
            if (f.getType() != 6) {
                faceSnaps.add(f);
            } else if (f.getErrorCode() == 0) {
                faceSnaps.add(f);
            }
        }
        return faceSnaps;
    }

    /**
     * setAlarm
     *
     * @param alarm alarm
     */
    public void setAlarm(AlarmEvent alarm) {
        mAlarm = alarm;
        // Count and pictures must come from the same filter, or instantiateItem can index past
        // mPictures.
        mAdapter.setCount(filterAlarmPic(mAlarm).size());
        if (filterAlarmPic(mAlarm).size() > 1) {
            mPageIndicatorsView.setSize(filterAlarmPic(mAlarm).size());
            mPageIndicatorsView.setIndicatorColor(getContext().getResources().getColor(R.color.alarm_list_dot_color_D9D9D9));
            mPageIndicatorsView.setVisibility(View.VISIBLE);
        } else {
            mPageIndicatorsView.setVisibility(View.GONE);
        }
        mAdapter.addAlarmPicture(filterAlarmPic(mAlarm));
        // Goes back to the first page on every new alarm. The whole block is hidden when no
        // snapshot passes the filter.
        mViewPager.setCurrentItem(0, true);
        mLayout.setVisibility(filterAlarmPic(mAlarm).size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * setBitmap
     *
     * @param bitmap   bitmap
     * @param faceSnap alarm
     */
    public void setBitmap(Bitmap bitmap, FaceSnap faceSnap) {
        // Ignores bitmaps for snapshots that are not in the current alarm, such as late loads for
        // an earlier alarm.
        if (bitmap == null || mAlarm == null || mAlarm.getFaceSnaps() == null || !mAlarm.getFaceSnaps().contains(faceSnap)) {
            return;
        }
        mAdapter.setPictureBitmap(bitmap, faceSnap);
    }

    /**
     * setControl
     *
     * @param control control
     */
    public void setControl(IAlarmPictureModuleControl control) {
        mControl = control;
    }

    /**
     * setVisible
     *
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        mLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示图片对话框
     */
    public void showImageDialog() {
        List<Bitmap> imageList = new ArrayList<>();
        // Only snapshots whose big image is already loaded go to the dialog; if none are loaded,
        // nothing opens.
        for (FaceSnap face : filterAlarmPic(mAlarm)) {
            if (null != face.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG)) {
                imageList.add(face.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG));
            }
        }
        if (ListUtils2.isEmpty(imageList)) {
            return;
        }
        // The dialog is created once and reused. On dismiss, the pager list is reset so pages are
        // recreated with their current bitmaps.
        if (null == mPagerDialog) {
            mPagerDialog = new ImageViewPagerDialog(getContext(), R.style.CustomDialogStyle, new ImageViewPagerDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mAdapter != null && mAlarm != null) {
                        mAdapter.addAlarmPicture(filterAlarmPic(mAlarm));
                    }
                }
            });
        }
        mPagerDialog.show();
        // setData is called after show on every open, so the dialog always reflects the current
        // alarm.
        mPagerDialog.setData(filterAlarmPic(mAlarm));
    }

}
