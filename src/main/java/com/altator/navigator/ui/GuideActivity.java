/*
 * Shows a three-page guide in a ViewPager backed by a fragment adapter. Opening the screen records
 * in Share that the guide has been seen. Network callbacks are filtered: only one interface result
 * and a fixed set of error codes are passed on to the base class.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.fragment.GuideFragment1;
import com.altator.navigator.fragment.GuideFragment2;
import com.altator.navigator.fragment.GuideFragment3;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.model.adapter.ViewPagerAdatper;
import com.altator.navigator.utils.Share;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{

    private ViewPager viewPager;
    private List<Fragment> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        list = new ArrayList<>();
        GuideFragment1 fragment1 = new GuideFragment1();
        GuideFragment2 fragment2 = new GuideFragment2();
        GuideFragment3 fragment3 = new GuideFragment3();
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);

        // The order of the fragments in list sets the page order, first to third.
        ViewPagerAdatper adatper = new ViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(adatper);
    }

    @Override
    protected void initData() {
        // The flag is written as soon as data is initialised, before the user has paged through
        // the guide.
        Share.getInstance(this).putIsFirst("1");
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Only results for "v20userSendSos" reach the base handler; results for any other
        // interface are dropped.
        switch (interfaceName){
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        // Only these five codes are passed to the base failure handling; any other error code is
        // ignored silently.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
    }
}
