package com.eldevan.common.widget.datetimepicker;

/**
 * Supplies wheel texts. getItem receives indexes from 0 to count - 1, and cyclic wheels wrap
 * indexes before asking.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width. 
     * If zero or less is returned, the length is taken from the visible items.
     * 
     * @return the maximum item length or zero or less
     */
    int getMaxLength();

}
