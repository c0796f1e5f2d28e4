package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.alarmlog.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: ViewPager适配器
 */
public class AlarmPictureViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<FaceSnap> mPictures = new ArrayList<FaceSnap>();
    /**
     * Image views still waiting for a bitmap, keyed by snapshot; entries are not removed when
     * pages are destroyed.
     */
    private Map<FaceSnap, ImageView> mMap = new HashMap<FaceSnap, ImageView>();
    private int mCount = 0;
    private AlarmPictureItemClickListener mListener;

    public interface AlarmPictureItemClickListener {
        void onItemClick();
    }

    public void setListener(AlarmPictureItemClickListener listener) {
        mListener = listener;
    }

    /**
     * AlarmPictureViewPagerAdapter
     *
     * @param context context
     */
    public AlarmPictureViewPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout layout = (RelativeLayout) mLayoutInflater.inflate(R.layout.os_hcm_alarm_picture_pager_item, null);
        // Throws if mCount is greater than the size of mPictures.
        final FaceSnap faceSnap = mPictures.get(position);
        ImageView pictureImageView = layout.findViewById(R.id.alarm_view_pager_picture);
        RelativeLayout pictureLayout = layout.findViewById(R.id.alarm_view_pager_picture_layout);
        pictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick();
                }
            }
        });
        Bitmap bitmap = faceSnap.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        if (bitmap != null) {
            pictureImageView.setImageBitmap(bitmap);
        } else {
            // No bitmap yet: keep the view so setPictureBitmap can fill it later. The tag records
            // which snapshot the view currently shows.
            mMap.put(faceSnap, pictureImageView);
            pictureImageView.setTag(faceSnap);
        }
        container.addView(layout);
        return layout;
    }


    /**
     * addAlarmPicture
     *
     * @param picturelist picturelist
     */
    public void addAlarmPicture(List<FaceSnap> picturelist) {
        mPictures.clear();
        mPictures.addAll(picturelist);
        notifyDataSetChanged();

    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, so a new
        // list is always redrawn.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 设置图片的Bitmap
     *
     * @param bitmap   bitmap
     * @param faceSnap faceSnap
     */
    public void setPictureBitmap(Bitmap bitmap, FaceSnap faceSnap) {
        if (bitmap == null) {
            return;
        }
        ImageView imageView = mMap.get(faceSnap);
        // The tag check drops bitmaps for a view that was reassigned to another snapshot.
        if (imageView == null || imageView.getTag() != faceSnap) {
            return;
        }

        imageView.setImageBitmap(bitmap);
    }
}
