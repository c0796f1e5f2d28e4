package hik.business.os.alarmlog.widget.wheel;

/**
 * Supplies the text shown by a wheel widget; indexes run from 0 to getItemsCount() minus one.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets an item
     * @param index the item index
     * @return the item
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     * @return the maximum item length
     */
    int getMaximumLength();
}
