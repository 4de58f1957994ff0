/*
 * Search-screen callbacks: onlocalClickListener is overloaded for PoiItem, HistoryInfo, Tip and
 * PoiResult and chosen at compile time by argument type, so a bare null argument is ambiguous. The
 * other methods handle a query string, footer-aware item clicks and history deletion.
 */
package com.altator.navigator.listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.altator.navigator.model.entity.HistoryInfo;

public interface SearchTableListener {

    void onlocalClickListener(PoiItem item);

    void onlocalClickListener(HistoryInfo item);

    void onlocalClickListener(Tip item);

    void onlocalClickListener(PoiResult item);

    void search( String str);

    void onItemClick( boolean isFooter, RelativeLayout view, TextView text, int position);

    void deleteHistory();


}
