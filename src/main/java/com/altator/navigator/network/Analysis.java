/*
 * Turns raw JSON response text into app model objects with org.json, one static method per
 * response shape, and keeps no state between calls. Each parser catches JSONException, prints the
 * stack trace and falls back to a fixed value: null for the Basic, UserInfo and JourneyInfo
 * parsers, an empty map for pushed messages, and -1 for getJMInfo. Optional keys are read with
 * opt* defaults, but keys read with get* are required, so one missing required key discards the
 * whole result.
 */
package com.altator.navigator.network;

import com.altator.navigator.model.entity.Basic;
import com.altator.navigator.model.entity.UserInfo;
import com.altator.navigator.model.entity.netentity.Alarm;
import com.altator.navigator.model.entity.netentity.JourneyInfo;
import com.altator.navigator.model.entity.netentity.LatLngInfo;
import com.altator.navigator.model.entity.netentity.Warning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: Json解析类
 */
public class Analysis {
    /**=============请求发送验证码=============*/
    public static Basic analysGetSMS(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // errcode defaults to 1 when absent, so a reply without it is never taken as code 0;
            // message defaults to an empty string.
            return new Basic(jsonObject.optInt("errcode", 1),
                    jsonObject.optString("message", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**=============查询手机号是否被注册过=============*/
    public static Basic analysIsRefister(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Parsed exactly like analysGetSMS: the same two keys and defaults, and null for text
            // that is not a JSON object.
            return new Basic(jsonObject.optInt("errcode", 1),
                    jsonObject.optString("message", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**=============登录=============*/
    public static UserInfo analysIsLogin(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int errcode = jsonObject.optInt("errcode", 1);
            // Only errcode 0 takes the success branch. A missing errcode becomes 1 and takes the
            // failure branch, which keeps only the code and the server message.
            if (errcode == 0) {
                // userinfo is required on success: when it is absent, getJSONObject throws and the
                // method returns null instead of a UserInfo.
                JSONObject userinfo = jsonObject.getJSONObject("userinfo");

                boolean haveSOS = false;
                JSONArray jsonArray = null;
                // sos is optional and stands in as an empty array when absent, but a present sos
                // must hold a contacts array. haveSOS is true only for at least one contact, e.g.
                // contacts [{...}] gives true and [] gives false.
                JSONObject sos = userinfo.optJSONObject("sos");
                if (sos == null) {
                    jsonArray = new JSONArray();
                } else {
                    jsonArray = sos.getJSONArray("contacts");
                }
                if (jsonArray.length() != 0) {
                    haveSOS = true;
                }

                // token is read from the top-level object, not from userinfo; the fifth argument
                // is the message slot, which stays empty on success.
                UserInfo userInfo = new UserInfo(errcode,
                        userinfo.optString("_id", ""),
                        userinfo.optString("phone", ""),
                        jsonObject.optString("token", ""),
                        "",
                        userinfo.optString("avatar", ""),
                        haveSOS
                );
                return userInfo;
            } else {
                return new UserInfo(errcode, "", "", "", jsonObject.optString("message", ""), "", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A pushed message as FirstActivity reads it: the keys of a JSON object with their values as
     * text ("trafficInfo", "dangerousCar", ...). Text that is not a JSON object gives an empty map.
     */
    public static Map<String, String> analysIsMqtt(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are stored through optString, so numbers and nested objects arrive as
                // text, e.g. {"trafficInfo":{"a":1}} maps trafficInfo to the string {"a":1}.
                map.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static JourneyInfo getJourneyInfo(String response) {
        JourneyInfo journeyInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // result, warning, path and alarmList are all required, and so is each entry's lnglat;
            // losing any of them throws and leaves journeyInfo null.
            JSONObject result = jsonObject.getJSONObject("result");
            //-----------------第一级--------------------------//
            //起始的位置
            String addressStart = result.optString("addressStart");
            //终点的位置
            String addressEnd = result.optString("addressEnd");
            //多个警告
            List<Warning> warningList = new ArrayList<>();
            JSONArray warnings = result.getJSONArray("warning");
            for (int j = 0; j < warnings.length(); j++) {
                JSONObject warning = warnings.getJSONObject(j);
                //警告编号
                int message = warning.optInt("type");
                //警告次数
                int count = warning.optInt("count");
                warningList.add(new Warning(message, count));
            }

            // Missing numeric fields here become 0, except mileage, whose optDouble default is NaN
            // and stays NaN after the float cast.
            int source = result.optInt("source");
            //驾驶得分
            int score = result.optInt("score");
            //开始的时间
            String timeStart = result.optString("timeStart");
            //终点的时间
            String timeEnd = result.optString("timeEnd");
            //设备号
            String deviceId = result.optString("deviceId");
            //行驶时间
            int travelTime = result.optInt("travelTime");
            //行驶里程
            float mileage = (float) result.optDouble("mileage");
            //---------------第二级--------------------------//
            //该次行程的坐标
            List<LatLngInfo> pathLlist = new ArrayList<>();
            JSONArray path = result.getJSONArray("path");
            for (int j = 0; j < path.length(); j++) {
                // lnglat holds [longitude, latitude]. Element 1 goes to LatLngInfo first and
                // element 0 second, e.g. [117.23559, 31.829393] becomes LatLngInfo(31.829393,
                // 117.23559).
                JSONObject pathInfo = path.getJSONObject(j);
                //注意高德是经度在前纬度在后
                pathLlist.add(new LatLngInfo(pathInfo.getJSONArray("lnglat").getDouble(1), pathInfo.getJSONArray("lnglat").getDouble(0)));
            }

            List<Alarm> alarmList = new ArrayList<>();
            JSONArray alarm = result.getJSONArray("alarmList");
            for (int j = 0; j < alarm.length(); j++) {
                JSONObject alarmInfo = alarm.getJSONObject(j);
                // Alarm positions are swapped the same way; the alarm code comes from "message",
                // while each Warning above takes its code from "type".
                alarmList.add(new Alarm(alarmInfo.optInt("message"),
                        new LatLngInfo(alarmInfo.getJSONArray("lnglat").getDouble(1), alarmInfo.getJSONArray("lnglat").getDouble(0))));
            }

            // Arguments follow JourneyInfo's constructor order, with score last although it is
            // read before the times.
            journeyInfo = new JourneyInfo(addressStart, addressEnd, warningList, source, timeStart, timeEnd, deviceId, travelTime, mileage, pathLlist, alarmList, score);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return journeyInfo;
    }

    /**
     * 直接解析为int
     */
    public static int getJMInfo(String response) {
        int myCode=-1;
        try {
            JSONObject jsonObject = new JSONObject(response);

             // -1 covers both unparsable text and a missing or non-numeric result, so a caller
             // cannot tell the two apart.
             myCode= jsonObject.optInt("result",-1);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return myCode;
    }


}
