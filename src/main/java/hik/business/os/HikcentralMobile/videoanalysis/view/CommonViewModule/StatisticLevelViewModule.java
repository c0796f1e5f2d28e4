package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoanalysis.contract.StatisticLevelContract;

/**
 * 视频分析级别和统计时间视图模块的实现类
 */
public class StatisticLevelViewModule extends BaseView implements View.OnClickListener, View.OnFocusChangeListener, StatisticLevelContract.IStatisticLevelViewModule {
    private static final String TAG = "StatisticLevelViewModule";
    private Context mContext;
    private LinearLayout rootView;
    private Button waitingTimeBtn;
    private Button queueLengthBtn;
    private ImageView leftPointImage;
    private ImageView rightPointImage;
    private EditText leftTimeEt;
    private EditText rightTimeEt;
    private EditText leftPeopleEt;
    private EditText rightPeopleEt;
    private TextView unitTv;
    private ImageView notInputLeftImage;
    private ImageView notInputRightImage;
    private StatisticLevelContract.IStatisticLevelControl mControl;

    /**
     * The factory runs onCreateView right after construction, so the views are looked up and
     * listeners attached before the caller gets the module; setIStatisticLevelControl must still
     * be called before any text change, click or focus event, or mControl is null there.
     */
    public static StatisticLevelViewModule newInstance(Context context, View view) {
        StatisticLevelViewModule viewModule = new StatisticLevelViewModule(context, view);
        viewModule.onCreateView();
        return viewModule;
    }

    /**
     * Private so that instances come only from newInstance and are always initialized.
     */
    private StatisticLevelViewModule(Context context, View view) {
        super(context, view);
        mContext = context;
    }

    @Override
    protected void initData() {
    }

