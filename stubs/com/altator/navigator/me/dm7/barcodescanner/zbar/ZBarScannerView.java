package com.altator.navigator.me.dm7.barcodescanner.zbar;

import android.content.Context;

import com.altator.navigator.me.dm7.barcodescanner.core.BarcodeScannerView;
import com.altator.navigator.me.dm7.barcodescanner.core.CameraHandlerThread;

/**
 * Stand-in of the ZBar scanner view: the camera is a device and zbar decodes with native
 * libraries, neither of which runs here. It opens the camera as the real view does but decodes
 * nothing; scan(contents) hands a decoded QR code to the ResultHandler, as the device would.
 */
public class ZBarScannerView extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private CameraHandlerThread mCameraHandlerThread;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        if (mCameraHandlerThread == null) mCameraHandlerThread = new CameraHandlerThread(this);
        mCameraHandlerThread.startCamera(-1);
    }

    public void stopCamera() {
        if (mCameraWrapper != null) {
            mCameraWrapper.mCamera.release();
            mCameraWrapper = null;
        }
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            mCameraHandlerThread = null;
        }
    }

    /** What the device does when zbar decodes a QR code: the handler gets its contents. */
    public void scan(String contents) {
        if (mResultHandler == null) return;
        Result result = new Result();
        result.setContents(contents);
        result.setBarcodeFormat(BarcodeFormat.QRCODE);
        mResultHandler.handleResult(result);
    }
}
