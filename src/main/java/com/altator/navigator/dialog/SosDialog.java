/*
 * Builds a themed dialog from sos_dialog_layout with an optional title, message, two buttons and a
 * custom body. The body's height is scaled from the height handed to the Builder. Setters only
 * store values; create() inflates a fresh layout on each call and applies them. It also wires
 * click listeners that pass the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, and keeps the time
 * TextView, which callers fetch through getmTvTime after create.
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

/**
 * Adds no behaviour; both constructors pass straight to Dialog, and create uses the themed one.
 */
public class SosDialog extends Dialog {

    public SosDialog(Context context) {
        super(context);
    }
    public SosDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds settings only; no view is touched until create runs, so setters may be called in any
     * order.
     */
    @SuppressWarnings("deprecation")
    public static class Builder {
        private Context context;
        /**
         * Reference height from which the body height is derived in create.
         */
        private int height;
        /**
         * An empty title or message means the layout's own text is left in place.
         */
        private String title = "";
        private String message = "";
        /**
         * If the text stays null, create hides that button's text view.
         */
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;


        private RelativeLayout  mRelnegativeButton;
        /**
         * Null until create has run; each later create overwrites it with the new layout's view.
         */
        private TextView mTvTime;
        public Builder(Context context, int height) {
            this.context = context;
            this.height = height;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The resource must be plain text, because getText returns a CharSequence and this
            // cast expects a String.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same rule as the positive button: the resource must resolve to a plain String.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }




        /**
         * Returns null before create; afterwards, the time view of the most recently created
         * dialog.
         */
        public TextView getmTvTime() {
            if (mTvTime == null) {
                return null;
            } else {

                return mTvTime;
            }
        }

        public SosDialog create() {
            
            // Each call builds a new dialog and layout, so one Builder can produce several dialogs
            // sharing the same settings.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SosDialog dialog = new SosDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.sos_dialog_layout, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(
                    DrawerLayout.LayoutParams.FILL_PARENT,
                    DrawerLayout.LayoutParams.WRAP_CONTENT));
            
            // Kept so a caller can update the time text on the shown dialog through getmTvTime.
            mTvTime = ((TextView) layout.findViewById(R.id.mTvTime));
           
            // set the dialog title  
            if (!title.equals(""))
                ((TextView) layout.findViewById(R.id.mTvTitle)).setText(title);
            // set the message  
            if (!message.equals(""))
                ((TextView) layout.findViewById(R.id.mTvMessage))
                        .setText(message);
            // set the confirm button  
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // A listener is attached only when both the text and the listener were set; it
                // sits on the positiveButton view itself.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // Without text, the positive button is removed from layout entirely, even if a
                // listener was given.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // set the cancel button  
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                // The negative listener goes on the surrounding mRelnegativeButton container, not
                // the text view, so the whole container area responds.
                if (negativeButtonClickListener != null) {
                    ((RelativeLayout) layout.findViewById(R.id.mRelnegativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE  
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
            // -1 is MATCH_PARENT, so the body spans the full width.
            params.width = -1;

            // Multiplying first keeps integer precision: height 1334 gives 401, and 1920 gives
            // 769920/1334, which truncates to 577.
            params.height = height*401/1334;
            content.setLayoutParams(params);
            // A custom view replaces any children from the layout and fills the resized body.
            if (contentView != null) {
                // add the contentView to the dialog body  
                content.removeAllViews();
                content.addView(contentView,
                        new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.FILL_PARENT,
                                DrawerLayout.LayoutParams.FILL_PARENT));
            }
            // Returns the dialog without showing it; the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
