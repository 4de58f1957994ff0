/*
 * Same inflation as GuideFragment1, only with the second page's layout.
 */
package com.altator.navigator.fragment;

import com.altator.navigator.R;

/**
 * The second guide page.
 */
public class GuideFragment2 extends GuideFragment1 {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide2;
    }
}
