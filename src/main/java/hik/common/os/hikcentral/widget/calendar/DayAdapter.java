package hik.common.os.hikcentral.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.common.os.hikcentral.widget.R;

import java.util.List;

/**
 * Renders one month's cells in a GridView. The click callback receives the cell's index in days.
 */
public class DayAdapter extends BaseAdapter {
    private List<CalendarDay> days;

    private int workingDayColor = Color.BLACK;
    private int weekendColor = Color.BLACK;
    private int selectDayColor = Color.BLACK;
    private int todayColor = Color.BLACK;
    private int splitViewColor = Color.BLACK;
    private int dotColor = Color.BLACK;
    private int selectTextDayColor = Color.BLACK;
    private DayClickListener dayClickListener;
    private int dotLength;
    private int dotMargin;
    private Context context;
    private static final String DOT_TAG = "calendar_dot";
    public interface DayClickListener {
        void onDayClick(int pos);
    }

    private LayoutInflater inflater;

    public DayAdapter(Context context, List<CalendarDay> days) {
        this.days = days;
        this.inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.context = context;
        dotMargin = context.getResources().getDimensionPixelSize(R.dimen.os_hcw_calendar_dot_margin);
        dotLength = context.getResources().getDimensionPixelSize(R.dimen.os_hcw_calendar_dot_length);

    }

    public void setColors(int workingDayColor, int weekendColor, int selectDayColor, int todayColor, int splitViewColor, int dotColor,
                          int selectTextDayColor) {
        this.workingDayColor = workingDayColor;
        this.weekendColor = weekendColor;
        this.selectDayColor = selectDayColor;
        this.todayColor = todayColor;
        this.splitViewColor = splitViewColor;
        this.dotColor = dotColor;
        this.selectTextDayColor = selectTextDayColor;
        notifyDataSetChanged();
    }

    public void setDayClickListener(DayClickListener listener) {
        this.dayClickListener = listener;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null past the end instead of throwing.
        if (i >= days.size()) {
            return null;
        }
        
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        CalendarDay day = days.get(position);
        if (day == null) {
            return null;
        }

        if (view == null) {
            view = inflater.inflate(R.layout.b_os_hikcentral_calendar_item_day, null);
        }
        TextView dayText = (TextView)view.findViewById(R.id.day);
        View splitView = view.findViewById(R.id.split);
        // Day 0 is a blank padding cell, shown with no number and with the divider hidden.
        if (day.getDay() > 0) {
            dayText.setText(day.getDay() + "");
            splitView.setVisibility(View.VISIBLE);
            splitView.setBackgroundColor(splitViewColor);
        } else {
            dayText.setText("");
            splitView.setVisibility(View.GONE);
        }

        // 0: 普通日期, 2: 周末
        if (day.getState() == 0) {
            dayText.setTextColor(workingDayColor);
        } else if(day.getState() == 2) {
            dayText.setTextColor(weekendColor);
        }
        // 1: 选中
        dayText.setBackgroundDrawable(null);
        if (day.getState() != 1) {
            // State 1 wins over today: today's background and color apply only to cells that are
            // not the chosen one.
            if(day.isToday()){
                dayText.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.cur_day_unselected));
                dayText.setTextColor(todayColor);
            }
        }else if (day.getState() == 1) {
            dayText.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.day_selected));
            dayText.setTextColor(selectTextDayColor);
        }

        // Draws a dot for days flagged by setDaysSelected: a circle dotLength wide, inset by
        // dotMargin from the top-right corner.
        RelativeLayout dayLayout = (RelativeLayout)view.findViewById(R.id.day_ralative);
        View oldDot;
        while ((oldDot = dayLayout.findViewWithTag(DOT_TAG)) != null) {
            dayLayout.removeView(oldDot);
        }
        if (day.isSelected()) {
            ImageView dotImage = new ImageView(context);
            dotImage.setTag(DOT_TAG);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(dotColor);
            // 设置为圆形
            gd.setShape(GradientDrawable.OVAL);
            gd.setSize(dotLength, dotLength);
            dotImage.setImageDrawable(gd);
            dayLayout.addView(dotImage);
            // After addView, the view's params were generated by the RelativeLayout, so this cast
            // holds.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotImage.getLayoutParams();
            params.topMargin = dotMargin;
            params.rightMargin = dotMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dotImage.setLayoutParams(params);
        }


        // position is captured on each bind, so a recycled view reports the cell it now shows.
        dayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dayClickListener != null) {
                    dayClickListener.onDayClick(position);
                }
            }
        });

        return view;
    }

}