    /**
     * All four text watchers, both buttons and the editor-action listener call mControl without a
     * null check, so the control has to be set before the user can interact.
     */
    @Override
    protected void initListener() {
        leftTimeEt.setOnFocusChangeListener(this);
        rightTimeEt.setOnFocusChangeListener(this);
        leftPeopleEt.setOnFocusChangeListener(this);
        rightPeopleEt.setOnFocusChangeListener(this);
        waitingTimeBtn.setOnClickListener(this);
        queueLengthBtn.setOnClickListener(this);
        //对几个edittext添加监听，保证数值能够及时更新
        leftTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for programmatic setText, so setLeftTimeText and the
                // other setters report back to the control too.
                mControl.leftTimeAfterTextChangedListener(s);
            }
        });
        rightTimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mControl.rightTimeAfterTextChangedListener(s);
            }
        });
        leftPeopleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The control method name is spelled this way in the contract and must match it.
                mControl.leftPoepleAfterTextChangedListener(s);
            }
        });
        rightPeopleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mControl.rightPeopleAfterTextChangedListener(s);
            }
        });
        //添加软键盘的完成键点击事件
        StatisticLevelViewModule.EditorActionListener editorActionListener = new StatisticLevelViewModule.EditorActionListener();
        leftTimeEt.setOnEditorActionListener(editorActionListener);
        rightTimeEt.setOnEditorActionListener(editorActionListener);
        leftPeopleEt.setOnEditorActionListener(editorActionListener);
        rightPeopleEt.setOnEditorActionListener(editorActionListener);
    }

    @Override
    protected void initView() {
        rootView = (LinearLayout) getRootView().findViewById(R.id.statistic_level_root_view);
        waitingTimeBtn = (Button) getRootView().findViewById(R.id.statistic_level_waiting_time_button);
        queueLengthBtn = (Button) getRootView().findViewById(R.id.statistic_level_queue_length_button);
        leftPointImage = (ImageView) getRootView().findViewById(R.id.statistic_level_left_point);
        rightPointImage = (ImageView) getRootView().findViewById(R.id.statistic_level_right_point);
        leftTimeEt = (EditText) getRootView().findViewById(R.id.statistic_level_left_time_input);
        rightTimeEt = (EditText) getRootView().findViewById(R.id.statistic_level_right_time_input);
        leftPeopleEt = (EditText) getRootView().findViewById(R.id.statistic_level_left_people_input);
        rightPeopleEt = (EditText) getRootView().findViewById(R.id.statistic_level_right_people_input);
        unitTv = (TextView) getRootView().findViewById(R.id.unit_text_view);
        notInputLeftImage = (ImageView) getRootView().findViewById(R.id.statistic_level_left_not_input);
        notInputRightImage = (ImageView) getRootView().findViewById(R.id.statistic_level_right_not_input);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity, so clicks from any other view are ignored.
        if (v == waitingTimeBtn) {
            mControl.clickWaitingTimeListener();
        } else if (v == queueLengthBtn) {
            mControl.clickQueueLengthListener();
        }
    }

    /**
     * 选择指示灯
     *
     * @param isLeft 是否选中左侧指示灯
     */
    private void whichPointSelect(boolean isLeft) {
        if (isLeft) {
            leftPointImage.setImageResource(R.mipmap.os_hcm_indication_s);
            rightPointImage.setImageResource(R.mipmap.os_hcm_indication_n);
        } else {
            rightPointImage.setImageResource(R.mipmap.os_hcm_indication_s);
            leftPointImage.setImageResource(R.mipmap.os_hcm_indication_n);
        }
    }

    /**
     * Fires on both gaining and losing focus; the indicator is chosen only by which field it is,
     * so a field losing focus still reselects its own side.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Time and people fields share the same left/right indicators, since only one pair is
        // visible at a time.
        if (v == leftTimeEt) {
            whichPointSelect(true);
        } else if (v == rightTimeEt) {
            whichPointSelect(false);
        } else if (v == leftPeopleEt) {
            whichPointSelect(true);
        } else if (v == rightPeopleEt) {
            whichPointSelect(false);
        }
    }

    @Override
    public void setIStatisticLevelControl(StatisticLevelContract.IStatisticLevelControl control) {
        mControl = control;
    }

    /**
     * state true means waiting-time mode and false means queue-length mode; the not-input markers
     * are hidden first so this undoes hideAllExitText.
     */
    @Override
    public void changeQueueState(boolean state) {
        notInputLeftImage.setVisibility(View.GONE);
        notInputRightImage.setVisibility(View.GONE);
        if (state) {
            //设置等待时间高亮
            waitingTimeBtn.setBackgroundResource(R.drawable.os_hcm_statistic_level_left_select);
            queueLengthBtn.setBackgroundResource(R.drawable.os_hcm_statistic_level_right_un_select);
            waitingTimeBtn.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.video_analysis_type_time_select_bg));
            queueLengthBtn.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.video_analysis_type_text));
            // In waiting-time mode the open-ended upper bound is shown in seconds.
            unitTv.setText("∞(S)");
            leftTimeEt.setVisibility(View.VISIBLE);
            rightTimeEt.setVisibility(View.VISIBLE);
            rightPeopleEt.setVisibility(View.GONE);
            leftPeopleEt.setVisibility(View.GONE);
            // Switching mode always resets the indicator to the left side, regardless of which
            // field had focus.
            leftPointImage.setImageResource(R.mipmap.os_hcm_indication_s);
            rightPointImage.setImageResource(R.mipmap.os_hcm_indication_n);
        } else {
            //设置排队长度高亮
            waitingTimeBtn.setBackgroundResource(R.drawable.os_hcm_statistic_level_left_un_select);
            queueLengthBtn.setBackgroundResource(R.drawable.os_hcm_statistic_level_right_select);
            waitingTimeBtn.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.video_analysis_type_text));
            queueLengthBtn.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.video_analysis_type_time_select_bg));
            // In queue-length mode the unit is the localized person string, for example
            // "∞(Person)".
            unitTv.setText(String.format("∞(%s)", getString(R.string.os_hcm_Person)));
            leftTimeEt.setVisibility(View.GONE);
            rightTimeEt.setVisibility(View.GONE);
            leftPeopleEt.setVisibility(View.VISIBLE);
            rightPeopleEt.setVisibility(View.VISIBLE);
            leftPointImage.setImageResource(R.mipmap.os_hcm_indication_n);
            // Queue-length mode starts with the right indicator selected, unlike waiting-time
            // mode.
            rightPointImage.setImageResource(R.mipmap.os_hcm_indication_s);
        }
    }

    @Override
    public void setLeftPeopleText(String people) {
        LogUtil.log(TAG, "setLeftPeopleText    people:" + people);
        leftPeopleEt.setText(people);
    }

    @Override
    public void setLeftTimeText(String time) {
        leftTimeEt.setText(time);
    }

    /**
     * Hides every input and shows both not-input markers; changeQueueState is what brings the
     * inputs back.
     */
    @Override
    public void hideAllExitText() {
        leftTimeEt.setVisibility(View.GONE);
        rightTimeEt.setVisibility(View.GONE);
        leftPeopleEt.setVisibility(View.GONE);
        rightPeopleEt.setVisibility(View.GONE);
        notInputLeftImage.setVisibility(View.VISIBLE);
        notInputRightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRightPeopleText(String people) {
        rightPeopleEt.setText(people);
    }

    @Override
    public void setRightTimeText(String time) {
        rightTimeEt.setText(time);
    }

    /**
     * 软键盘点击完成键事件监听回调
     */
    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action hides the keyboard through the control.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mControl.hideSoftKeybord(getRootView());
            }
            //返回true，消费该事件
            return true;
        }
    }
}
