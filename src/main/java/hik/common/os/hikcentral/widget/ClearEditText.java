package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自定义EditText控件，当有内容时，会在尾部出现删除（一个×）的图标 以及
 *  添加监听mInputBackListener，可以对IME事件进行监听
 */

public class ClearEditText extends AppCompatEditText implements
        TextWatcher, View.OnFocusChangeListener {

    /**
     * 右端的删除图标将其预先定义，并在实际使用中赋值
     */
    private Drawable mClearDrawable;

    /**
     * 记录EditText上输入的字符
     */
    private String mCurrentStr = "";

    /**
     * 对IME事件进行监听
     */
    private OnImeBackListener mInputBackListener;

    /**
     * When true, onClear is called without a null check, so a listener must be set first.
     */
    private boolean mIsDeleteListener = false;

    /**
     * 这种方法是在代码里创建EditText是用到的构造函数
     *
     * @param context
     */
    public ClearEditText(Context context) {
        // Passing null attributes skips the default EditText style attribute that the two-argument
        // super constructor would supply.
        this(context, null);
    }

    /**
     * 这种方法是在布局文件中使用了该View的构造方法
     * @param context
     * @param attrs
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 控件晃动动画
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(final int counts) {
        // 定义动画
        final Animation translateAnimation = new TranslateAnimation(0f, 10f,
                0f, 0f);
        // 晃动次数
        translateAnimation.setInterpolator(new CycleInterpolator(counts));

        // 1秒完成动作
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // Bounds are set here because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws with the drawable's existing bounds.
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.emotionstore_progresscancelbtn);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，
     * 所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽 - 图标到控件右边的间距
     * - 图标的宽度 和 EditText的宽 - 图标到控件右边的间距之间我们就算点击了图标，
     * 竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the lift is tested, so a press that starts elsewhere and ends on the icon still
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 当输入框获得焦点能够输入的时候才会触发删除事件
            if (getCompoundDrawables()[2] != null) {

                // 判断点击的点否在控件内
                boolean isInnerWidth = (event.getX() > (getWidth()
                        - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (isInnerWidth) {
                    // 清空输入内容
                    setText("");
                    if (mIsDeleteListener) {
                        mInputBackListener.onClear();
                    }
                }
            }
        }
        // The event is always passed on, so the clearing tap also moves the cursor and focus as
        // usual.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses the cached string because the text may be read here before afterTextChanged has
        // updated it.
        setClearIconVisible(hasFocus && mCurrentStr.length() > 0);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], right,getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mCurrentStr = s.toString();
        // The cache updates even when disabled, but the icon stays hidden while the field cannot
        // be edited.
        if (!isEnabled()) {
            return;
        }
        setClearIconVisible(s.length() > 0 && isFocused());
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Five cycles in one second, swinging up to 10 px each way through the cycle interpolator.
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 设置输入框是否可以用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // 根据是否可用及是否有内容控制清除图标
        setClearIconVisible(enabled && getText().length() > 0);
        super.setEnabled(enabled);
    }


    /**
     * 设置IME的响应，其实监听是否有点击"返回"键
     * @param listener
     */
    public void setOnEditTextImeBackListener(
            OnImeBackListener listener) {
        mInputBackListener = listener;

    }

    /**
     * 系统IME监听接口
     *
     */
    public interface OnImeBackListener {

        /**
         * EditText获得焦点时的返回事件
         *
         * @param editText
         *            当前editText
         * @param text
         *            当前text
         */
        void onImeBack(ClearEditText editText, String text);
        /**
         * 添加清除按钮监听
         */
        void onClear();
    }

    /**
     * @param deleteImg
     *            true为添加删除按钮监听
     */
    public void setDeleteListener (boolean deleteImg) {
        mIsDeleteListener = deleteImg;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mInputBackListener != null) {
                    mInputBackListener.onImeBack(this, getText().toString());
                }
            }
        }
        // Calls dispatchKeyEvent instead of super.onKeyPreIme, so a Back press is dispatched to
        // this view before the IME handles it.
        return super.dispatchKeyEvent(event);
    }
}
