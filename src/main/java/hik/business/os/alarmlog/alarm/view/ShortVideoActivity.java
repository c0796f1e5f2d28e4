package hik.business.os.alarmlog.alarm.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.alarmlog.R;

/**
 *  Hosts the short video fragment
 */
public class ShortVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcmalarm_short_video_activity);

        // The fragment is created on first launch and placed into shortvideo_content_frame; on recreation it is restored.
        if (savedInstanceState == null) {
            ShortVideoFragment shortVideoFragment = ShortVideoFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.shortvideo_content_frame, shortVideoFragment);
            transaction.commit();
        }
    }
}
