/*
 * Callback receiving an MQTT topic and its message text as strings.
 */
package com.altator.navigator.listener;

public interface MqttMessageCallBack {
    void mqttMessage(String topic, String message);
}
