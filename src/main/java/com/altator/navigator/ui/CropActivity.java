/*
 * Shows a local image chosen by the caller. initView reads the "imageUri" extra and parses it to a
 * Uri, getPath asks the media provider for that item's file path, and BitmapFactory decodes the
 * file into the ImageView. determine takes a View and does nothing.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.R;

public class CropActivity extends BaseActivity {
    private ImageView mImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageView=(ImageView)findViewById(R.id.mImageView);
        Intent intent=getIntent();
        // The "imageUri" extra is required; Uri.parse throws NullPointerException on null.
        String mImageViewUri=intent.getStringExtra("imageUri");
        Uri uri=Uri.parse(mImageViewUri);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which leaves the ImageView empty.
        mImageView.setImageBitmap(BitmapFactory.decodeFile(getPath(uri)));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasBack() {
        return false;
    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    @Override
    protected void getTitleRight( View view) {

    }

    @Override
    protected void getBack( View view) {

    }

    //从URI得到绝对路径
    private String getPath (Uri uriPath){
        // managedQuery hands the cursor's lifecycle to the activity, so the cursor is not closed
        // here.
        Cursor cursor = this.managedQuery(uriPath, new String[]{MediaStore.Images.Media.DATA},null,null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // If the query matches no row, moveToFirst returns false and the getString call below
        // throws.
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }

    public void determine(View view){

    }
}
