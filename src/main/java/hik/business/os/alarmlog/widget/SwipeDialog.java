package hik.business.os.alarmlog.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.utils.AlarmTypeTransfer;

import java.util.ArrayList;

/**
 * 滑动弹窗类
 */
public class SwipeDialog extends Dialog {
    public static final String TAG = "SwipeDialog";
    /**
     * 接口回调
     */
    private SwipeDialogListener mListener;
    /**
     * 报警数据
     */
    private ArrayList<AlarmEvent> mAlarms = new ArrayList<>();
    /**
     * 是否是竖屏
     */
    private boolean mIsPortrait = true;
    /**
     * 是否是手机
     */
    private boolean mIsPhone = true;
    /**
     * 叠加层控件
     */
    private LinearLayout mLayout1, mLayout2;
    /**
     * 稍后按钮、标记按钮和取消按钮
     */
    private RelativeLayout mMarkLayout, mLaterLayout;
    private ImageView mCancelButton;
    /**
     * 用于记录移动控件的左边界
     */
    private int mLayoutLeft = 0;
    private int mLayoutTop = 0;
    /**
     * 用于记录按钮的左边界
     */
    private int mMarkLayoutLeft = 0;
    private int mMarkLayoutWidth = 0;
    private int mLaterLayoutWidth = 0;
    private int mLaterLayoutLeft = 0;
    private float mDownX = 0;
    /**
     * 记录屏幕的宽
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * 上层控件内容
     */
    private TextView mAlarmNumberText1;
    private TextView mAlarmEventTypeText1;
    private TextView mAlarmTimeText1;
    private TextView mAlarmSourceNameText1;
    private TextView mAlarmNameText1;
    private ImageView mAlarmImageView1;
    private TextView mAlarmMarkButton;
    private TextView mAlarmCancelButton;
    /**
     * 下层控件内容
     */
    private TextView mAlarmNumberText2;
    private TextView mAlarmEventTypeText2;
    private TextView mAlarmTimeText2;
    private TextView mAlarmSourceNameText2;
    private TextView mAlarmNameText2;
    private ImageView mAlarmImageView2;

    private LinearLayout mBottomLayoutHD1;
    private LinearLayout mBottomLayoutHD2;
    private RelativeLayout mBottomLayoutPhone1;
    private RelativeLayout mBottomLayoutPhone2;

    /**
     * @param context      上下文
     * @param theme        样式
     * @param isPortrait   是否是竖屏
     * @param isPhone      是否是手机
     */
    public SwipeDialog(Context context, int theme, boolean isPortrait, boolean isPhone) {
        super(context, theme);
        mIsPortrait = isPortrait;
        mIsPhone = isPhone;
    }

    /**
     * @param context      上下文
     * @param isPortrait   是否是竖屏
     * @param isPhone      是否是手机
     */
    public SwipeDialog(Context context, boolean isPortrait, boolean isPhone) {
        super(context);
        mIsPortrait = isPortrait;
        mIsPhone = isPhone;
    }

    /**
     * 根据滑动距离计算稍后按钮的偏移量
     */
    private int getLaterLayoutMove(float moveX) {
        int move;
        int defaultTotalMove = 0;
        if (mIsPhone) {
            int layoutEndX = mLayoutLeft + mLayout1.getWidth();
            // On a phone the button's target is centred on the top card's right edge. For example,
            // left 40 + width 300 - 60 / 2 = 310. With mLaterLayoutLeft 200 that gives totalMove
            // 110.
            defaultTotalMove = layoutEndX - (mLaterLayoutWidth / 2);
        } else {
            // On larger screens the target is a fixed fraction of the screen width. For example,
            // 1200px * 0.818 = 981.6, rounded up to 982.
            defaultTotalMove = (int) Math.ceil(mScreenWidth * 0.818F);
        }
        int totalMove = defaultTotalMove - mLaterLayoutLeft;//假设处理moveX正数情况，totalMove总是大于0
        move =
                (int) (moveX / -(getContext().getResources().getDimension(R.dimen.alarm_dialog_50dp)) * totalMove); //当moveX为-50dp时，move会等于totalMove
        // The result is never below totalMove. Values above totalMove, such as drags further left
        // than 50dp, pass through unchanged.
        if (move < totalMove) {    //当moveX为正数时，move会为负，需要给它定下限
            move = totalMove;
        }
        return move;
    }

