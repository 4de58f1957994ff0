/*
 * Turns JSON text from the network into model objects: a list of MQTT notifications, one journey
 * record, or a single integer result code. Each method parses the whole string with org.json. If a
 * JSONException is thrown anywhere, the method prints the stack trace and returns a fallback
 * instead of propagating it: null for the two object parsers and -1 for the code. Required arrays
 * and coordinates are read with get* calls, so one missing entry aborts the whole parse, while
 * scalar fields use opt* defaults. The methods share no state and can be called in any order.
 */
package com.example.network;

import com.example.model.entity.Basic;
import com.example.model.entity.MqttInfo;
import com.example.model.entity.UserInfo;
import com.example.model.entity.netentity.Alarm;
import com.example.model.entity.netentity.JourneyInfo;
import com.example.model.entity.netentity.LatLngInfo;
import com.example.model.entity.netentity.Warning;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输出模型
 * */

public class Analysis {

    /**=============MQTT处理数据=============*/
    public static List<MqttInfo> analysIsMqtt(String json){
        List<MqttInfo> mqttInfos = new ArrayList<>();
        try {
            // The input must be a top-level JSON array, and each element must be an object; a
            // non-object element throws and discards the whole list.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString yields an empty string when method is absent, so such elements match
                // no branch and are skipped, as are unknown method names.
                String method = jsonArray.getJSONObject(i).optString("method");
                if (method.equals("dangerousCarSpecificInfo")) {
                    JSONObject params = jsonArray.getJSONObject(i).getJSONObject("params");
                    MqttInfo mqttInfo = new MqttInfo();
                    mqttInfo.setInfoType("dangerousCarSpecificInfo");
                    mqttInfo.setText(params.optString("text"));
                    // lngLat is read longitude first and latitude second, e.g. [116.4, 39.9] gives
                    // lng 116.4 and lat 39.9.
                    mqttInfo.setLng(params.getJSONArray("lngLat").getDouble(0));
                    mqttInfo.setLat(params.getJSONArray("lngLat").getDouble(1));
                    // carType and dtype fall back to 0 when absent.
                    mqttInfo.setCarType(params.optInt("carType"));
                    mqttInfo.setdType(params.optInt("dtype"));
                    mqttInfo.setId(params.optString("id",""));
                    mqttInfos.add(mqttInfo);
                } else if (method.equals("trafficSpecificInfo")) {
                    JSONObject params = jsonArray.getJSONObject(i).getJSONObject("params");
                    MqttInfo mqttInfo = new MqttInfo();
                    mqttInfo.setInfoType("trafficSpecificInfo");
                    mqttInfo.setText(params.optString("text"));
                    mqttInfo.setLng(params.getJSONArray("lngLat").getDouble(0));
                    mqttInfo.setLat(params.getJSONArray("lngLat").getDouble(1));
                    // Only traffic messages fill tfct; carType and dType are left unset on these
                    // objects.
                    mqttInfo.setTfct(params.optInt("tfct"));
                    mqttInfo.setId(params.optString("id",""));
                    mqttInfos.add(mqttInfo);
                } else if (method.equals("bigCarSpecificInfo")) {
                    JSONObject params = jsonArray.getJSONObject(i).getJSONObject("params");
                    MqttInfo mqttInfo = new MqttInfo();
                    mqttInfo.setInfoType("bigCarSpecificInfo");
                    mqttInfo.setText(params.optString("text"));
                    mqttInfo.setLng(params.getJSONArray("lngLat").getDouble(0));
                    mqttInfo.setLat(params.getJSONArray("lngLat").getDouble(1));
                    mqttInfo.setId(params.optString("id",""));
                    mqttInfo.setdType(params.optInt("dtype"));
                    mqttInfo.setCarType(params.optInt("carType"));
                    mqttInfos.add(mqttInfo);
                }
            }
            // Returned even when empty, so an empty array, or one holding only unknown methods,
            // gives an empty list, not null.
            return mqttInfos;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; any messages parsed before the failure are dropped.
        return null;
    }

    /**=============获取行程信息=============*/
    public static JourneyInfo getJourneyInfo(String json){
        try {
            // The payload sits under result; its warning, path and alarmList arrays are all
            // required, while the other fields default to empty strings or 0.
            JSONObject result = new JSONObject(json).getJSONObject("result");
            String addressStart = result.optString("addressStart", "");
            String addressEnd = result.optString("addressEnd", "");
            List<Warning> warning = new ArrayList<>();
            JSONArray topicsJson = result.getJSONArray("warning");
            for (int i = 0; i < topicsJson.length(); i++) {
                JSONObject warningJson = topicsJson.getJSONObject(i);
                // Each warning becomes a type/count pair, with both values 0 when missing.
                warning.add(new Warning(warningJson.optInt("type"), warningJson.optInt("count")));
            }
            int source = result.optInt("source");
            int score = result.optInt("score");
            String timeStart = result.optString("timeStart", "");
            String timeEnd = result.optString("timeEnd", "");
            String deviceId = result.optString("deviceId", "");
            int travelTime = result.optInt("travelTime");
            // optDouble returns NaN when mileage is absent or non-numeric, so the cast yields
            // Float.NaN rather than 0.
            float mileageSum = (float) result.optDouble("mileage");
            List<LatLngInfo> path = new ArrayList<>();
            JSONArray pathJson = result.getJSONArray("path");
            for (int i = 0; i < pathJson.length(); i++) {
                JSONObject pahtllJson = pathJson.getJSONObject(i);
                // Element 1 of lnglat is passed before element 0, the reverse of the stored order
                // and of the lngLat reading in analysIsMqtt.
                path.add(new LatLngInfo(pahtllJson.getJSONArray("lnglat").getDouble(1), pahtllJson.getJSONArray("lnglat").getDouble(0)));
            }
            List<Alarm> alarms = new ArrayList<>();
            JSONArray alarmJson = result.getJSONArray("alarmList");
            for (int i = 0; i < alarmJson.length(); i++) {
                JSONObject alarmllJson = alarmJson.getJSONObject(i);
                // message is read as an integer, 0 when missing; the alarm position uses the same
                // reversed coordinate order as the path.
                alarms.add(new Alarm(alarmllJson.optInt("message"),
                        new LatLngInfo(alarmllJson.getJSONArray("lnglat").getDouble(1), alarmllJson.getJSONArray("lnglat").getDouble(0))));
            }
            // The argument order differs from the parse order: score is passed last, after path
            // and alarms.
            JourneyInfo journeyInfo = new JourneyInfo(addressStart, addressEnd, warning, source, timeStart, timeEnd, deviceId, travelTime, mileageSum, path, alarms, score);
            return journeyInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**=============解析result字段，失败返回-1=============*/
    public static int getJMInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric result yields -1, the same value returned for unparseable
            // JSON, so callers cannot tell these cases apart.
            return jsonObject.optInt("result", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
