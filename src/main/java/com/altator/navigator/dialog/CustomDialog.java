/*
 * Builds a themed dialog with an optional title, a message, and either one neutral button or a
 * negative and positive pair. The Builder collects text and listeners. create() inflates the
 * layout, picks the button mode from whether a neutral listener was set, and sizes the content
 * area from the optional height. Button taps only call the stored listener with the dialog and the
 * matching DialogInterface constant; create() adds no dismiss, so listeners must close the dialog
 * themselves.
 */
package com.altator.navigator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * Zero unless the constructor taking a height is used; zero makes the content area wrap
         * its content.
         */
        private int height;
        private String negativeButtonText;
        private String neutralButtonText;
        private String positiveButtonText;
        /**
         * Empty by default, and only the constructor taking a title changes it; an empty title
         * hides the title view in create().
         */
        private String title = "";
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener neutralButtonClickListener;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public Builder(Context context, int height, String message) {
            this.context = context;
            this.height = height;
            this.message = message;
        }

        public Builder(Context context, String message, String title) {
            this.context = context;
            this.message = message;
            this.title = title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNeuTralButton(String neutralButtonText, DialogInterface.OnClickListener listener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The Dialog style is applied at construction, and the dialog is returned unshown, so
            // the caller must call show().
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.custom_dialog_layout, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(
                    DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
            TextView mTvTitle = (TextView) layout.findViewById(R.id.mTvTitle);
            TextView mTvMessage = (TextView) layout.findViewById(R.id.mTvMessage);

            LinearLayout mLinParent = (LinearLayout) layout.findViewById(R.id.mLinParent);
            TextView mTvPositive = (TextView) layout.findViewById(R.id.mTvPositive);
            TextView mTvNegative = (TextView) layout.findViewById(R.id.mTvNegative);
            TextView mTvNeutral=(TextView)layout.findViewById(R.id.mTvNeutral);

            LinearLayout content = (LinearLayout) layout.findViewById(R.id.mLinContent);

            // When there is no title, the message takes the top background instead and the title
            // view is removed from the layout.
            if (title.equals("")) {
                mTvTitle.setVisibility(View.GONE);
                mTvMessage.setBackgroundResource(R.drawable.white_radius_top);
            } else {
                mTvTitle.setText(title);
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setBackgroundResource(R.drawable.gray_radius_top);

            }

            // A neutral listener switches the dialog to single-button mode: the neutral button is
            // shown, the two-button row is hidden, and any negative or positive settings are
            // ignored.
            if(neutralButtonClickListener!=null){
                mTvNeutral.setVisibility(View.VISIBLE);
                mTvNeutral.setText(neutralButtonText);
                mLinParent.setVisibility(View.GONE);

                mTvNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });

            }else{
                // Without a neutral listener both pair buttons are wired, and their clicks call
                // the negative and positive listeners directly, so both listeners need to have
                // been set.
                mLinParent.setVisibility(View.VISIBLE);
                mTvNegative.setText(negativeButtonText);
                mTvPositive.setText(positiveButtonText);
            mTvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            mTvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

                }
            });}

            mTvMessage.setText(message);

            // The cast assumes the content layout sits inside a RelativeLayout in
            // custom_dialog_layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            if (height != 0) {
                // The content height scales the given height by 401/1334 with integer division;
                // for example, 1334 gives 401 and 2000 gives 601.
                layoutParams.height = (height * 401) / 1334;
            } else {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            content.setLayoutParams(layoutParams);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
