/*
 * Item-click callback passing a footer flag, the row's TextView and its position.
 */
package com.altator.navigator.listener;

import android.widget.TextView;

public interface PlayerLoadListener {
    void onItemClick( boolean isFooter,TextView textView,int position);

}
