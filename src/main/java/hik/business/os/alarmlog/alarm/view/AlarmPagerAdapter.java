package hik.business.os.alarmlog.alarm.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.ArrayList;

/**
 * Pages an alarm's resources four per page across a fixed pool of four fragments, for at most 16
 * resources.
 */
public class AlarmPagerAdapter extends FragmentStatePagerAdapter {

    private int mCount = 0;
    private ArrayList<AlarmVideoFragment> mFragments = new ArrayList<>();
    private ArrayList<Resource> mResources = new ArrayList<>();

    public AlarmPagerAdapter(FragmentManager fm) {
        super(fm);
        // up to 4 pages, each showing up to 4 resources
        for (int i = 0; i < 4; i++) {
            AlarmVideoFragment fragment = new AlarmVideoFragment();
            mFragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public AlarmVideoFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: always rebuild the pages
        return POSITION_NONE;
    }

    public void setData(AlarmEvent alarmEvent) {
        mResources.clear();
        if (null != alarmEvent.getResources()) {
            mResources.addAll(alarmEvent.getResources());
        }

        // The page count rounds up. For example, 9 resources give ceil(2.25) = 3 pages, and 0
        // gives 0. The count never exceeds the 4 fragments that exist.
        mCount = Math.min((int) Math.ceil(mResources.size() / 4.0F), mFragments.size());
        ArrayList<Resource> data1 = new ArrayList<>();
        ArrayList<Resource> data2 = new ArrayList<>();
        ArrayList<Resource> data3 = new ArrayList<>();
        ArrayList<Resource> data4 = new ArrayList<>();

        // With two or fewer resources, only one row of the first page is needed.
        if (mResources.size() <= 2) {
            mFragments.get(0).hideLayoutLineTwo();
        }

        // Resources past index 15 are silently dropped.
        for (int i = 0; i < mResources.size(); i++) {
            if (i < 4) {
                data1.add(mResources.get(i));
            } else if (i >= 4 && i < 8) {
                data2.add(mResources.get(i));
            } else if (i >= 8 && i < 12) {
                data3.add(mResources.get(i));
            } else if (i >= 12 && i < 16) {
                data4.add(mResources.get(i));
            }
        }

        int count = mResources.size();
        // Only the pages in use get new data. Unused fragments keep whatever they held before.
        if (count <= 4) {
            mFragments.get(0).setData(data1, alarmEvent);
        } else if (count <= 8) {
            mFragments.get(0).setData(data1, alarmEvent);
            mFragments.get(1).setData(data2, alarmEvent);
        } else if (count <= 12) {
            mFragments.get(0).setData(data1, alarmEvent);
            mFragments.get(1).setData(data2, alarmEvent);
            mFragments.get(2).setData(data3, alarmEvent);
        } else {
            mFragments.get(0).setData(data1, alarmEvent);
            mFragments.get(1).setData(data2, alarmEvent);
            mFragments.get(2).setData(data3, alarmEvent);
            mFragments.get(3).setData(data4, alarmEvent);
        }
        notifyDataSetChanged();
    }
}
