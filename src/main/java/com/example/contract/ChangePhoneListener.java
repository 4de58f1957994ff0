/*
 * One callback passing an int type whose values the caller defines.
 */
package com.example.contract;

public interface ChangePhoneListener {
    public void changeListener(int type);
}
