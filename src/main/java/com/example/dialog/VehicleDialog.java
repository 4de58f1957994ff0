/*
 * Dialog subclass assembled through its nested Builder, which collects a message and two
 * DialogInterface.OnClickListener callbacks and applies them in create. create inflates
 * vehicle_dialog_layout with the Dialog style and attaches the listeners to a delete icon and a
 * submit text. It then fills in the message and sizes the content box from the screen sizes stored
 * in BaseActivity. The dialog is returned unshown, so the caller still has to call show.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;

public class VehicleDialog extends Dialog {

    public VehicleDialog(Context context) {
        super(context);
    }

    public VehicleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Setters return the same Builder for chaining. Each one overwrites the earlier value, and
     * only values set before create are used.
     */
    public static class Builder {
        private Context context;
        private String message;
        private ImageView mImDelete;
        private android.content.DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource is resolved right away with context.getText, so a later setMessage of
            // either kind replaces it.
            this.message = context.getText(message).toString();
            return this;
        }

        /**
         * Set the listener of the submit text
         */
        public VehicleDialog.Builder setNegativeButton(
                android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the listener of the delete icon
         */
        public Builder setPositiveButton(OnClickListener positiveButtonClickListener) {
            // The unqualified OnClickListener in this signature is
            // DialogInterface.OnClickListener, which the outer Dialog inherits through
            // DialogInterface; it is the same type that setNegativeButton takes.
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public VehicleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final VehicleDialog dialog = new VehicleDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.vehicle_dialog_layout, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT,
                    DrawerLayout.LayoutParams.WRAP_CONTENT));
            // set the delete icon
            if (positiveButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.mImDelete))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                // Both click handlers pass BUTTON_NEGATIVE as the which argument,
                                // so a listener cannot tell the two views apart by that value.
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }



            // Without a listener, the submit text gets no click handler at all, so tapping it does
            // nothing.
            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.mTvSubmit))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // set the content message
            if (message != null) {
                TextView title = layout.findViewById(R.id.mTvMessage);
                title.setText(message);

            }
            LinearLayout linearLayout = layout.findViewById(R.id.content);
            // The cast requires the content view's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout
                    .getLayoutParams();
            // Integer arithmetic on BaseActivity's stored screen size: for widthPixels 1334 and
            // heightPixels 750, the box is 426 high and 236 wide. Static fields still at 0 would
            // give a zero-size box.
            layoutParams.height = (BaseActivity.widthPixels * 426) / 1334;
            layoutParams.width = (BaseActivity.heightPixels * 236) / 750;
            linearLayout.setLayoutParams(layoutParams);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
