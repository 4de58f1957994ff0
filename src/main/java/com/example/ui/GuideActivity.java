/*
 * Shows three full-screen guide images in a ViewPager, sets the stored first-run flag, and opens
 * MapActivity when the user taps the last image. It also shows a toast for replies and failures
 * that carry request code 101.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.model.adapter.ViewPagerAdatper;
import com.example.utils.Share;
import com.example.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity
{

    private ViewPager viewPager;
    private List<View> list;

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        list = new ArrayList<>();
        LayoutInflater.from(this);
        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.mipmap.guide1);
        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.mipmap.guide2);
        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.mipmap.guide3);
        // FIT_XY stretches each image to fill its page and ignores the aspect ratio.
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);

        list.add(imageView1);
        list.add(imageView2);
        list.add(imageView3);
        ViewPagerAdatper adatper = new ViewPagerAdatper(list);
        viewPager.setAdapter(adatper);
    }

    @Override
    protected void initData()
    {
        // The flag is written as soon as the guide opens, so leaving before the last page still
        // marks the guide as seen.
        Share.getInstance(this).putIsFirst("1");
        // Only the last page, index 2 of the three views, gets a click listener; finish() removes
        // the guide from the back stack once the map is open.
        list.get(list.size() - 1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent =new Intent(GuideActivity.this,MapActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onApiFail(int requestCode, String error)
    {
        if (requestCode == 101)
        {
            ToastUtil.showToast(this, "发送失败，请稍后重试");
        }
    }

    @Override
    public void onResult(int requestCode, String result)
    {
        if (requestCode == 101)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns 0 when errcode is absent, so a reply without that field counts as
                // success.
                int errcode = jsonObject.optInt("errcode");
                if (errcode == 0)
                {
                    ToastUtil.showToast(this, "发送成功");
                } else
                {
                    // optString falls back to an empty message when the field is absent.
                    ToastUtil.showToast(this, jsonObject.optString("message", ""));
                }
            } catch (JSONException e)
            {
                // A reply that is not valid JSON only logs the stack trace and shows no toast.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_guide;
    }
}
