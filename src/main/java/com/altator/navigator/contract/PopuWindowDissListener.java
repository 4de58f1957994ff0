/*
 * Callback carrying text and a type; SearchPopWindow sends 1 with a keyword, 2 with empty text.
 */
package com.altator.navigator.contract;

public interface PopuWindowDissListener {
    void onDismiss(String info,int type);
}
