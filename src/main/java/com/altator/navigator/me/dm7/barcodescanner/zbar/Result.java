/*
 * Holds a barcode's text contents and format, both null until their setters run; the getters
 * return whatever was last set.
 */
package com.altator.navigator.me.dm7.barcodescanner.zbar;

public class Result {
    private BarcodeFormat mBarcodeFormat;
    private String mContents;

    public void setContents( String contents){
        mContents = contents;
    }

    public void setBarcodeFormat( BarcodeFormat barcodeFormat){
        mBarcodeFormat = barcodeFormat;
    }

    public BarcodeFormat getBarcodeFormat(){return mBarcodeFormat;}
    public String getContents(){return mContents;}
}
