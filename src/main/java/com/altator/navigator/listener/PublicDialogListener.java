/*
 * Dialog button callbacks, each passing an int for a positive or negative press.
 */
package com.altator.navigator.listener;

public interface PublicDialogListener {
    void onPositiveButton(int i);
    void onNegativeButton(int i);
}
