package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.entity;

/**
 * One option in the date-range picker. The type is one of DAILY, WEEKLY, MONTHLY, ANNUAL or CUSTOM
 * (0 to 4).
 */
public class DateSelectionInfo {

    public final static int DAILY = 0;
    public final static int WEEKLY = 1;
    public final static int MONTHLY = 2;
    public final static int ANNUAL = 3;
    public final static int CUSTOM = 4;

    /**
     * 日月年選項的名字
     */
    private String timeName;

    /**
     * 是否選中
     */
    private boolean isSelect = false;

    /**
     * 按照日、周、月、年以及自定義五種選擇。
     */
    private int type;

    public String getTimeName() {
        return timeName;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
