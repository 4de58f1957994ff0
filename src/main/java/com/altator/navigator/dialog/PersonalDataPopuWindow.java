/*
 * Bottom action menu whose rows depend on type: 0 shows the mRelPictures and mRelAlbum rows, and 1
 * shows only the phone row. Each action row reports a code to the ChangePhoneListener and then
 * closes the popup: 1 for pictures, 2 for album, 3 for phone. Cancel and the background just close
 * it. The total height of the visible rows is passed to AnimationUtils to build the panel's entry
 * animation.
 */
package com.altator.navigator.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.ChangePhoneListener;
import com.altator.navigator.utils.AnimationUtils;

public class PersonalDataPopuWindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private RelativeLayout mRelPictures;
    private RelativeLayout mRelAlbum;
    private RelativeLayout mRelCancel;
    private RelativeLayout mRelPhone;
    private RelativeLayout mRelParent;
    private TextView mTvLinePhone;
    private TextView mTvLineHead;
    private LinearLayout mLinParent;
    private ChangePhoneListener personalDataListener;

    private Context context;
    /**
     * Only 0 and 1 change the layout; any other value keeps the XML visibility and leaves the
     * animation height at 0.
     */
    private int type;

    public PersonalDataPopuWindow(ChangePhoneListener personalDataListener, Context
            context,int type) {
        this.personalDataListener = personalDataListener;
        this.context = context;
        this.type = type;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.selector_photo_popuwindow_item, null);

        mRelPictures = (RelativeLayout) view.findViewById(R.id.mRelPictures);
        mRelAlbum = (RelativeLayout) view.findViewById(R.id.mRelAlbum);
        mRelCancel = (RelativeLayout) view.findViewById(R.id.mRelCancel);
        mRelPhone = (RelativeLayout) view.findViewById(R.id.mRelPhone);
        mRelParent = view.findViewById(R.id.mRelParent);
        mLinParent = view.findViewById(R.id.mLinParent);
        mTvLinePhone = view.findViewById(R.id.mTvLinePhone);
        mTvLineHead = view.findViewById(R.id.mTvLineHead);
        mRelPictures.setOnClickListener(this);
        mRelAlbum.setOnClickListener(this);
        mRelCancel.setOnClickListener(this);
        mRelPhone.setOnClickListener(this);
        mRelParent.setOnClickListener(this);

        // Example: with a 150-pixel album row, type 0 gives 300 for two rows and type 1 gives 150.
        int height = 0;
        if (type == 0){
            mRelPhone.setVisibility(View.GONE);
            mRelPictures.setVisibility(View.VISIBLE);
            mRelAlbum.setVisibility(View.VISIBLE);
            mTvLinePhone.setVisibility(View.GONE);
            mTvLineHead.setVisibility(View.VISIBLE);
            // This is the height declared for the row in XML; it is only a pixel size when the
            // layout gives an exact height rather than match or wrap.
            height = mRelAlbum.getLayoutParams().height * 2;
        }else if (type == 1){
            mRelPhone.setVisibility(View.VISIBLE);
            mRelPictures.setVisibility(View.GONE);
            mRelAlbum.setVisibility(View.GONE);
            mTvLinePhone.setVisibility(View.VISIBLE);
            mTvLineHead.setVisibility(View.GONE);
            // The album row is hidden here, but its declared layout height still supplies one
            // row's height.
            height = mRelAlbum.getLayoutParams().height;
        }
        this.setContentView(view);

        ObjectAnimator objectAnimator = AnimationUtils.getTranslationYAnimationIn(mLinParent,
                height);
        objectAnimator.start();

        initWindow();
    }


    @Override
    public void onClick(View v) {
        // Each code is sent before dismiss, so the listener runs while the popup is still showing.
        switch (v.getId()) {
            case R.id.mRelAlbum:
                personalDataListener.changeListener(2);
                dismiss();
                break;
            case R.id.mRelCancel:
                dismiss();
                break;
            case R.id.mRelParent:
                dismiss();
                break;
            case R.id.mRelPhone:
                personalDataListener.changeListener(3);
                dismiss();
                break;
            case R.id.mRelPictures:
                personalDataListener.changeListener(1);
                dismiss();
                break;
        }
    }
    private void initWindow(){

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // The content view is made focusable too so it can receive key events while the window has
        // focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
