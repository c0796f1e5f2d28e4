package hik.business.os.alarmlog.alarm.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmVideoFragmentControl;

import java.util.ArrayList;

/**
 * 报警关联视频画面
 */
public class AlarmVideoFragment extends Fragment implements View.OnClickListener {
    private ImageView mImageView1;

    private ImageView mImageView2;

    private ImageView mImageView3;

    private ImageView mImageView4;

    private TextView mTextView1;

    private TextView mTextView2;

    private TextView mTextView3;

    private TextView mTextView4;

    private View mRootView;

    private ArrayList<Resource> mLogicalResourceList;

    private LinearLayout mImage2Layout;

    private LinearLayout mImage3Layout;

    private LinearLayout mImage4Layout;

    private LinearLayout mLayoutLineTwo;

    private AlarmVideoFragmentControl mControl;

    /**
     * Read only in initView, so hideLayoutLineTwo has effect only when called before the view is
     * created.
     */
    private boolean isHide = false;

    private AlarmEvent mAlarm;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.os_hcm_alarm_detail_view_pager_item,
                container,
                false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must exist before the control is built, and the control must exist
        // before images are requested.
        initView();
        initControl();
        initDataAndListener();
    }

    private void initControl() {
        mControl = new AlarmVideoFragmentControl(this);
    }

    public void hideLayoutLineTwo() {
        isHide = true;
    }

    private void initDataAndListener() {
        // Without data the page keeps its inflated layout and no tile gets a click listener.
        if (mLogicalResourceList == null) {
            return;
        }
        // Tiles two to four start invisible and are shown only for indexes present in the list;
        // INVISIBLE keeps their space so tile one does not stretch.
        mImage2Layout.setVisibility(View.INVISIBLE);
        mImage3Layout.setVisibility(View.INVISIBLE);
        mImage4Layout.setVisibility(View.INVISIBLE);
        int sizes = mLogicalResourceList.size();
        // Only the first four entries get a tile, but an image is requested for every entry;
        // results for index 4 and above are dropped in setImage.
        for (int i = 0; i < sizes; i++) {
            if (i == 0) {
                mTextView1.setText(mLogicalResourceList.get(i).getName());
                mImageView1.setOnClickListener(this);
            } else if (i == 1) {
                mTextView2.setText(mLogicalResourceList.get(i).getName());
                mImage2Layout.setVisibility(View.VISIBLE);
                mImageView2.setOnClickListener(this);
            } else if (i == 2) {
                mTextView3.setText(mLogicalResourceList.get(i).getName());
                mImage3Layout.setVisibility(View.VISIBLE);
                mImageView3.setOnClickListener(this);
            } else if (i == 3) {
                mTextView4.setText(mLogicalResourceList.get(i).getName());
                mImage4Layout.setVisibility(View.VISIBLE);
                mImageView4.setOnClickListener(this);
            }

            mControl.requestImage(mLogicalResourceList.get(i));
        }
    }

    private void initView() {
        mImageView1 = mRootView.findViewById(R.id.alarm_detail_video_image_1);
        mImageView2 = mRootView.findViewById(R.id.alarm_detail_video_image_2);
        mImageView3 = mRootView.findViewById(R.id.alarm_detail_video_image_3);
        mImageView4 = mRootView.findViewById(R.id.alarm_detail_video_image_4);

        mTextView1 = mRootView.findViewById(R.id.alarm_detail_video_text_1);
        mTextView2 = mRootView.findViewById(R.id.alarm_detail_video_text_2);
        mTextView3 = mRootView.findViewById(R.id.alarm_detail_video_text_3);
        mTextView4 = mRootView.findViewById(R.id.alarm_detail_video_text_4);

        mImage2Layout =
                mRootView.findViewById(R.id.alarm_detail_video_image_2_layout);
        mImage3Layout =
                mRootView.findViewById(R.id.alarm_detail_video_image_3_layout);
        mImage4Layout =
                mRootView.findViewById(R.id.alarm_detail_video_image_4_layout);

        mLayoutLineTwo = mRootView.findViewById(R.id.alarm_detail_video_layout_2);
        if (isHide) {
            mLayoutLineTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mControl is created in onViewCreated, so this relies on the view having been created
        // before it is destroyed.
        mControl.destroy();
    }

    public void setData(ArrayList<Resource> logicalResourceList, AlarmEvent alarm) {
        mLogicalResourceList = logicalResourceList;
        mAlarm = alarm;
    }

    /**
     * Matches the resource back to its tile by list position; a resource not in the list, or
     * beyond the fourth, is ignored.
     */
    public void setImage(Bitmap bitmap, Resource resource) {
        if (resource == null) {
            return;
        }
        ImageView imageView;
        // indexOf uses equals, so with duplicate resources only the first matching tile gets the
        // image.
        int resourceIndex = mLogicalResourceList.indexOf(resource);
        switch (resourceIndex) {
            case 0:
                imageView = mImageView1;
                break;
            case 1:
                imageView = mImageView2;
                break;
            case 2:
                imageView = mImageView3;
                break;
            case 3:
                imageView = mImageView4;
                break;
            default:
                return;
        }

        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        if (view == mImageView1) {
            mControl.goToPlayback(mLogicalResourceList.get(0), mAlarm);
        } else if (view == mImageView2) {
            mControl.goToPlayback(mLogicalResourceList.get(1), mAlarm);
        } else if (view == mImageView3) {
            mControl.goToPlayback(mLogicalResourceList.get(2), mAlarm);
        } else if (view == mImageView4) {
            mControl.goToPlayback(mLogicalResourceList.get(3), mAlarm);
        }
    }
}
