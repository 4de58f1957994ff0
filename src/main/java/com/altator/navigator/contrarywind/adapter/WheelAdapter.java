/*
 * Generic read-only item source offering a count, an item by index, and a reverse lookup by item.
 */
package com.altator.navigator.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
