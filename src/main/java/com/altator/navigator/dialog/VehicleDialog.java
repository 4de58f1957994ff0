/*
 * Builds a themed message dialog whose layout has a delete icon, a submit text and a message text.
 * The Builder collects the message and two DialogInterface listeners. create() inflates the
 * layout, attaches only the listeners that were set, fills in the message and sizes the content
 * area from the screen size held in BaseActivity. create() returns the dialog without showing it.
 */
package com.altator.navigator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;

/**
 * 车辆信息的Dialog。
 */

public class VehicleDialog extends Dialog {


    public VehicleDialog(Context context) {
        super(context);
    }

    public VehicleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Settings must be made before create(), which reads them once. Changes made afterwards do not
     * reach a dialog that is already built.
     */
    public static class Builder {
        private Context context;

        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        private String message;
        private ImageView mImDelete;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves a string resource id through the context and stores the text as a plain String.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            negativeButtonClickListener = listener;
            return this;
        }


        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }


        public VehicleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The Dialog style is applied through the theme constructor.
            final VehicleDialog dialog = new VehicleDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.vehicle_dialog_layout, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // mImDelete is wired to the positive listener and mTvSubmit to the negative one. A
            // view whose listener was never set gets no click handler.
            if (positiveButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.mImDelete))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Both handlers pass DialogInterface.BUTTON_NEGATIVE as
                                // which, so a shared listener cannot tell the two views apart by
                                // that argument.
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.mTvSubmit))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }

            // Without a message, the text view keeps whatever text the layout defines.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.mTvMessage)).setText(message);
            }
            //按设计稿 750x1334 的比例设置内容区宽高
            RelativeLayout content = layout.findViewById(R.id.content);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            // Multiplying before dividing keeps integer precision. A 1080x1920 screen gives a
            // width of 1080 * 512 / 750 = 737 and a height of 1920 * 302 / 1334 = 434 pixels. If
            // BaseActivity's sizes are still 0, the content area gets zero size.
            layoutParams.height = BaseActivity.heightPixels * 302 / 1334;
            layoutParams.width = BaseActivity.widthPixels * 512 / 750;
            content.setLayoutParams(layoutParams);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
