/*
 * builder() inflates the layout, keeps the message view and both buttons in fields, and creates
 * the Dialog that every setter and show use, so it must run before any of them. setPositiveButton
 * and setNegativeButton both go through setButton, which sets the text, shows the button and wraps
 * the listener.
 */
package com.dornetec.android.chs.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dornetec.android.chs.R;

/**
 * A message dialog: new AlertDialog(context).builder().setMsg(..).setPositiveButton(..)...show().
 * A button runs its listener, then closes the dialog; a button without a text set stays hidden.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Dialog and new views, so anything set before a second call to
     * builder() is lost.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtMsg = view.findViewById(R.id.alert_dialog_msg);
        btnNeg = view.findViewById(R.id.alert_dialog_negative);
        btnPos = view.findViewById(R.id.alert_dialog_positive);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    /**
     * Passing false stops the back key and a tap outside from closing the dialog, which leaves
     * closing to the buttons.
     */
    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // The button is made visible here, so only buttons passed through a setter appear.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped button as its view and runs before the dialog is
                // dismissed.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shows the dialog from a context that is not an activity (a broadcast receiver): as an
     * application overlay window titled tag.
     */
    public void show(String tag) {
        Window window = dialog.getWindow();
        // From Android 8.0 (API 26) on, overlay windows must use TYPE_APPLICATION_OVERLAY; older
        // releases use TYPE_SYSTEM_ALERT.
        window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        window.setTitle(tag);
        dialog.show();
    }
}
