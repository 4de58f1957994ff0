/*
 * Inflates the layout that getLayoutId names; subclasses only override getLayoutId to reuse this
 * inflation for the other guide pages.
 */
package com.altator.navigator.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altator.navigator.R;

/**
 * The first guide page: one full-page picture.
 */
public class GuideFragment1 extends Fragment {

    protected int getLayoutId() {
        return R.layout.fragment_guide1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False, since the fragment manager adds the returned view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
