package com.altator.navigator.me.dm7.barcodescanner.core;

import android.hardware.Camera;

public class CameraUtils {

    /** Opens camera cameraId (-1: the default one); null when it is missing or in use. */
    public static Camera getCameraInstance(int cameraId) {
        try {
            return cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (Exception e) {
            return null;
        }
    }
}
