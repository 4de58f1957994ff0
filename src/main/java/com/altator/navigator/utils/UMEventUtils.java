/*
 * Static, stateless helpers that each report one fixed event ID through MobclickAgent.onEvent for
 * the given Context. Changing an ID string changes which event the data is recorded under, so
 * existing counts stay under the old name.
 */
package com.altator.navigator.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMEventUtils {


    /**
     * 驾车记录
     * type 1：个人中心-驾车记录设备
     * type 2：个人中心-驾车记录App
     */

    public static void drivingRecord(Context mContext, int type) {
        // Type 1 and type 2 each pick one of two event IDs; any other value reports nothing.
        if (type == 1) {
            //个人中心-驾车记录设备
            MobclickAgent.onEvent(mContext, "personalCenter_drivingRecordEquipment_enter");
        } else if (type == 2) {
            //个人中心-驾车记录App
            MobclickAgent.onEvent(mContext, "personalCenter_drivingRecordApp_enter");
        }
    }

    public static void personalCenter_enter(Context mContext) {
        //个人中心（我的）
        MobclickAgent.onEvent(mContext, "personalCenter_enter");
    }

    public static void homePage_drivingRecordApp_enter(Context mContext) {
        //首页-驾车记录App
        MobclickAgent.onEvent(mContext, "homePage_drivingRecordApp_enter");
    }

    public static void navigation_click(Context mContext) {
        //导航
        MobclickAgent.onEvent(mContext, "navigation_click");
    }

    public static void homePage_report_enter(Context mContext) {
        //首页信息收集（上报）
        MobclickAgent.onEvent(mContext, "homePage_report_enter");
    }

    public static void homePage_help_enter(Context mContext) {
        //首页驾驶协助
        MobclickAgent.onEvent(mContext, "homePage_help_enter");
    }

    public static void driving_report_enter(Context mContext) {
        //导航中信息收集（上报）
        MobclickAgent.onEvent(mContext, "driving_report_enter");
    }

    public static void driving_help_enter(Context mContext) {
        //导航中驾驶协助
        MobclickAgent.onEvent(mContext, "driving_help_enter");
    }


}
