/*
 * Wraps a non-cancelable progress dialog in two forms and offers two confirmation dialogs. The
 * constructor taking a message builds a plain message dialog sized to the screen. The constructor
 * taking only a context builds a save-progress dialog whose message, image and progress bar are
 * kept in public fields and driven by setState. showDialog, isShowing and dissDialog act on
 * whichever dialog the constructor made, while deleteTerminalDialog and showAlertDialog build
 * separate dialogs from the context passed to them.
 */
package com.altator.navigator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.SeekBarListener;
import com.altator.navigator.down.CustomCircleProgressBar;
import com.altator.navigator.listener.PublicDialogListener;

public class DialogUtils {

    private Dialog mDialog;
    private String message;
    private Context context;
    public ImageView mImLoad;
    public TextView mTvMessageDialog;
    public CustomCircleProgressBar mProgressBar;

    /**
     * Leaves mDialog null, so on this instance only dissDialog and the two dialog-building methods
     * apply; isShowing, showDialog and setState need a dialog from another constructor.
     */
    public DialogUtils() {

    }

    public DialogUtils(Context context, String message) {
        this.context = context;
        this.message = message;

        mDialog = new Dialog(context, R.style.loading_dialog);
        mDialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view,
                null);
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.dialog_view);

        // This is a local variable, not the field, so setState needs an instance built by the
        // context-only constructor.
        TextView mTvMessageDialog = (TextView) view.findViewById(R.id.mTvMessageDialog);
        mTvMessageDialog.setText(message);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The dialog takes two thirds of the display width and a tenth of its height; a 1080 by
        // 1920 display gives 720 by 192.
        mDialog.setContentView(layout, new RelativeLayout.LayoutParams(
                width * 2 / 3, height * 1 / 10));

    }

    public DialogUtils(Context context) {
        this.context = context;
        this.message = message;
        mDialog = new Dialog(context, R.style.loading_dialog2);
        // Clearing the dim flag keeps the screen behind this progress dialog undimmed.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.down_dialog_view,
                null);
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.dialog_view);
        mProgressBar = (CustomCircleProgressBar) view.findViewById(R.id.mProgressBar);
        mTvMessageDialog = (TextView) view.findViewById(R.id.mTvMessageDialog);
        mImLoad = (ImageView) view.findViewById(R.id.mImLoad);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        // Landscape uses a fifth of the width and a third of the height, so 1920 by 1080 gives 384
        // by 360. Portrait uses half the width and a seventh of the height, so 1080 by 1920 gives
        // 540 by 274. Any other orientation value sets no content view.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mDialog.setContentView(layout, new RelativeLayout.LayoutParams(
                    width * 1 / 5, height * 1 / 3));
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mDialog.setContentView(layout, new RelativeLayout.LayoutParams(
                    width * 1 / 2, height * 1 / 7));
        }
    }

    /**
     * State 1 shows the progress bar with a saving message. State 2 swaps it for the success icon
     * and text and closes the dialog about one second later. Any other value changes nothing.
     */
    public void setState(int state) {
        if (state == 1) {
            mTvMessageDialog.setText("正在保存");
            mImLoad.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            mTvMessageDialog.setText("已保存到系统相册");
            mImLoad.setImageResource(R.mipmap.icon_down_success);
            mProgressBar.setVisibility(View.GONE);
            mImLoad.setVisibility(View.VISIBLE);
            // The one-second wait runs on a new thread so the caller's thread is not blocked while
            // the success state stays visible.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        mDialog.dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

    }

    public boolean isShowing() {
        if (mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void showDialog() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Checks for null because the no-argument constructor leaves no dialog to dismiss.
     */
    public void dissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void deleteTerminalDialog(Context context, final SeekBarListener seekBarListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage("删除终端");
        // The confirm label sits on the negative button and calls deleteTerminal before
        // dismissing; the cancel label sits on the positive button and only dismisses.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seekBarListener.deleteTerminal();
                dialog.dismiss();
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Returns the built PublicDialog without showing it. Each button forwards the caller's type:
     * the confirm-labelled negative button calls onNegativeButton and the cancel-labelled positive
     * button calls onPositiveButton.
     */
    public PublicDialog showAlertDialog(Context context, String msg, final int type, final PublicDialogListener publicDialogListener) {
        PublicDialog.Builder builder = new PublicDialog.Builder(context, msg);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                publicDialogListener.onNegativeButton(type);
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                publicDialogListener.onPositiveButton(type);
            }
        });
        return builder.create();
    }


}
