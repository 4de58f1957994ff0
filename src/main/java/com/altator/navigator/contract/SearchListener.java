/*
 * Receives the two AMap search outcomes: a list of input tips and a POI search result.
 */
package com.altator.navigator.contract;

import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;

import java.util.List;

public interface SearchListener {
    public void getInputQuery(List<Tip> inputTipsList);
    public void getPoiQuery(PoiResult result);
}
