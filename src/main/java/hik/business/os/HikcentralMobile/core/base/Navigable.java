package hik.business.os.HikcentralMobile.core.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 可导航类接口
 */
@Deprecated
public interface Navigable {
    /**
     * 离开界面
     */
    void goBack();

    /**
     * 前往另一个界面
     *
     * @param activity 另一个界面的类
     */
    void goForward(Class<?> activity);

    /**
     * 前往另一个界面
     *
     * @param activity 另一个界面的类
     * @param bundle   传递的参数
     */
    void goForward(Class<?> activity, Bundle bundle);

    /**
     * <b>功能：</b>打开另一个对象<br>
     * <b>参数：</b><br>
     */
    void goForward(@NonNull Intent intent);

    /**
     * 前往另一个界面，并接受返回结果
     *
     * @param activity    目标界面的类
     * @param requestCode 请求码
     * @param bundle      传递的参数
     */
    void goForwardForResult(Class<?> activity, int requestCode, Bundle bundle);

    /**
     * 显示Dialog
     *
     * @param dialog 要显示的Dialog
     * @param tag    标签
     */
    void showDialog(@NonNull DialogFragment dialog, @NonNull String tag);
}
