/*
 * Emergency-help popup that slides its panel up and offers two dial buttons plus a send or
 * settings button. Each dial button opens a confirm dialog. The dialog's builder is set up in
 * initView, the dialog is created on the first tap and then reused, and confirming opens the
 * dialer with a number taken from resources. The send button's role is fixed at construction from
 * Share's emergency flag and stored as its image tag. In send mode it asks helpListener, or
 * BaseActivity when there is no listener, to send help. Otherwise it opens SOS settings for a
 * logged-in user or asks the user to log in. Tapping the background or the cancel icon closes the
 * popup.
 */
package com.altator.navigator.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.HelpListener;
import com.altator.navigator.ui.SosSetActivity;
import com.altator.navigator.utils.Share;

public class HelpPopuWindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private RelativeLayout mRelParent;
    private TextView mTvTime;
    private ImageView mImCancel;
    private ImageView mImSendPersonal;
    private ImageView mImCall122;
    private ImageView mImCall120;
    private RelativeLayout mRelParent2;
    private ObjectAnimator animator1;
    private Context context;
    private PublicDialog publicDialog1 = null;
    private PublicDialog publicDialog2 = null;
    private PublicDialog.Builder builder1;
    private PublicDialog.Builder builder2;
    /**
     * Handed to BaseActivity.helpListeners when no helpListener is set; only onClick reads it.
     */
    private int type = 0;
    private HelpListener helpListener;

    /**
     * initView runs before type is assigned, which only works because initView never reads type.
     */
    public HelpPopuWindow(Context context,int type) {
        this.context = context;
        initView();
        this.type = type;
    }

    /** The older screens' form: the send button asks helpListener to send the help message. */
    public HelpPopuWindow(Context context, HelpListener helpListener) {
        this(context, 0);
        this.helpListener = helpListener;
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.a_key_to_help, null);
        this.setContentView(view);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mTvTime = (TextView) view.findViewById(R.id.mTvTime);
        mImCancel = (ImageView) view.findViewById(R.id.mImCancel);
        mImSendPersonal = (ImageView) view.findViewById(R.id.mImSendPersonal);
        mImCall122 = (ImageView) view.findViewById(R.id.mImCall122);
        mImCall120 = (ImageView) view.findViewById(R.id.mImCall120);
        mRelParent2 = (RelativeLayout) view.findViewById(R.id.mRelParent2);
        mRelParent.setOnClickListener(this);
        mImSendPersonal.setOnClickListener(this);
        mImCall122.setOnClickListener(this);
        mImCall120.setOnClickListener(this);
        mImCancel.setOnClickListener(this);

        // The image resource id is also stored as the tag, so onClick can tell which mode the
        // button was built in without asking Share again.
        if (Share.getInstance(context).isEmergency()){
            mImSendPersonal.setTag(R.mipmap.icon_help_send);
            mImSendPersonal.setImageResource(R.mipmap.icon_help_send);
        }else {
            mImSendPersonal.setTag(R.mipmap.icon_help_personal);
            mImSendPersonal.setImageResource(R.mipmap.icon_help_personal);
        }

        // Uses the height declared in the layout, so the panel starts one panel-height lower and
        // slides up into place over 500 ms.
        int height = mRelParent2.getLayoutParams().height;
        animator1  = ObjectAnimator.ofFloat(mRelParent2,"translationY", height, 0f);
        animator1.setDuration(500);
        animator1.start();

        initWindow();

        builder1 = new PublicDialog.Builder(context, "是否拨打交通事故报警电话");
        // The negative slot carries the confirm label and does the dialing; the positive slot only
        // closes the dialog. ACTION_DIAL fills the number into the dialer without placing the
        // call.
        builder1.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:"+context.getResources().getString(R.string.phone_122)));
                        context.startActivity(dialIntent);
                    }
                });

        builder1.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        builder2 = new PublicDialog.Builder(context, "是否拨打急救中心电话");

        builder2.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:"+context.getResources().getString(R.string.phone_120)));
                        context.startActivity(dialIntent);
                    }
                });

        builder2.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

    }

    /**
     * Exposes the time label so the owner can change its text while the popup is open; it is null
     * if the layout has no such view.
     */
    public TextView getTvTime(){
        return mTvTime == null ? null : mTvTime;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelParent:
                dismiss();

                break;
            case R.id.mImCall120:
                // The dialog is built on the first tap; later taps show it again only when it is
                // hidden, so rapid taps never stack a second copy.
                if (publicDialog2 == null) {
                    publicDialog2 = builder2.create();
                    publicDialog2.show();
                } else {
                    if (!publicDialog2.isShowing()) {
                        publicDialog2.show();
                    }
                }
                break;
            case R.id.mImCall122:
                if (publicDialog1 == null) {
                    publicDialog1 = builder1.create();
                    publicDialog1.show();
                } else {
                    if (!publicDialog1.isShowing()) {
                        publicDialog1.show();
                    }
                }

                break;
            case R.id.mImCancel:
                dismiss();

                break;
            case R.id.mImSendPersonal:
                // The tag is the Integer stored in initView, so the cast unboxes it; the mode
                // chosen then decides the branch even if Share has changed since.
                if ((int)mImSendPersonal.getTag() == R.mipmap.icon_help_send){
                    // Cleared before either send path runs, so whatever those paths read already
                    // sees false.
                    MyApplication.isAutoSend=false;
                    if (helpListener != null) {
                        helpListener.helpListener();
                    } else {
                        // Falls back to the static current activity and passes the type given to
                        // the constructor.
                        BaseActivity.baseActivity.helpListeners(type);
                    }
                }else {
                    // Closes first so the settings screen or the login dialog isn't hidden behind
                    // this full-screen popup.
                    dismiss();
                    if (Share.getInstance(context).isLogin()){
                        Intent intent = new Intent(context, SosSetActivity.class);
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else {
                        BaseActivity.showLoginDialog(true,"请先登录");
                    }


                }
                break;
        }
    }
    private void initWindow(){

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
