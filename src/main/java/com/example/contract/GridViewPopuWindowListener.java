/*
 * One callback passing a clicked position and a string type tag.
 */
package com.example.contract;

public interface GridViewPopuWindowListener {
    void check(int position,String type);
}
