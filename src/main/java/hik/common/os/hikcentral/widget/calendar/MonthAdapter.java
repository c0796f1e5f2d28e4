package hik.common.os.hikcentral.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.hikcentral.widget.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per MonthItem: a title and a grid of its day cells. items and monthNames are the
 * instances passed in, so the owner's changes show after a notify.
 */
public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MonthItem> items;

    private MonthDayClickListener dayClickListener;
    private int monthColor = Color.RED;
    private int weekendColor = Color.BLACK;
    private int workingDayColor = Color.BLACK;
    private int selectDayColor = Color.BLACK;
    private int todayColor = Color.BLACK;
    private int splitViewColor = Color.BLACK;
    private int dotColor = Color.BLACK;
    private int selectTextDayColor = Color.BLACK;
    private Map<Integer, Integer> monthNames = new HashMap<>();
    private Context context;

    public MonthAdapter(Context context, List<MonthItem> items, Map<Integer, Integer> monthNames) {
        this.items = items;
        this.context = context;
        this.monthNames = monthNames;
    }

    public interface MonthDayClickListener {
        public void onDayClick(CalendarDay day);
    }
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        GridView dayGrid;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.txt);

            dayGrid = (GridView)itemView.findViewById(R.id.day_gridview);
        }
    }

    /**
     * month is the 1–12 text from MonthLabel. A non-number, or a value outside 1–12, gives an
     * empty title. For 1–12, monthNames must hold an entry for that month, because a missing entry
     * unboxes null and throws.
     */
    private String getMonthTitle(String month){
        int monthIndex = -1;
        try {
            monthIndex = Integer.valueOf(month);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (monthIndex > 0 && monthIndex <13) {
            return this.context.getResources().getString(this.monthNames.get(monthIndex));
        }
        return "";
    }

    public void setColors(int monthColor, int weekendColor, int workingDayColor, int selectDayColor,
                          int todayColor, int splitViewColor, int dotColor, int selectTextDayColor) {
        this.monthColor = monthColor;
        this.weekendColor = weekendColor;
        this.workingDayColor = workingDayColor;
        this.selectDayColor = selectDayColor;
        this.todayColor = todayColor;
        this.splitViewColor = splitViewColor;
        this.dotColor = dotColor;
        this.selectTextDayColor = selectTextDayColor;
        notifyDataSetChanged();
    }

    public void setDayClickListener(MonthDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Rows are recycled, so the grid's DayAdapter is reused with the new days. The click listener
     * is replaced so that it reads this row's MonthItem.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MonthItem monthItem = items.get(position);

        // Set month name
        if (monthItem != null && monthItem.getLabel() != null) {
            TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
            // The title is the year, two spaces, then the month name.
            titleViewHolder.titleView.setText(monthItem.getLabel().getYear() + "  " + getMonthTitle(monthItem.getLabel().getMonth()));
            titleViewHolder.titleView.setTextColor(monthColor);
        }

        // Bind the gridview
        DayAdapter adapter = (DayAdapter)((TitleViewHolder)holder).dayGrid.getAdapter();

        if (adapter == null) {
            adapter = new DayAdapter(context, monthItem.getDays());
        }
        else {
            adapter.setDays(monthItem.getDays());
        }

        ((TitleViewHolder)holder).dayGrid.setAdapter(adapter);
        adapter.setColors(workingDayColor, weekendColor, selectDayColor, todayColor, splitViewColor, dotColor, selectTextDayColor);

        adapter.setDayClickListener(new DayAdapter.DayClickListener() {
            @Override
            public void onDayClick(int position) {
                CalendarDay day = monthItem.getDays().get(position);
                // dayClickListener must be set before any click; CalendarView sets it in
                // initListeners.
                dayClickListener.onDayClick(day);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.b_os_hikcental_calendar_title_layout,null);
        return new TitleViewHolder(view);
    }


}
