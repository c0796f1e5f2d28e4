package hik.business.os.HikcentralMobile.me.stream;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * 码流列表分割线
 */
public class StreamItemDecoration extends RecyclerView.ItemDecoration {
    //dividerWidth
    public static final int dividerWidth = DensityUtil.dp2px(HiFrameworkApplication.getInstance().getBaseContext(), 10.0F);
    //dividerHeight
    private int dividerHeight = 1;

    //grayPaint
    private Paint grayPaint;
    //whitePaint
    private Paint whitePaint;

    //初始
    public StreamItemDecoration() {
        //初始
        grayPaint = new Paint();
        // Both paints are built once here rather than on every draw pass.
        grayPaint.setAntiAlias(true);
        //F0F0F0
        grayPaint.setColor(Color.parseColor("#F0F0F0"));

        //初始
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        //FFFFFF
        whitePaint.setColor(Color.parseColor("#FFFFFF"));
    }

    //getItemOffsets
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first item gets no offset; every later item is pushed down by dividerHeight to leave
        // room for the divider line.
        super.getItemOffsets(outRect, view, parent, state);
        //判断位置
        int dataIndex = parent.getChildAdapterPosition(view);
        //是否变更
        if (dataIndex > 0) {
           //变更
            outRect.set(0, dividerHeight, 0, 0);
        }
    }

    //onDraw
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获得容器数量
        final int childCount = parent.getChildCount();

        //遍历判断数量
        for (int i = 0; i < childCount; i++) {
            //内容
            View child = parent.getChildAt(i);
            // The adapter position, not the child index, decides whether a divider is drawn, so
            // the top item never gets one.
            int dataIndex = parent.getChildAdapterPosition(child);

            //跳过第一项，且位置小于子项数量
            if (dataIndex > 0 && dataIndex < childCount) {
                //开始位置
                float left = 0;
                //top
                float top = child.getTop() - dividerHeight;
                //right
                float right = parent.getPaddingStart() + dividerWidth;
                //bottom
                float bottom = child.getTop();
                //画布绘制白条
                canvas.drawRect(left, top, right, bottom, whitePaint);

                //开始位置
                left = parent.getPaddingStart() + dividerWidth;
                // The divider is split: a white strip up to the inset, then gray out to the right
                // edge.
                right = parent.getWidth() - parent.getPaddingEnd();
                //画布绘制灰色条
                canvas.drawRect(left, top, right, bottom, grayPaint);
            }
        }
    }
}
