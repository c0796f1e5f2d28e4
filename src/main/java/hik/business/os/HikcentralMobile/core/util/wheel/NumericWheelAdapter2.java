/*
 * Holds the integers a wheel shows and turns each into its display text, formatted with the
 * default locale when a format is given.
 */
package hik.business.os.HikcentralMobile.core.util.wheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数字滚轮的数据: 一个区间内的整数, 或给定的整数列表, 按格式显示
 */
public class NumericWheelAdapter2 {

    private final List<Integer> values = new ArrayList<>();
    private final String format;

    /**
     * The range is inclusive: (0, 59, "%02d") gives 60 items and getItem(5) returns "05", while
     * minValue above maxValue gives no items.
     */
    public NumericWheelAdapter2(int minValue, int maxValue, String format) {
        for (int value = minValue; value <= maxValue; value++) {
            values.add(value);
        }
        this.format = format;
    }

    public NumericWheelAdapter2(List<Integer> values) {
        // The elements are copied, so later changes to the caller's list do not reach the wheel.
        this.values.addAll(values);
        this.format = null;
    }

    public int getItemsCount() {
        return values.size();
    }

    public String getItem(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        int value = values.get(index);
        return format == null ? Integer.toString(value) : String.format(Locale.getDefault(), format, value);
    }
}
