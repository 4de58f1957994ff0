/*
 * Routes a tapped menu index to its action, reading the login flag from Share once per call.
 * Indexes 0 to 3 need a login: without one they call loginListener.login() instead. With one, 0
 * opens the personal page through the listener, 1 opens terminal management, 2 opens SOS settings,
 * and 3 opens address setup from the current start point. Index 4 calls startSet whatever the
 * login state, and any other index does nothing. Activities start only after
 * Utils.startActivitySelfCheck accepts the intent.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.login.LoginListener;
import com.altator.navigator.ui.AddressSetActivity;
import com.altator.navigator.ui.SosSetActivity;
import com.altator.navigator.ui.TerminalManagementActivity;

public class MenuManager {
    public static void menu(int position, Context context, LoginListener.menu loginListener, LatLonPoint curStartPoint) {
        // Read once up front so that every branch below checks the same login state.
        boolean login = Share.getInstance(context).isLogin();
        switch (position) {
            case 0:
                if (login) {
                    loginListener.startPersonal();
                } else {
                    loginListener.login();
                }
                break;
            case 1:
                if (login) {
                    Intent intent = new Intent(context, TerminalManagementActivity.class);
                    if(Utils.startActivitySelfCheck(intent)){
                        // Launched from the static BaseActivity.baseActivity rather than from
                        // context, so that activity receives the result under request code 4.
                        BaseActivity.baseActivity.startActivityForResult(intent, 4);
                    }
                } else {
                    loginListener.login();
                }
                break;

            case 2:
                if (login) {
                    Intent intent = new Intent(context, SosSetActivity.class);
                    if(Utils.startActivitySelfCheck(intent)){
                        context.startActivity(intent);
                    }
                } else {
                    loginListener.login();
                }
                break;
            case 3:
                if (login) {
                    // The network check comes first. A missing start point shows the same
                    // network-error toast, because without one there are no lat/lng extras to pass
                    // on.
                    if (!NetWorkUtils.getNetStatus(context)) {
                        ToastUtil.showToast(context, "网络异常");
                    } else if (curStartPoint != null) {
                        Intent intent = new Intent(context, AddressSetActivity.class);
                        intent.putExtra("lat", curStartPoint.getLatitude())
                                .putExtra("lng", curStartPoint.getLongitude());
                        if(Utils.startActivitySelfCheck(intent)){
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast(context, "网络异常");
                    }
                } else {
                    loginListener.login();
                }
                break;
            case 4:
                loginListener.startSet();
                break;
        }
    }
}
