package hik.business.os.HikcentralMobile.videoanalysis.widget.monthCalendar;

import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.MonthBean;

import java.util.List;

/**
 * Year label as a decimal string plus its twelve MonthBean entries, which carry the same year
 * string.
 */
public class YearBean {

  private List<MonthBean> mMonthBeanList;
  private String year;

  public List<MonthBean> getMonthBeanList() {
    return mMonthBeanList;
  }

  public String getYear() {
    return year;
  }

  public void setMonthBeanList(List<MonthBean> mMonthBeanList) {
    this.mMonthBeanList = mMonthBeanList;
  }

  public void setYear(String year) {
    this.year = year;
  }
}
