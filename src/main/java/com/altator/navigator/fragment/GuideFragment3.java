package com.altator.navigator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altator.navigator.R;
import com.altator.navigator.ui.MapActivity;

/**
 * The last guide page: a tap on it opens the map and leaves the guide off the back stack.
 */
public class GuideFragment3 extends GuideFragment1 implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.guide_image).setOnClickListener(this);
        view.findViewById(R.id.guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), MapActivity.class));
        getActivity().finish();
    }
}
