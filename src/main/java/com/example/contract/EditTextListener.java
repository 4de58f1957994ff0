/*
 * One callback passing an int type together with the edited text content.
 */
package com.example.contract;

public interface EditTextListener {
    public void editListener(int type,String content);

}