    /**
     * 根据滑动距离计算标记按钮的偏移量
     */
    private int getMarkLayoutMove(float moveX) {
        int move;
        int defaultTotalMove = 0;
        if (mIsPhone) {
            // On a phone the mark button's target is centred on the top card's left edge.
            defaultTotalMove = mLayoutLeft - (mMarkLayoutWidth / 2);
        } else {
            defaultTotalMove = (int) Math.ceil(mScreenWidth * 0.124F);
        }
        int totalMove = defaultTotalMove - mMarkLayoutLeft;//假设处理moveX正数情况，totalMove总是小于0
        // Same linear mapping as the later button, but without the sign flip. A drag of +50dp
        // yields exactly totalMove.
        move = (int) (moveX / (getContext().getResources().getDimension(R.dimen.alarm_dialog_50dp)) * totalMove); //当moveX为50dp时，move会等于totalMove
        // The result is never above totalMove. Since totalMove is expected to be negative here,
        // this caps how far the button travels.
        if (move > totalMove) {    //move不能大于totalMove，需要给它定上限
            move = totalMove;
        }
        return move;
    }


    /**
     * 根据移动的距离计算旋转的角度
     * @param moveX
     * @return
     */
    private float getRotation(float moveX) {
        // 375dp of drag maps to 15 degrees. A drag of half that distance tilts the card 7.5
        // degrees, and the result is kept within -15 to 15.
        float rotation = moveX / getContext().getResources().getDimension(R.dimen.alarm_dialog_375dp) * 15;
        if (rotation > 15) {
            rotation = 15;
        } else if (rotation < -15) {
            rotation = -15;
        }
        return rotation;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mAlarms.clear();
        ArrayList<AlarmEvent> alarms = AlarmPushManager.getInstance().getAlarms();
        mAlarms.addAll(alarms);
        updateAlarmDetail();
    }

