/*
 * Presents the whole numbers from minValue to maxValue, both ends included, as wheel items,
 * mapping an index to minValue + index and back.
 */
package com.altator.navigator.pickerview.adapter;

import com.altator.navigator.contrarywind.adapter.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter{

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    @Override
    public Object getItem(int index) {
        // An index outside 0..count-1 gives 0 instead of throwing; with 1 to 12, index 3 gives 4.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // An Integer argument is unboxed and minValue is subtracted; a null or non-Integer
            // argument throws, is caught, and yields -1.
            return (int) o - minValue;
        } catch (Exception e) {
            //如果对象o是int类型就会形成强制转换，如果不是int类型就会转换异常，返回-1，所以这个异常不用处理
        }
        return -1;
    }
}
