package hik.business.os.HikcentralMobile.me.stream;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;

import java.util.ArrayList;

/**
 * 默认码流配置页
 */
public class StreamSettingActivity extends BaseActivity implements View.OnClickListener {
    //RecyclerView
    private RecyclerView modeRecyclerView;
    //StreamModeAdapter
    private StreamModeAdapter modeAdapter;
    //StreamTypeListener
    private static StreamTypeListener listener;

    //StreamSettingActivity.StreamTypeListener
    public static void setListener(StreamTypeListener listener) {
        // Static, so the listener outlives this activity; it is only called when the back button
        // is pressed.
        StreamSettingActivity.listener = listener;
    }

    //返回按钮
    private View backButton;

    //默认主码流
    private STREAM_TYPE selectedStreamType = STREAM_TYPE.STREAM_MAIN;

    //资源文件
    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_setting_default_stream_activity;
    }

    //数据加载
    @Override
    protected void initData(Bundle savedInstanceState) {

        //本地配置
        int streamMode = LocalConfigBusiness.getInstance().getStreamMode();

        // The order added here is the order shown in the list: main first, then sub.
        ArrayList<STREAM_TYPE> mode = new ArrayList<>(2);

        //主码流
        mode.add(STREAM_TYPE.STREAM_MAIN);
        //子码流
        mode.add(STREAM_TYPE.STREAM_SUB);
        //StreamModeAdapter
        modeAdapter = new StreamModeAdapter(mode, StreamSettingActivity.this);
        //设置码流
        selectedStreamType = STREAM_TYPE.getEnum(streamMode);
        modeAdapter.setSelectedType(selectedStreamType);
        //设置分割线
        modeRecyclerView.addItemDecoration(new StreamItemDecoration());
        //设置modeRecyclerView适配器
        modeRecyclerView.setAdapter(modeAdapter);
    }

    //初始化监听
    @Override
    protected void initListener() {

        //默认码流类型发生变化监听
        modeAdapter.setOnStreamModeSelectedListener(new StreamModeAdapter.OnStreamModeSelectedListener() {
            // Persists the choice at once; the listener only learns of it on back.
            @Override
            public void onStreamTypeSelected(STREAM_TYPE type) {
                //默认码流赋值
                selectedStreamType = type;

                //判断默认码流
                if (type.getValue() != LocalConfigBusiness.getInstance().getStreamMode()) {
                    //清空全部
                    StreamModeManager.getInstance().clearCameraStreams();
                }

                //本地默认码流赋值
                LocalConfigBusiness.getInstance().setStreamMode(type.getValue());
                //适配通知
                modeAdapter.notifyDataSetChanged();
                //flurry
                FlurryAnalysisEnum flurry = null;

                //判断是主码流
                if (type == STREAM_TYPE.STREAM_MAIN) {
                    // The analytics event is chosen per stream type.
                    flurry = FlurryAnalysisEnum.SETTINGS_DEFAULTSTREAM_MAINSTREAM;
                } else if (type == STREAM_TYPE.STREAM_SUB) { //判断是子码流
                    flurry = FlurryAnalysisEnum.SETTINGS_DEFAULTSTREAM_SUBSTREAM;
                } else {
                    // Types other than main and sub are saved but not logged.
                    return;
                }

                FlurryLogger.logEvent(flurry);
            }
        });
    }

    //页面初始化
    @Override
    protected void initView() {
        //标题内容
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.os_hcm_CodeStreamSetting);
        //返回按钮
        backButton = findViewById(R.id.title_back_btn);
        //码流可见内容
        modeRecyclerView = findViewById(R.id.stream_mode_container);
        //设置modeRecyclerView管理器
        modeRecyclerView.setLayoutManager(new LinearLayoutManager(StreamSettingActivity.this));
        //返回按钮点击监听
        backButton.setOnClickListener(this);
    }

    //点击监听
    @Override
    public void onClick(View v) {
        //点击返回按钮
        if (v == backButton) {
            //判断监听是否为空
            if (null != listener) {
                //通知码流设置结束
                listener.onStreamTypeSelected(selectedStreamType);
            }

            //页面结束
            finish();
        }
    }

    //页面销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 码流类型监听
     */
    public interface StreamTypeListener {

        void onStreamTypeSelected(STREAM_TYPE type);
    }
}
