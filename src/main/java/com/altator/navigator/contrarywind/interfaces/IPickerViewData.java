/*
 * Supplies the text that a picker shows for an item.
 */
package com.altator.navigator.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
