/*
 * Builds a non-cancellable dialog in code: a spinner beside a text label, with no layout file.
 * show() both builds and displays it and keeps it in the public field for later dismissal.
 */
package com.app.rojgarresult.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small blocking "please wait" dialog. Callers dismiss the public dialog field.
 */
public class CustomProgressBar {
    public Dialog dialog;

    public Dialog show(Context context, CharSequence title) {
        // Converts 16 dp to pixels. For example, at density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(title);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        // Each call replaces the field, so only the newest dialog can be reached through it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back and outside taps cannot close it; the caller has to dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
