/*
 * Reports an abnormal event by type: 0 for over-speed, 1 for fatigue driving.
 */
package com.altator.navigator.utils;

/**
 * 异常的回调。
 */

public interface DetectionAbnormalCallBack {

    void abnormalMessage(int abnormalType);
}
