package hik.common.os.hikcentral.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * <p>加载进度显示框，显示一个旋转的图标和一个描述的文本<p/>
 *
 */
public class LoadingDialog extends Dialog {
    
    /**
     * <p>整体布局界面</p>
     */
    private View rootView;
    
    /**
     * <p>进度图标<p/>
     */
    private ProgressBar progressBar;
    
    /**
     * <p>需要显示的文本内容</p>
     */
    private TextView loadingText;

    /**
     * <p>loading弹出框是创建时需要指定style</p>
     */
    public LoadingDialog(Context context) {
        // The style is fixed, so callers cannot choose a theme.
        super(context, R.style.os_hcw_common_loading_dialog);
        initViews(context);
    }

    /**
     * 初始化容器，并为其设置组件属性，默认是不能取消、不可以点击屏幕外取消
     * @param context 上下文对象
     */
    private void initViews(Context context) {
        //设置不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置背景色为透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The background is set before setContentView, and the views are looked up only after it,
        // because findViewById returns null until the layout is set.
        setContentView(R.layout.c_os_hikcentral_widget_loading_dialog);
        rootView = findViewById(R.id.c_os_hikcentral_loading_dialog_root);
        
        //加载旋转图标和文本控件
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        loadingText = (TextView) findViewById(R.id.loading_text);

    }

    /**
     * 设置需要显示的内容，如"正在加载..."
     * @param message 内容结果字符串
     */
    public void setMessage(String message) {
        // Any string is accepted, and null is passed straight to setText.
        loadingText.setText(message);
    }

}
