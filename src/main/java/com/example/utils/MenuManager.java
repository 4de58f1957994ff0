/*
 * Dispatches a menu tap by its position index to the matching screen. Every entry except system
 * settings is gated on the login flag that Share reports. A logged-in user goes straight to the
 * screen; otherwise the LoginListener's login() runs instead. Positions outside 0 to 5 match no
 * case and do nothing.
 */
package com.example.utils;

import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.example.base.BaseActivity;
import com.example.contract.LoginListener;
import com.example.ui.AddressSetActivity;
import com.example.ui.MyVideoActivity;
import com.example.ui.SosSetActivity;
import com.example.ui.TerminalManagementActivity;

public class MenuManager {

    /**
     * latLonPoint is read only by position 4 when logged in, where a null point would throw while
     * the intent extras are built.
     */
    public static void menu(int position, Context mContext, LoginListener listener,LatLonPoint latLonPoint ){
        Share share=Share.getInstance(mContext);
        boolean isLogin=share.isLogin();
        switch (position) {
            case 0:// 个人中心
                if (isLogin)
                    listener.startPersonal();
                else
                    listener.login();
                break;
            case 1:// 我的视频
                if (isLogin)
                    mContext.startActivity(new Intent(mContext,
                            MyVideoActivity.class));
                else
                    listener.login();
                break;
            case 2:// 终端管理
                if (isLogin)
                    BaseActivity.baseActivity.startActivityForResult(new Intent(mContext,
                                    TerminalManagementActivity.class),
                            4);
                else
                    listener.login();
                break;
            case 3:// SOS联系人
                if (isLogin){

                    mContext.startActivity(new Intent(mContext,
                            SosSetActivity.class));}

                else{

                    listener.login();}
                break;
            case 4:// 地址管理
                if (isLogin)

                    mContext.startActivity(new Intent(mContext,
                            AddressSetActivity.class).putExtra("lat", latLonPoint.getLatitude())
                            .putExtra("lng",latLonPoint.getLongitude()));
                else
                    listener.login();
                break;
            case 5:// 系统设置
                // Settings opens without checking isLogin.
                listener.startSet();
                break;
        }
    }
}
