/*
 * Builds a title-and-message confirm dialog with up to two buttons from public_dialog_layout1. The
 * Builder stores texts and listeners through chained setters, and create inflates the layout,
 * fills it and returns a new PublicDialog1. Unlike the PublicDialog builder, it has no parent
 * title. Hiding one button also leaves the other button's background and any divider untouched.
 */
package com.altator.navigator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;

public class PublicDialog1 extends Dialog {

	public PublicDialog1(Context context) {
		super(context);
	}

	public PublicDialog1(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Nothing reaches the views until create; each setter overwrites any earlier value.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
		/**
		 * Zero unless the three-argument constructor is used; zero makes the content area wrap its
		 * height.
		 */
		private int height;


		public Builder(Context context, int height, String title) {
			this.context = context;
			this.height = height;
			this.title = title;
		}

		/**
		 * Leaves height at 0, so the content area wraps.
		 */
		public Builder(Context context, String title) {
			this.context = context;
			this.title = title;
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

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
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
		 * Each call builds a fresh dialog from the current builder state.
		 */
		public PublicDialog1 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PublicDialog1 dialog = new PublicDialog1(context,R.style.Dialog);			
			View layout = inflater.inflate(
					R.layout.public_dialog_layout1, null);
            dialog.addContentView(layout, new DrawerLayout.LayoutParams(
					DrawerLayout.LayoutParams.MATCH_PARENT,
					DrawerLayout.LayoutParams.WRAP_CONTENT));

            // set the dialog title
            ((TextView) layout.findViewById(R.id.mTvTitle)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // The handler passes the dialog and BUTTON_POSITIVE to the caller's listener and
                // does not dismiss. A text without a listener gives a button with no handler set
                // here.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {// if no confirm button just set the visibility to GONE
                // Only the missing button is hidden; the remaining button keeps its layout
                // background.
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // With both texts null, the dialog shows no buttons at all.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.mTvMessage)).setText(message);
			}
			// The cast requires the content view's parent in the layout to be a RelativeLayout.
			LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
			params.width = FrameLayout.LayoutParams.MATCH_PARENT;
			if (height != 0) {
				// Same truncated 401/1334 proportion as PublicDialog: height 2000 gives 802000 /
				// 1334 = 601.
				params.height = height * 401 / 1334;
			} else {
				params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
			}
			content.setLayoutParams(params);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
