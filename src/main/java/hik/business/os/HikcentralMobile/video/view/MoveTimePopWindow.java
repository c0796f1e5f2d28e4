package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;

/**
 * Small popup showing the date and time being dragged to.
 */
public class MoveTimePopWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private TextView minuteText;
    private TextView dayText;

    public MoveTimePopWindow(Context context) {
        super(context,null);
        initWindow(context);
    }

    private void initWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.os_hcm_lable_movetime_popwindow, null);
        bindViews(contentView);
        setContentView(contentView);
        setWidth(DensityUtil.dpToPx(context,100));
        setHeight(DensityUtil.dpToPx(context,44));
        setOutsideTouchable(true);
        setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x55000000);
        this.setBackgroundDrawable(dw);
        setOnDismissListener(this);
    }

    private void bindViews(View view) {
        minuteText = (TextView) view.findViewById(R.id.pop_min_time);
        dayText = (TextView) view.findViewById(R.id.pop_day_time);
    }

    public void showTime(long time) {
        // The timestamp is formatted against the fixed 28800000 reference value and then split at
        // the first space into a day part and a time part.
        String format = DateUtils.formatTimestamp(time, 28800000);
        String[] split = format.split(" ");
        // Output without a space leaves the previous text unchanged.
        if (split.length < 2) {
            return;
        }
        dayText.setText(split[0]);
        minuteText.setText(split[1]);
    }

    @Override
    public void onDismiss() {

    }
}
