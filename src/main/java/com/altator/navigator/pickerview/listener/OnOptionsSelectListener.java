/*
 * Callback that receives three selected option indexes together with a View.
 */
package com.altator.navigator.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