    /**
     * 初始化监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        mAlarmMarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The mark button acts only when a listener is set. It reports the front
                    // alarm, removes it from the manager and the local list, then refreshes the
                    // cards.
                    mListener.markAction(mAlarms.get(0));  //完成标记
                    AlarmPushManager.getInstance().deletaAlarm(mAlarms.get(0));   //移除当前报警
                    mAlarms.remove(0);  //布局中移除当前报警
                    updateAlarmDetail(); //更新报警布局信息
                }
            }
        });

        mAlarmCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing a single alarm does not involve the listener until the list becomes
                // empty.
                AlarmPushManager.getInstance().deletaAlarm(mAlarms.get(0)); //移除当前报警
                mAlarms.remove(0); //布局中移除当前报警
                updateAlarmDetail();  //更新布局显示信息
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every alarm in the manager and closes through the listener.
                FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_DISSMISALL);
                AlarmPushManager.getInstance().clearAllAlarms();
                mListener.cancelAction();  //全部移除
            }
        });

        mAlarmImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The jump is flagged before the listener opens the detail page. The dialog is
                    // then dismissed.
                    AlarmPushManager.getInstance().setIsJump();  //标记已经跳转到详情页面
                    mListener.intoDetailAction(mAlarms.get(0));  //跳转到详情页面
                    dismiss();   //弹窗要消失
                }
            }
        });


        mLayout1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按下时存储按下的状态
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        // The origin is captured only while mLayoutLeft is still 0. If the card's
                        // real left edge is 0, it is captured again on every press.
                        if (mLayoutLeft == 0) {         //存储原点，只保存一次
                            mLayoutLeft = mLayout1.getLeft();
                            mLayoutTop = mLayout1.getTop();
                            mMarkLayoutLeft = mMarkLayout.getLeft();
                            mMarkLayoutWidth = mMarkLayout.getWidth();
                            mLaterLayoutWidth = mLaterLayout.getWidth();
                            mLaterLayoutLeft = mLaterLayout.getLeft();
                        }
                        mLayout1.setAlpha(1.0F);
                        break;
                    //抬起时，根据移动的距离来判断是切换控件还是返回
                    case MotionEvent.ACTION_UP:
                        // The drag is measured in raw screen coordinates from the press point, so
                        // the card moving under the finger does not affect it.
                        int moveX = (int) (event.getRawX() - mDownX);
                        // A drag of at least 50dp in either direction dismisses the card. A
                        // positive drag reports mark and a negative one reports later.
                        if (Math.abs(moveX) >= getContext().getResources().getDimension(R.dimen.alarm_dialog_50dp)) {
                            layout1AnimationLeft(moveX, 500);
                            markLayoutAnimationScale(500);
                            laterLayoutAnimationScale(500);
                            if (mListener != null) {
                                if (moveX > 0) {
                                    mListener.markAction(mAlarms.get(0));
                                } else {
                                    mListener.laterAction(mAlarms.get(0));
                                }
                            }
                        } else if (Math.abs(moveX) >= getContext().getResources().getDimension(R.dimen.os_hcm_line_1dp)) {
                            layout1AnimationBack(mLayout1, 200);
                            markLayoutAnimationBack(200);
                            laterLayoutAnimationBack(200);
                        }
                        break;
                    //滑动过程中，对当前子view进行同步移动
                    case MotionEvent.ACTION_MOVE:
                        int moveX2 = (int) (event.getRawX() - mDownX);
                        LogUtil.log("deltaX", "--------------" + moveX2);
                        // The card is repositioned with layout() directly rather than with
                        // translation. This is why the end-of-animation code resets translation
                        // and lays the view out again at the stored origin.
                        mLayout1.layout(mLayoutLeft + moveX2, mLayoutTop,
                            mLayoutLeft + moveX2 + mLayout1.getWidth(),
                                mLayoutTop + mLayout1.getHeight());
                        mLayout1.setRotation(getRotation(moveX2));    //跟手旋转
                        // The button offsets are recomputed from the same drag on every move, so
                        // both buttons track the finger together with the card.
                        mMarkLayout.layout(mMarkLayoutLeft + getMarkLayoutMove(moveX2), mMarkLayout.getTop(),
                                mMarkLayoutLeft + getMarkLayoutMove(moveX2) + mMarkLayout.getWidth(),
                                mMarkLayout.getTop() + mMarkLayout.getHeight());
                        mLaterLayout.layout(mLaterLayoutLeft + getLaterLayoutMove(moveX2), mMarkLayout.getTop(),
                                mLaterLayoutLeft + getLaterLayoutMove(moveX2) + mMarkLayout.getWidth(),
                                mMarkLayout.getTop() + mMarkLayout.getHeight());
                        break;
                    default:
                        break;
                }
                // Every touch on the card is consumed.
                return true;
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mLayout1 = findViewById(R.id.alarm_dialog_layout_1);
        mLayout2 = findViewById(R.id.alarm_dialog_layout_2);
        mMarkLayout = findViewById(R.id.alarm_dialog_mark_layout);
        mLaterLayout = findViewById(R.id.alarm_dialog_later_layout);
        mCancelButton = findViewById(R.id.alarm_dialog_cancel_button);

        //上层控件
        mAlarmNumberText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_number_text);
        mAlarmEventTypeText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_event_type_text);
        mAlarmTimeText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_time_text);
        mAlarmSourceNameText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_source_name_text);
        mAlarmNameText1 = findViewById(R.id.alarm_dialog_layout_1_alarm_name_text);
        mAlarmImageView1 = findViewById(R.id.alarm_dialog_layout_1_image);
        mAlarmMarkButton = findViewById(R.id.alarm_dialog_layout_1_mark_button);
        mAlarmCancelButton = findViewById(R.id.alarm_dialog_layout_1_cancel_button);

        //下层控件
        mAlarmNumberText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_number_text);
        mAlarmEventTypeText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_event_type_text);
        mAlarmTimeText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_time_text);
        mAlarmSourceNameText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_source_name_text);
        mAlarmNameText2 = findViewById(R.id.alarm_dialog_layout_2_alarm_name_text);
        mAlarmImageView2 = findViewById(R.id.alarm_dialog_layout_2_image);


        mBottomLayoutHD1 = findViewById(R.id.alarm_dialog_layout_1_bottom_layout_hd);
        mBottomLayoutHD2 = findViewById(R.id.alarm_dialog_layout_2_bottom_layout_hd);
        mBottomLayoutPhone1 = findViewById(R.id.alarm_dialog_layout_1_bottom_layout_phone);
        mBottomLayoutPhone2 = findViewById(R.id.alarm_dialog_layout_2_bottom_layout_phone);
        if (mIsPhone) {
            mBottomLayoutPhone1.setVisibility(View.VISIBLE);
            mBottomLayoutPhone2.setVisibility(View.VISIBLE);
            mBottomLayoutHD1.setVisibility(View.GONE);
            mBottomLayoutHD2.setVisibility(View.GONE);
        } else {
            mBottomLayoutPhone1.setVisibility(View.GONE);
            mBottomLayoutPhone2.setVisibility(View.GONE);
            mBottomLayoutHD1.setVisibility(View.VISIBLE);
            mBottomLayoutHD2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新下层控件显示
     */
    private void isShowLayout2() {
        // INVISIBLE rather than GONE, so the lower card keeps its space in the layout.
        if (mAlarms.size() <= 1) {
            mLayout2.setVisibility(View.INVISIBLE);
        } else {
            mLayout2.setVisibility(View.VISIBLE);
            LogUtil.debug(TAG, "显示第二层");
            updateLayout2Detail();  //更新下层报警布局信息
        }
    }

