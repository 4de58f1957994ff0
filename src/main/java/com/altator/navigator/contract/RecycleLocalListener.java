package com.altator.navigator.contract;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.altator.navigator.model.entity.HistoryInfo;

public interface RecycleLocalListener {
    /**
     * 点击事件: the picked item in its own slot (tip, POI search result, history entry or POI), the
     * other slots null, as SearchPopWindow and the Recycle adapters call it.
     * @param type
     */
    public void onlocalClickListener(int type, Tip tip, PoiResult poiResult, HistoryInfo historyInfo, PoiItem poiItem);
}
