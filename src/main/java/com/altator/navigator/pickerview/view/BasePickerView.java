/*
 * Builds the picker's layout in code on construction: a bar of three text views above an empty
 * row. Subclasses fill the row with WheelView columns through addWheel and clear it through
 * removeWheels. Subclasses decide what confirm reports by implementing onSubmit, and show and
 * dismiss forward to the dialog. The window is white, sits at the bottom, spans the full width,
 * wraps its content's height and uses the popuwindow_anim animations.
 */
package com.altator.navigator.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contrarywind.adapter.WheelAdapter;

/**
 * A dialog at the bottom of the screen: cancel, title and confirm over a row of wheel columns.
 * Confirm dismisses it and calls onSubmit; cancel only dismisses it.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private final TextView cancel, title, submit;

    protected BasePickerView(Context context) {
        this.context = context;
        // Converts 12 dp to pixels with the display density. For example, 12 × 2.0 gives 24 px,
        // and 12 × 1.33 gives 15.96, which the cast truncates to 15.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        // Call order sets bar order: cancel first, the title in the middle taking the spare width
        // (weight 1), confirm last.
        cancel = barText(bar, "取消", 0, pad);
        title = barText(bar, "", 1, pad);
        submit = barText(bar, "确定", 0, pad);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit(v);
        });
        wheels = new LinearLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog = new Dialog(context);
        // Android requires requestWindowFeature to be called before setContentView; reversing
        // these two lines throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.popuwindow_anim);
    }

    private static TextView barText(LinearLayout bar, String text, int weight, int pad) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        // Weight 0 gives a wrap-content width. Any other weight gives width 0, so the weight alone
        // decides the width and the title fills what the two buttons leave.
        bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** Called by confirm with the confirm button, after the dialog is dismissed. */
    protected abstract void onSubmit(View v);

    /** Appends a column showing adapter's items. */
    protected WheelView addWheel(WheelAdapter adapter) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(adapter);
        // Every column has width 0 and weight 1, so columns split the row evenly; three columns
        // each take a third.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected void removeWheels() {
        // Removes every column, so a subclass can build a new set with addWheel.
        wheels.removeAllViews();
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /** A color of 0 keeps that text's default color. */
    public void setTextColors(int submitColor, int cancelColor, int titleColor) {
        if (submitColor != 0) submit.setTextColor(submitColor);
        if (cancelColor != 0) cancel.setTextColor(cancelColor);
        if (titleColor != 0) title.setTextColor(titleColor);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