    /**
     * 稍后缩放动画
     */
    private void laterLayoutAnimationScale(int duration) {
        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(mLaterLayout, "ScaleX",
                new float[] { mLaterLayout.getScaleX(), 2F });
        scaleAnimationX.setDuration(duration);
        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(mLaterLayout, "ScaleY",
                new float[] { mLaterLayout.getScaleY(), 2F });
        scaleAnimationY.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLaterLayout, "Alpha",
                new float[] { mLaterLayout.getAlpha(),  0F });
        alpha.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimationX).with(scaleAnimationY).with(alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLaterLayout.setTranslationX(0);
                mLaterLayout.setTranslationY(0);
                mLaterLayout.setScaleX(1F);
                mLaterLayout.setScaleY(1F);
                // After scaling out, the later button is placed back at its own left edge
                // and size, with scale and alpha restored.
                mLaterLayout.layout(mLaterLayoutLeft, mLaterLayout.getTop(),
                        mLaterLayoutLeft + mLaterLayout.getWidth(),
                        mLaterLayout.getTop() + mLaterLayout.getHeight());
                mLaterLayout.setAlpha(1F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 稍后返回动画
     */
    private void laterLayoutAnimationBack(int duration) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mLaterLayout, "X",
                new float[] { mLaterLayout.getLeft(), mLaterLayoutLeft });
        translationX.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLaterLayout, "Alpha",
                new float[] { mLaterLayout.getAlpha(),  1F });
        alpha.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLaterLayout.setTranslationX(0);
                mLaterLayout.setTranslationY(0);
                mLaterLayout.setScaleX(1F);
                mLaterLayout.setScaleY(1F);
                mLaterLayout.layout(mLaterLayoutLeft, mLaterLayout.getTop(),
                        mLaterLayoutLeft + mLaterLayout.getWidth(),
                        mLaterLayout.getTop() + mLaterLayout.getHeight());
                mLaterLayout.setAlpha(1F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 完成缩放动画
     */
    private void markLayoutAnimationScale(int duration) {
        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(mMarkLayout, "ScaleX",
                new float[] { mMarkLayout.getScaleX(), 2F });
        scaleAnimationX.setDuration(duration);
        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(mMarkLayout, "ScaleY",
                new float[] { mMarkLayout.getScaleY(), 2F });
        scaleAnimationY.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mMarkLayout, "Alpha",
                new float[] { mMarkLayout.getAlpha(),  0F });
        alpha.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimationX).with(scaleAnimationY).with(alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mMarkLayout.setTranslationX(0);
                mMarkLayout.setTranslationY(0);
                mMarkLayout.setScaleX(1F);
                mMarkLayout.setScaleY(1F);
                mMarkLayout.layout(mMarkLayoutLeft, mMarkLayout.getTop(),
                        mMarkLayoutLeft + mMarkLayout.getWidth(),
                        mMarkLayout.getTop() + mMarkLayout.getHeight());
                mMarkLayout.setAlpha(1F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 完成返回动画
     */
    private void markLayoutAnimationBack(int duration) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mMarkLayout, "X",
                new float[] { mMarkLayout.getLeft(), mMarkLayoutLeft });
        translationX.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mMarkLayout, "Alpha",
                new float[] { mMarkLayout.getAlpha(),  1F });
        alpha.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mMarkLayout.setTranslationX(0);
                mMarkLayout.setTranslationY(0);
                mMarkLayout.setScaleX(1F);
                mMarkLayout.setScaleY(1F);
                mMarkLayout.layout(mMarkLayoutLeft, mMarkLayout.getTop(),
                        mMarkLayoutLeft + mMarkLayout.getWidth(),
                        mMarkLayout.getTop() + mMarkLayout.getHeight());
                mMarkLayout.setAlpha(1F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 上层控件返回原位动画
     */
    private void layout1AnimationBack(LinearLayout layout, int duration) {
        //对layout1进行translation和rotation播放动画
        ObjectAnimator translationX = ObjectAnimator.ofFloat(layout, "X",
                new float[] { layout.getLeft(), mLayoutLeft });
        translationX.setDuration(duration);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(layout, "Y",
                new float[] { layout.getTop(), mLayoutTop });
        translationY.setDuration(duration);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(layout, "rotation",
                new float[] { layout.getRotation(),  0F });
        rotation.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, "Alpha",
                new float[] { layout.getAlpha(),  1F });
        alpha.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(translationY).with(rotation).with(alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLayout1.setRotation(0);
                mLayout1.setTranslationX(0);
                mLayout1.setTranslationY(0);
                LogUtil.debug("dialog","-------------------onAnimationEnd--------------------");
                mLayout1.layout(mLayoutLeft, mLayoutTop,
                        mLayoutLeft + mLayout1.getWidth(),
                        mLayoutTop + mLayout1.getHeight());
                mLayout1.setAlpha(1F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 上层控件滑出动画，moveX为正时向右滑出，否则向左滑出
     */
    private void layout1AnimationLeft(int moveX, int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationX, translationY, rotation, alpha;
        if (moveX > 0) {
            translationX = ObjectAnimator.ofFloat(mLayout1, "X",
                    new float[] { mLayout1.getLeft(), mScreenWidth + mLayout1.getWidth() });
            translationX.setDuration(duration);
            translationY = ObjectAnimator.ofFloat(mLayout1, "Y",
                    new float[] { mLayout1.getTop(), mLayoutTop });
            translationY.setDuration(duration);
            rotation = ObjectAnimator.ofFloat(mLayout1, "rotation",
                    new float[] { mLayout1.getRotation(), 15 });
            rotation.setDuration(duration);
            alpha = ObjectAnimator.ofFloat(mLayout1, "Alpha",
                    new float[] { mLayout1.getAlpha(),  0F });
            alpha.setDuration(duration);
            animatorSet.play(translationX).with(translationY).with(rotation).with(alpha);
            animatorSet.start();
        } else {
            translationX = ObjectAnimator.ofFloat(mLayout1, "X",
                    new float[] { mLayout1.getLeft(), -mLayout1.getWidth() });
            translationX.setDuration(duration);
            translationY = ObjectAnimator.ofFloat(mLayout1, "Y",
                    new float[] { mLayout1.getTop(), mLayoutTop });
            translationY.setDuration(duration);
            rotation = ObjectAnimator.ofFloat(mLayout1, "rotation",
                    new float[] { mLayout1.getRotation(), -15 });
            rotation.setDuration(duration);
            alpha = ObjectAnimator.ofFloat(mLayout1, "Alpha",
                    new float[] { mLayout1.getAlpha(),  0F });
            alpha.setDuration(duration);
            animatorSet.play(translationX).with(translationY).with(rotation).with(alpha);
            animatorSet.start();
        }
        // The listener is attached after start(). onAnimationEnd still fires because the end is
        // reported later on the UI thread.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after the slide-out finishes is the front alarm dropped and the same view
                // refilled with the next alarm. The view is then moved back to the origin, so one
                // card view is reused for every alarm.
                mAlarms.remove(mAlarms.get(0));  //移除当前报警
                updateAlarmDetail();  //更新报警显示

                mLayout1.setRotation(0);
                mLayout1.setTranslationX(0);
                mLayout1.setTranslationY(0);
                mLayout1.layout(mLayoutLeft, mLayoutTop,
                        mLayoutLeft + mLayout1.getWidth(),
                        mLayoutTop + mLayout1.getHeight());
                mLayout1.setAlpha(1F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 当屏幕旋转时或者启动时，修改取消按钮的位置
     */
    private void resetCancelButton() {
        int alarmLayoutHeight =
                (int) (getContext().getResources().getDimension(R.dimen.alarm_dialog_layout_1_height_312dp));
        int buttonHeight =
                (int) (getContext().getResources().getDimension(R.dimen.alarm_dialog_cancel_button_height_44dp));
        if (mIsPortrait) {
            if (mCancelButton == null || mLayout1 == null) {
                return;
            }
            //竖屏 按钮位于中心位置
            int buttonX = mScreenWidth / 2;
            int buttonY = (mScreenHeight * 3 / 4) + (alarmLayoutHeight / 4);
            ViewGroup.MarginLayoutParams margin =
                    (ViewGroup.MarginLayoutParams) mCancelButton.getLayoutParams();
            // Margins are changed in place on the existing params object.
            margin.topMargin = buttonY - (buttonHeight / 2);
            margin.leftMargin = buttonX - (buttonHeight / 2);
        } else {
            if (mCancelButton == null) {
                return;
            }
            //水平 按钮位于右侧
            int buttonX = (int) (mScreenHeight * 0.1F);
            int buttonY = (int) (mScreenWidth * 0.03F);
            LogUtil.debug(TAG, "      mScreenWidth         " + mScreenWidth);
            LogUtil.debug(TAG, "      rightMargin         " + buttonY);
            int left = (int) (mScreenWidth - getContext().getResources().getDimension(R.dimen.alarm_list_filter_time_switcher_width) - buttonY);
            LogUtil.debug(TAG, "      width         " + getContext().getResources().getDimension(R.dimen.alarm_list_filter_time_switcher_width));
            LogUtil.debug(TAG, "      left         " + left);
            ViewGroup.MarginLayoutParams margin =
                    (ViewGroup.MarginLayoutParams) mCancelButton.getLayoutParams();
            margin.topMargin = buttonX;
            margin.leftMargin = left;
        }
    }

    /***
     * 根据当前需要显示的Alarmdetails更新弹出框各个组件显示
     */
    private void updateAlarmDetail() {
        // An empty list closes the dialog through the listener, so mListener must be set before
        // the last alarm is removed.
        if (mAlarms.size() == 0) {
            mListener.cancelAction();
            return;
        }
        mLayout1.setVisibility(View.VISIBLE);  //表示上层layout显示
        AlarmEvent mAlarmEvent = mAlarms.get(0);
        //显示上层layout
        mAlarmNumberText1.setText(String.valueOf(mAlarms.size()));   //显示报警数量
        //报警等级
        if (mAlarmEvent.getAlarmLevel() == 0) {   //表示报警等级取不到
            mAlarmEventTypeText1.setText("-");
        } else {
            mAlarmEventTypeText1.setText(AlarmTypeTransfer.alarmType(mAlarmEvent.getAlarmLevel()));
        }
        mAlarmTimeText1.setText(mAlarmEvent.getAlarmTitle());  //设置报警时间
        mAlarmSourceNameText1.setText(mAlarmEvent.getSourceName());  //设置报警源
        if(TextUtils.isEmpty(mAlarmEvent.getAlarmId())) {  //表示报警ID取不到
            mAlarmNameText1.setText("-");
        }else {
            mAlarmNameText1.setText(mAlarmEvent.getAlarmId());  //报警ID
        }

        //报警人脸抓拍图片
        if (mAlarmEvent.getFaceSnaps().size() > 0) { //表示有人脸抓拍
            Bitmap bitmap =
                    mAlarmEvent.getFaceSnaps().get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            if (bitmap != null) {    //图片获取到
                LogUtil.debug(TAG, "第一层直接设置");
                mAlarmImageView1.setImageBitmap(bitmap);
            } else {  //图片没有拿到
                mAlarmImageView1.setImageResource(R.mipmap.os_hcm_picture);
            }
        } else { //表示没有抓拍图片
            mAlarmImageView1.setImageResource(R.mipmap.os_hcm_picture);
        }
        isShowLayout2();
    }

    /***
     * 为第二层layout设置相应数据
     */
    private void updateLayout2Detail() {
        if (mAlarms.size() > 1) {
            AlarmEvent mAlarmEvent2 = mAlarms.get(1);
            // The lower card shows the same total count as the upper card.
            mAlarmNumberText2.setText(String.valueOf(mAlarms.size()));
            //报警等级
            if (mAlarmEvent2.getAlarmLevel() == 0) {//等于0表示无法获取相应的参数
                mAlarmEventTypeText2.setText("-");
            } else {
                mAlarmEventTypeText2.setText(AlarmTypeTransfer.alarmType(mAlarmEvent2.getAlarmLevel()));
            }
            mAlarmTimeText2.setText(mAlarmEvent2.getAlarmTitle());
            mAlarmSourceNameText2.setText(mAlarmEvent2.getSourceName());
            if(TextUtils.isEmpty(mAlarmEvent2.getAlarmId())) {  //表示报警ID取不到
                mAlarmNameText2.setText("-");
            }else {
                mAlarmNameText2.setText(mAlarmEvent2.getAlarmId());  //报警ID
            }
            //显示图片
            if (mAlarmEvent2.getFaceSnaps().size() > 0) {
                Bitmap bitmap =
                        mAlarmEvent2.getFaceSnaps().get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                if (bitmap != null) {
                    LogUtil.debug(TAG, "第二层直接设置");
                    mAlarmImageView2.setImageBitmap(bitmap);
                    // Returns early so the placeholder below is set only when no bitmap is
                    // available.
                    return;
                }
            }
            mAlarmImageView2.setImageResource(R.mipmap.os_hcm_picture);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_hcm_alarm_dialog);
        initView();
        // The window is sized to the full display. The stored width and height are used later by
        // the cancel button placement and by the slide-out distance.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        mScreenWidth = d.getWidth();
        p.height = d.getHeight();
        mScreenHeight = d.getHeight();
        getWindow().setAttributes(p);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs inside show(), so initData runs here and again in show(). Listeners are
        // also set again on every start, each time replacing the previous ones.
        initData();
        initListener();
        // Must run after onCreate has stored the screen size, or the margins are computed from 0.
        resetCancelButton();
    }

    /**
     * 更新报警
     * @param alarmEvent    报警
     */
    public void setAlarm(AlarmEvent alarmEvent) {
        // Duplicates are detected with equals() and skipped. The displayed cards are not refreshed
        // here.
        if (!mAlarms.contains(alarmEvent)) {
            mAlarms.add(alarmEvent);
        }
    }

    /**
     * 为弹出框报警详情设置报警信息
     * @param bitmap 报警图片
     */
    public void setAlarmBitmap(FaceSnap faceSnap, Bitmap bitmap) {
        //表示显示两层图片
        if (mAlarms.size() > 1) {
            AlarmEvent mAlarmDetail = mAlarms.get(0);
            AlarmEvent mAlarmDetail2 = mAlarms.get(1);
            if (mAlarmDetail.getFaceSnaps().size() > 0
                    && mAlarmDetail.getFaceSnaps().get(0) == faceSnap) {  //是上面layout要显示的图片
                if (bitmap != null) {
                    mAlarmImageView1.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView1.setImageResource(R.mipmap.os_hcm_picture);
                }
                LogUtil.debug(TAG, "            mAlarmImageView1              ");
                return;
            } else if (mAlarmDetail2.getFaceSnaps().size() > 0
                    && mAlarmDetail2.getFaceSnaps().get(0) == faceSnap) { //是下面layout要显示的图片
                if (bitmap != null) {
                    mAlarmImageView2.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView2.setImageResource(R.mipmap.os_hcm_picture);
                }
                LogUtil.debug(TAG, "            mAlarmImageView2              ");
            }
        } else if (mAlarms.size() == 1) {   //表示只显示一层图片
            AlarmEvent mAlarmDetail = mAlarms.get(0);
            if (mAlarmDetail.getFaceSnaps().size() > 0
                    && mAlarmDetail.getFaceSnaps().get(0) == faceSnap) {  //是上面layout要显示的图片
                if (bitmap != null) {
                    mAlarmImageView1.setImageBitmap(bitmap);
                } else {
                    mAlarmImageView1.setImageResource(R.mipmap.os_hcm_picture);
                }
            }
        }
    }

    /**
     * 设置弹窗回调点击事件
     */
    public void setListener(SwipeDialogListener listener) {
        mListener = listener;
    }

    /**
     * 当屏幕旋转时，调用该方法去调整当前弹框
     */
    public void setPortrait(boolean isPortrait) {
        mIsPortrait = isPortrait;
        resetCancelButton();
    }

    /**
     * 显示滑动弹窗，并更新弹窗数据
     */
    @Override
    public void show() {
        try {
            super.show();
            // Data is reloaded from the manager after showing, replacing any alarms added through
            // setAlarm. Any exception from showing is caught and printed.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听接口
     */
    public interface SwipeDialogListener {
        void markAction(AlarmEvent alarmEvent);

        void laterAction(AlarmEvent alarmEvent);

        void intoDetailAction(AlarmEvent alarmEvent);

        void cancelAction();
    }
}
