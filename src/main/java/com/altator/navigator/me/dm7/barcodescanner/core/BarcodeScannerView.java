package com.altator.navigator.me.dm7.barcodescanner.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the scanner views: CameraHandlerThread opens the camera off the main thread and hands
 * it here.
 */
public abstract class BarcodeScannerView extends FrameLayout {
    protected CameraWrapper mCameraWrapper;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        mCameraWrapper = cameraWrapper;
    }
}
