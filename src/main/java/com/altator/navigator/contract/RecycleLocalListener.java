package com.altator.navigator.contract;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.altator.navigator.model.entity.HistoryInfo;

public interface RecycleLocalListener {
    /**
     * 点击事件
     * @param type
     */
    public void onlocalClickListener(int type , Tip tip);
    /**
     * Four overloads share one name. The argument's static type picks which one is called, so a
     * null argument needs a cast.
     */
    public void onlocalClickListener(int type , PoiItem poiItem);
    public void onlocalClickListener(int type , PoiResult poiResult);
    public void onlocalClickListener(int type ,HistoryInfo historyInfo);
    public void search(int type,String query);
}
